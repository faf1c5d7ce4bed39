// Stand-in for AndEngine's BaseGameActivity: keeps the game's life cycle (engine, resources, scene, resume/pause), the acceleration sensor and the getters; no GL surface.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * onCreate builds the engine and the content view; once the RenderSurfaceView has its size the game
 * is created (resources, scene, population) and resumed. onResume and onPause resume and pause it.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;
    private boolean mGameLoaded;
    private SensorEventListener mSensorEventListener;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        final EngineOptions engineOptions = this.onCreateEngineOptions();
        this.mEngine = this.onCreateEngine(engineOptions);
        // Every orientation other than LANDSCAPE_FIXED becomes portrait in this stub, whereas
        // AndEngine also maps the sensor orientations to sensor-driven landscape or portrait.
        this.setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.onSetContentView();
    }

    /**
     * Creates mRenderSurfaceView, gives it the engine with setRenderer and sets the content view.
     */
    protected abstract void onSetContentView();

    /**
     * Called by the RenderSurfaceView when it gets its size: creates the game the first time.
     */
    public void onSurfaceCreated() {
        // Later surface creations do nothing in this stub, whereas AndEngine reloads the game's
        // resources when the surface comes back after the game was created.
        if (!this.mGameCreated) {
            this.mGameCreated = true;
            try {
                this.onCreateResources(this::onCreateResourcesFinished);
            } catch (final IOException e) {
                // Rethrown unchecked in this stub, whereas AndEngine catches a failure here and
                // logs it with Debug.e.
                throw new RuntimeException(e);
            }
        }
    }

    private void onCreateResourcesFinished() {
        try {
            this.onCreateScene(this::onCreateSceneFinished);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void onCreateSceneFinished(final Scene pScene) {
        this.mEngine.setScene(pScene);
        try {
            this.onPopulateScene(pScene, this::onPopulateSceneFinished);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void onPopulateSceneFinished() {
        this.mGameLoaded = true;
        this.onResumeGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mGameLoaded) {
            this.onResumeGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mGameLoaded) {
            this.onPauseGame();
        }
    }

    @Override
    public void onResumeGame() {
        this.mEngine.start();
    }

    @Override
    public void onPauseGame() {
        this.mEngine.stop();
    }

    public boolean isGameLoaded() {
        return this.mGameLoaded;
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return this.mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.mEngine.getFontManager();
    }

    /**
     * Sends the accelerometer's readings to the listener; false when the device has none.
     */
    public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
        final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return false;
        }
        this.disableAccelerationSensor();
        this.mSensorEventListener = new SensorEventListener() {
            private AccelerationData mAccelerationData = new AccelerationData(new float[3]);

            @Override
            public void onSensorChanged(final SensorEvent pEvent) {
                // The raw device axes go straight to the listener, whereas AndEngine's engine
                // first turns them to match the display's rotation.
                this.mAccelerationData = new AccelerationData(pEvent.values.clone());
                pAccelerationListener.onAccelerationChanged(this.mAccelerationData);
            }

            @Override
            public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
                pAccelerationListener.onAccelerationAccuracyChanged(this.mAccelerationData);
            }
        };
        return sensorManager.registerListener(this.mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public boolean disableAccelerationSensor() {
        if (this.mSensorEventListener == null) {
            return false;
        }
        ((SensorManager) this.getSystemService(SENSOR_SERVICE)).unregisterListener(this.mSensorEventListener);
        this.mSensorEventListener = null;
        return true;
    }

    public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }
}
