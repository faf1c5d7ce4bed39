// Stand-in for AndEngine's Font: keeps its texture and size; draws no glyphs.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture mTexture;
    private final float mSize;

    public Font(final ITexture pTexture, final float pSize) {
        this.mTexture = pTexture;
        this.mSize = pSize;
    }

    /** Loads the font's texture. */
    public void load() {
        this.mTexture.load();
    }

    public float getSize() {
        return this.mSize;
    }
}
