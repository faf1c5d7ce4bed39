// Stand-in for AndEngine's TMX extension TMXObject: keeps an object's rectangle and its properties in file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Keeps only an object's whole-pixel rectangle and properties, whereas the library's TMXObject
 * also carries the object's name and type.
 */
public class TMXObject {

    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<TMXObjectProperty> mTMXObjectProperties = new ArrayList<TMXObjectProperty>();

    public TMXObject(final int pX, final int pY, final int pWidth, final int pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public int getX() {
        return this.mX;
    }

    public int getY() {
        return this.mY;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public ArrayList<TMXObjectProperty> getTMXObjectProperties() {
        return this.mTMXObjectProperties;
    }
}
