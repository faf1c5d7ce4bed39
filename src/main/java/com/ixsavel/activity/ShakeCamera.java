package com.ixsavel.activity;

import org.andengine.engine.camera.Camera;
import org.andengine.util.math.MathUtils;

/**
 * Camera that can shake its view for a while. The centre it had when the shake began is restored
 * once the shake is over.
 */
public class ShakeCamera extends Camera {
    // ===========================================================
    // Fields
    // ===========================================================
    private boolean mShaking = false;
    private float mDuration;
    private float mIntensity;
    private float mElapsed;
    private float mCenterX;
    private float mCenterY;

    // ===========================================================
    // Constructors
    // ===========================================================
    public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * Shakes the view for pDuration seconds, moving the centre by up to pIntensity units on each
     * axis. A shake started during another one keeps the first one's resting centre.
     */
    public void shake(float pDuration, float pIntensity) {
        if (!mShaking) {
            mCenterX = getCenterX();
            mCenterY = getCenterY();
        }
        mShaking = true;
        mDuration = pDuration;
        mIntensity = pIntensity;
        mElapsed = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (mShaking) {
            mElapsed += pSecondsElapsed;
            if (mElapsed < mDuration) {
                setCenter(mCenterX + MathUtils.random(-mIntensity, mIntensity),
                        mCenterY + MathUtils.random(-mIntensity, mIntensity));
            } else {
                mShaking = false;
                setCenter(mCenterX, mCenterY);
            }
        }
    }
}
