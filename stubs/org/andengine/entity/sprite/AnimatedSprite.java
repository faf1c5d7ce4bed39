// Stand-in for AndEngine's AnimatedSprite: keeps the tile index of a tiled region and the timed frame animation with its listener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite showing one frame (tile) of a tiled region; animate steps through all frames on
 * updates.
 */
public class AnimatedSprite extends Sprite {
    public static final int LOOP_CONTINUOUS = -1;

    /**
     * AndEngine's AnimatedSprite extends TiledSprite, which shows the current tile; here the index
     * is only a number, as nothing is drawn.
     */
    private int mCurrentTileIndex;
    private boolean mAnimationRunning;
    private long mFrameDuration;
    private boolean mLoop;
    private float mAnimationMillis;
    private IAnimationListener mAnimationListener;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public ITiledTextureRegion getTiledTextureRegion() {
        return (ITiledTextureRegion) this.mTextureRegion;
    }

    public int getTileCount() {
        return this.getTiledTextureRegion().getTileCount();
    }

    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        this.mCurrentTileIndex = pCurrentTileIndex;
    }

    public boolean isAnimationRunning() {
        return this.mAnimationRunning;
    }

    /**
     * Shows every frame from the first for pFrameDurationEach milliseconds, once or looping.
     */
    public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
        // AndEngine also has overloads with per-frame durations, chosen frames and loop counts;
        // this stub shows every tile for one equal duration.
        this.mFrameDuration = pFrameDurationEach;
        this.mLoop = pLoop;
        this.mAnimationListener = pAnimationListener;
        this.mAnimationMillis = 0;
        this.mAnimationRunning = true;
        this.mCurrentTileIndex = 0;
        if (pAnimationListener != null) {
            pAnimationListener.onAnimationStarted(this, pLoop ? LOOP_CONTINUOUS : 1);
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!this.mAnimationRunning) {
            return;
        }
        final IAnimationListener listener = this.mAnimationListener;
        final long total = this.mFrameDuration * this.getTileCount();
        this.mAnimationMillis += pSecondsElapsed * 1000;
        while (this.mAnimationMillis >= total) {
            if (!this.mLoop) {
                this.mAnimationRunning = false;
                this.changeFrame(this.getTileCount() - 1);
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
            this.mAnimationMillis -= total;
            if (listener != null) {
                listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
            }
        }
        this.changeFrame((int) (this.mAnimationMillis / this.mFrameDuration));
    }

    private void changeFrame(final int pNewFrameIndex) {
        final int old = this.mCurrentTileIndex;
        if (old != pNewFrameIndex) {
            this.mCurrentTileIndex = pNewFrameIndex;
            if (this.mAnimationListener != null) {
                this.mAnimationListener.onAnimationFrameChanged(this, old, pNewFrameIndex);
            }
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
