// Stand-in for AndEngine's RotationModifier: turns the entity from one angle to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * No constructor here takes a listener, unlike AndEngine's RotationModifier, so nothing hears it
 * start or finish.
 */
public class RotationModifier extends DurationEntityModifier {
    private final float mFrom, mTo;

    public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, null);
    }

    public RotationModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        this.mFrom = pFrom;
        this.mTo = pTo;
    }

    @Override
    protected void onSetValues(final IEntity pItem, final float pPercentage) {
        pItem.setRotation(lerp(this.mFrom, this.mTo, pPercentage));
    }
}
