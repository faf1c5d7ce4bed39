// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Time left over when one modifier ends goes on to the next.
 */
public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
        super(pListener);
        // An empty list is accepted here, unlike AndEngine, which throws IllegalArgumentException
        // in the constructor.
        this.mModifiers = pModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
        float left = pSecondsElapsed;
        while (!this.mFinished) {
            final IEntityModifier modifier = this.mModifiers[this.mCurrent];
            left -= modifier.onUpdate(left, pItem);
            if (!modifier.isFinished()) {
                break;
            }
            this.mCurrent++;
            this.mFinished = this.mCurrent == this.mModifiers.length;
        }
        return pSecondsElapsed - left;
    }

    @Override
    public void reset() {
        super.reset();
        this.mCurrent = 0;
        for (final IEntityModifier modifier : this.mModifiers) {
            modifier.reset();
        }
    }
}
