// Stand-in for AndEngine's Shape: keeps the hit test and the collision test on the transformed size rectangle.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * An entity with an area: the rectangle of its size, transformed through all its parents.
 */
public abstract class Shape extends Entity implements IShape {

    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /**
     * True when the scene point lies inside this shape's transformed rectangle.
     */
    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
    }

    /**
     * True when the scene-space bounding boxes of the two shapes overlap.
     */
    public boolean collidesWith(final IShape pOtherShape) {
        final float[] a = this.getSceneBounds();
        final float[] b = ((Shape) pOtherShape).getSceneBounds();
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    /**
     * Returns {minX, minY, maxX, maxY} of the four corners in scene space.
     */
    private float[] getSceneBounds() {
        final float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        final float[][] corners = {{0, 0}, {this.mWidth, 0}, {0, this.mHeight}, {this.mWidth, this.mHeight}};
        for (final float[] corner : corners) {
            final float[] scene = this.convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]);
            bounds[0] = Math.min(bounds[0], scene[0]);
            bounds[1] = Math.min(bounds[1], scene[1]);
            bounds[2] = Math.max(bounds[2], scene[0]);
            bounds[3] = Math.max(bounds[3], scene[1]);
        }
        return bounds;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
