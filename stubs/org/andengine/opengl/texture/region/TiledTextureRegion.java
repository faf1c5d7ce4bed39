// Stand-in for AndEngine's TiledTextureRegion: the image divided into columns by rows of equal frames.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final ITexture pTexture, final String pAssetPath, final int pImageWidth, final int pImageHeight, final int pTileColumns, final int pTileRows) {
        super(pTexture, pAssetPath, pImageWidth, pImageHeight);
        this.mTileColumns = pTileColumns;
        this.mTileRows = pTileRows;
    }

    @Override
    public float getWidth() {
        return (float) this.getImageWidth() / this.mTileColumns;
    }

    @Override
    public float getHeight() {
        return (float) this.getImageHeight() / this.mTileRows;
    }

    @Override
    public int getTileCount() {
        return this.mTileColumns * this.mTileRows;
    }
}
