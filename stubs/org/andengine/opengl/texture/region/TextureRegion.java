// Stand-in for AndEngine's TextureRegion: keeps the asset path, the image size and its place in the atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    private final String mAssetPath;
    private final int mImageWidth;
    private final int mImageHeight;
    private int mTextureX;
    private int mTextureY;

    public TextureRegion(final ITexture pTexture, final String pAssetPath, final int pImageWidth, final int pImageHeight) {
        this.mAssetPath = pAssetPath;
        this.mImageWidth = pImageWidth;
        this.mImageHeight = pImageHeight;
    }

    @Override
    public float getWidth() {
        return this.mImageWidth;
    }

    @Override
    public float getHeight() {
        return this.mImageHeight;
    }

    /** Size of the whole source image, which is what the atlas packs. */
    public int getImageWidth() {
        return this.mImageWidth;
    }

    public int getImageHeight() {
        return this.mImageHeight;
    }

    public void setTexturePosition(final int pTextureX, final int pTextureY) {
        this.mTextureX = pTextureX;
        this.mTextureY = pTextureY;
    }

    @Override
    public String toString() {
        return this.mAssetPath;
    }
}
