// Stand-in for AndEngine's BitmapTextureAtlas: keeps its size; nothing reaches the GPU.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int mWidth;
    private final int mHeight;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    /**
     * Empty here, whereas the library's load hands the texture to its TextureManager for upload to
     * GL.
     */
    @Override
    public void load() {
    }

    public void unload() {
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
