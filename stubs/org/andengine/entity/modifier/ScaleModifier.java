// Stand-in for AndEngine's ScaleModifier: scales the entity, uniformly or per axis.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * No constructor here takes a listener, unlike AndEngine's ScaleModifier, so the start and the
 * finish go unreported.
 */
public class ScaleModifier extends DurationEntityModifier {
    private final float mFromX, mToX, mFromY, mToY;

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, pFrom, pTo, null);
    }

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
        this(pDuration, pFrom, pTo, pFrom, pTo, pEaseFunction);
    }

    public ScaleModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        this.mFromX = pFromX;
        this.mToX = pToX;
        this.mFromY = pFromY;
        this.mToY = pToY;
    }

    @Override
    protected void onSetValues(final IEntity pItem, final float pPercentage) {
        pItem.setScale(lerp(this.mFromX, this.mToX, pPercentage), lerp(this.mFromY, this.mToY, pPercentage));
    }
}
