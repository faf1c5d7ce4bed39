// Stand-in for AndEngine's EaseExponentialOut: keeps its curve.
package org.andengine.util.modifier.ease;

/**
 * Starts very fast, then slows down sharply.
 */
public class EaseExponentialOut implements IEaseFunction {
    private static EaseExponentialOut INSTANCE;

    public static EaseExponentialOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseExponentialOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p >= 1 ? 1 : 1 - (float) Math.pow(2, -10 * p);
    }
}
