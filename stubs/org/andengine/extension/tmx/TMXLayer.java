// Stand-in for AndEngine's TMX extension TMXLayer: keeps the layer as an entity of the layer's size in pixels; tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {

    public TMXLayer(final float pWidth, final float pHeight) {
        super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
    }
}
