// Stand-in for AndEngine's LoopEntityModifier: repeats a modifier a number of times, or for ever with -1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
    public static final int LOOP_CONTINUOUS = -1;

    private final IEntityModifier mModifier;
    private final int mLoopCount;
    private final ILoopEntityModifierListener mLoopListener;
    private int mLoop;

    public LoopEntityModifier(final IEntityModifier pModifier) {
        this(null, LOOP_CONTINUOUS, null, pModifier);
    }

    public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount,
            final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
        super(pListener);
        this.mModifier = pModifier;
        this.mLoopCount = pLoopCount;
        this.mLoopListener = pLoopListener;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
        float left = pSecondsElapsed;
        while (left > 0 && !this.mFinished) {
            final float used = this.mModifier.onUpdate(left, pItem);
            left -= used;
            if (!this.mModifier.isFinished()) {
                break;
            }
            this.mLoop++;
            if (this.mLoopListener != null) {
                this.mLoopListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
            }
            if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
                this.mFinished = true;
            } else {
                this.mModifier.reset();
                if (used == 0) {
                    break;
                }
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public void reset() {
        super.reset();
        this.mLoop = 0;
        this.mModifier.reset();
    }

    /**
     * Only loop ends are reported. AndEngine's listener also has onLoopStarted.
     */
    public interface ILoopEntityModifierListener {
        void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
    }
}
