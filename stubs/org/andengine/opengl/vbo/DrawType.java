// Stand-in for AndEngine's DrawType: keeps the buffer usage hints callers pass.
package org.andengine.opengl.vbo;

public enum DrawType {
    STATIC
}
