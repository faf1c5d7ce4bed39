// Stand-in for AndEngine's EaseLinear: keeps its curve.
package org.andengine.util.modifier.ease;

/**
 * Constant speed.
 */
public class EaseLinear implements IEaseFunction {
    private static EaseLinear INSTANCE;

    public static EaseLinear getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseLinear();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p;
    }
}
