// Stand-in for AndEngine's ITiledTextureRegion: a region cut into equal frames; width and height are one frame's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
