// Stand-in for AndEngine's TMX extension TMXObjectGroupProperty: keeps the name and value of an object group's property.
package org.andengine.extension.tmx;

public class TMXObjectGroupProperty extends TMXProperty {

    public TMXObjectGroupProperty(final String pName, final String pValue) {
        super(pName, pValue);
    }
}
