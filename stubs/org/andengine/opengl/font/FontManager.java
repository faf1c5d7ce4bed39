// Stand-in for AndEngine's FontManager: keeps only the type; fonts are never uploaded.
package org.andengine.opengl.font;

public class FontManager {
}
