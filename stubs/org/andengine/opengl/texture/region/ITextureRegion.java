// Stand-in for AndEngine's ITextureRegion: keeps the region's size and its texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
    float getWidth();

    float getHeight();

    ITexture getTexture();
}
