// Stand-in for AndEngine's ClipEntity: an entity whose size bounds what its children show; keeps the clipping flag.
package org.andengine.entity.clip;

import org.andengine.entity.Entity;

public class ClipEntity extends Entity {
    private boolean mClippingEnabled;

    public ClipEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setClippingEnabled(final boolean pClippingEnabled) {
        this.mClippingEnabled = pClippingEnabled;
    }
}
