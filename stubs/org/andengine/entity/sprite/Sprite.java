// Stand-in for AndEngine's Sprite: a rectangular shape showing a texture region, sized from it unless given a size.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
    protected final ITextureRegion mTextureRegion;
    private boolean mFlippedHorizontal;

    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        this.mTextureRegion = pTextureRegion;
    }

    public ITextureRegion getTextureRegion() {
        return this.mTextureRegion;
    }

    /**
     * Only stored here; this stub draws nothing, whereas AndEngine mirrors the sprite's texture
     * when drawing.
     */
    public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
        this.mFlippedHorizontal = pFlippedHorizontal;
    }
}
