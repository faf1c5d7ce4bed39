// Stand-in for AndEngine's EaseStrongOut: keeps its curve.
package org.andengine.util.modifier.ease;

/**
 * Quintic ease out: fast start, long slow finish.
 */
public class EaseStrongOut implements IEaseFunction {
    private static EaseStrongOut INSTANCE;

    public static EaseStrongOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseStrongOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return 1 - (1 - p) * (1 - p) * (1 - p) * (1 - p) * (1 - p);
    }
}
