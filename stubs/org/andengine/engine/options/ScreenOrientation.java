// Stand-in for AndEngine's ScreenOrientation: the orientation the activity asks Android for.
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED
}
