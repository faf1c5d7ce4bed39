// Stand-in for AndEngine's WakeLockOptions: kept as a setting only.
package org.andengine.engine.options;

public enum WakeLockOptions {
    SCREEN_ON
}
