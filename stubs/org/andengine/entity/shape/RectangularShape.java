// Stand-in for AndEngine's RectangularShape: a shape given by position and size.
package org.andengine.entity.shape;

public abstract class RectangularShape extends Shape {

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }
}
