// Stand-in for AndEngine's EaseSineOut: keeps its curve.
package org.andengine.util.modifier.ease;

/**
 * Starts fast, ends slowly.
 */
public class EaseSineOut implements IEaseFunction {
    private static EaseSineOut INSTANCE;

    public static EaseSineOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return (float) Math.sin(p * Math.PI / 2);
    }
}
