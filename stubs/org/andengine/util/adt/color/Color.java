// Stand-in for AndEngine's Color: an immutable RGBA colour with 0..1 float channels and the constants callers use.
package org.andengine.util.adt.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color RED = new Color(1, 0, 0);
    public static final Color GREEN = new Color(0, 1, 0);
    public static final Color BLUE = new Color(0, 0, 1);
    public static final Color YELLOW = new Color(1, 1, 0);
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public Color(final float pRed, final float pGreen, final float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
        this.mAlpha = pAlpha;
    }

    public float getRed() {
        return this.mRed;
    }

    public float getGreen() {
        return this.mGreen;
    }

    public float getBlue() {
        return this.mBlue;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (!(pOther instanceof Color)) {
            return false;
        }
        final Color other = (Color) pOther;
        return this.mRed == other.mRed && this.mGreen == other.mGreen && this.mBlue == other.mBlue && this.mAlpha == other.mAlpha;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] { this.mRed, this.mGreen, this.mBlue, this.mAlpha });
    }
}
