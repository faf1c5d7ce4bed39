// Stand-in for AndEngine's TextureManager: keeps only the type; textures are never uploaded.
package org.andengine.opengl.texture;

public class TextureManager {
}
