// Stand-in for AndEngine's EaseSineIn: keeps its curve.
package org.andengine.util.modifier.ease;

/**
 * Starts slowly, ends fast.
 */
public class EaseSineIn implements IEaseFunction {
    private static EaseSineIn INSTANCE;

    public static EaseSineIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 1 - (float) Math.cos(p * Math.PI / 2);
    }
}
