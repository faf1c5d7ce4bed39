// Stand-in for AndEngine's MathUtils: the random, angle, distance and clamping helpers callers use.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
    public static final Random RANDOM = new Random();

    /** Between pMin and pMax, both inclusive. */
    public static int random(final int pMin, final int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }

    public static float random(final float pMin, final float pMax) {
        return pMin + RANDOM.nextFloat() * (pMax - pMin);
    }

    public static float degToRad(final float pDegree) {
        return (float) Math.toRadians(pDegree);
    }

    public static float radToDeg(final float pRad) {
        return (float) Math.toDegrees(pRad);
    }

    public static float atan2(final float pDY, final float pDX) {
        return (float) Math.atan2(pDY, pDX);
    }

    public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
        final float dX = pX2 - pX1;
        final float dY = pY2 - pY1;
        return (float) Math.sqrt(dX * dX + dY * dY);
    }

    public static float bringToBounds(final float pMin, final float pMax, final float pValue) {
        return Math.max(pMin, Math.min(pMax, pValue));
    }
}
