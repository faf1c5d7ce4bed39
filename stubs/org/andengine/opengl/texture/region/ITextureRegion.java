// Stand-in for AndEngine's ITextureRegion: keeps the region's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
