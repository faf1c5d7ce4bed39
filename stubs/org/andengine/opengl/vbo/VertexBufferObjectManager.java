// Stand-in for AndEngine's VertexBufferObjectManager: keeps only the type; there are no GL buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
