// Stand-in for AndEngine's IAccelerationListener: told of accelerometer changes.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
    void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

    void onAccelerationChanged(AccelerationData pAccelerationData);
}
