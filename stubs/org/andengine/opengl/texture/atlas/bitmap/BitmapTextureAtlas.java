// Stand-in for AndEngine's BitmapTextureAtlas: keeps its size and a loaded flag; nothing reaches the GPU.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int mWidth;
    private final int mHeight;
    private boolean mLoaded;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public void load() {
        this.mLoaded = true;
    }

    @Override
    public void unload() {
        this.mLoaded = false;
    }

    public boolean isLoadedToHardware() {
        return this.mLoaded;
    }

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }
}
