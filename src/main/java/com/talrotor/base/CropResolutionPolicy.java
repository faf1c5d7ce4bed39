package com.talrotor.base;

import android.view.View.MeasureSpec;

import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Fills the whole surface. The camera area is scaled to cover it, keeping its shape, and whatever
 * overflows is cut evenly from both sides. getLeft, getRight, getBottom and getTop give the part
 * of the camera area that stays visible, in camera units.
 */
public class CropResolutionPolicy implements IResolutionPolicy {

    private final float mCameraWidth;
    private final float mCameraHeight;

    private float mLeft;
    private float mRight;
    private float mBottom;
    private float mTop;

    public CropResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
        this.mCameraWidth = pCameraWidth;
        this.mCameraHeight = pCameraHeight;
        // Until the first measure the whole camera area counts as visible.
        this.mLeft = 0;
        this.mRight = pCameraWidth;
        this.mBottom = 0;
        this.mTop = pCameraHeight;
    }

    @Override
    public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec,
            final int pHeightMeasureSpec) {
        final int width = MeasureSpec.getSize(pWidthMeasureSpec);
        final int height = MeasureSpec.getSize(pHeightMeasureSpec);
        pRenderSurfaceView.setMeasuredDimensionProxy(width, height);

        // An empty surface shows nothing, so the visible part is left as it was.
        if (width > 0 && height > 0) {
            // The larger factor covers the surface; for example 1000x480 gives 1.25 and keeps a
            // visible height of 384 out of 480, from 48 to 432.
            final float scale = Math.max(width / mCameraWidth, height / mCameraHeight);
            final float visibleWidth = width / scale;
            final float visibleHeight = height / scale;
            mLeft = (mCameraWidth - visibleWidth) * 0.5f;
            mRight = mLeft + visibleWidth;
            mBottom = (mCameraHeight - visibleHeight) * 0.5f;
            mTop = mBottom + visibleHeight;
        }
    }

    public float getLeft() {
        return mLeft;
    }

    public float getRight() {
        return mRight;
    }

    public float getBottom() {
        return mBottom;
    }

    public float getTop() {
        return mTop;
    }
}
