// Stand-in for AndEngine's Color: an immutable RGBA colour with 0..1 float channels and the constants callers use.
package org.andengine.util.adt.color;

public class Color {
    public static final Color YELLOW = new Color(1, 1, 0);

    /**
     * The channels are final in this stub, so a colour never changes, whereas AndEngine's Color
     * has setters.
     */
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
}
