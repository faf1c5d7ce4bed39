// Stand-in for AndEngine's Line: a shape placed at its first end point; drawn by nothing here.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

    public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth,
            final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
        super(pX1, pY1, 0, 0);
    }
}
