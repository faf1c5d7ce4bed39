// Stand-in for AndEngine's duration-based entity modifiers: keeps the timing and the ease function.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Runs for a fixed duration and sets the entity's values from the eased progress.
 */
public abstract class DurationEntityModifier extends EntityModifier {
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
        super(pListener);
        this.mDuration = pDuration;
        this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
        final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
        this.mSecondsElapsed += used;
        if (this.mSecondsElapsed >= this.mDuration) {
            this.mFinished = true;
            this.onSetValues(pItem, 1);
        } else {
            this.onSetValues(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
        }
        return used;
    }

    /**
     * Puts the entity at the given progress, 0 at the start and 1 at the end.
     */
    protected abstract void onSetValues(IEntity pItem, float pPercentage);

    protected static float lerp(final float pFrom, final float pTo, final float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }

    @Override
    public void reset() {
        super.reset();
        this.mSecondsElapsed = 0;
    }
}
