// Stand-in for AndEngine's TMX extension TMXObjectProperty: keeps the name and value of an object's property.
package org.andengine.extension.tmx;

public class TMXObjectProperty extends TMXProperty {

    public TMXObjectProperty(final String pName, final String pValue) {
        super(pName, pValue);
    }
}
