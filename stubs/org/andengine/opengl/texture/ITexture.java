// Stand-in for AndEngine's ITexture: keeps size and the load call (no GL).
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    int getWidth();

    int getHeight();
}
