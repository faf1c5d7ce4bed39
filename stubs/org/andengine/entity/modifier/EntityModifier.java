// Stand-in for AndEngine's EntityModifier: keeps the started/finished bookkeeping and the listener calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Base of all entity modifiers: tells its listener when it starts and when it finishes.
 */
public abstract class EntityModifier implements IEntityModifier {
    private final IEntityModifierListener mListener;
    private boolean mStarted;
    protected boolean mFinished;

    protected EntityModifier(final IEntityModifierListener pListener) {
        this.mListener = pListener;
    }

    @Override
    public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (this.mFinished) {
            return 0;
        }
        if (!this.mStarted) {
            this.mStarted = true;
            if (this.mListener != null) {
                this.mListener.onModifierStarted(this, pItem);
            }
        }
        final float used = this.onManagedUpdate(pSecondsElapsed, pItem);
        if (this.mFinished && this.mListener != null) {
            this.mListener.onModifierFinished(this, pItem);
        }
        return used;
    }

    /**
     * Advances by up to pSecondsElapsed, sets mFinished when done and returns the seconds used.
     */
    protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    @Override
    public void reset() {
        this.mStarted = false;
        this.mFinished = false;
    }
}
