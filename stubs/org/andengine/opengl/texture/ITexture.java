// Stand-in for AndEngine's ITexture: keeps size and the load/unload calls (no GL).
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    void unload();

    int getWidth();

    int getHeight();
}
