// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers at the same time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Finishes when all of its modifiers have finished.
 */
public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    /**
     * An empty list is accepted and finishes on its first update. AndEngine's constructor rejects
     * it with an IllegalArgumentException.
     */
    public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
        super(pListener);
        this.mModifiers = pModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
        float used = 0;
        boolean finished = true;
        for (final IEntityModifier modifier : this.mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            finished &= modifier.isFinished();
        }
        this.mFinished = finished;
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (final IEntityModifier modifier : this.mModifiers) {
            modifier.reset();
        }
    }
}
