// Stand-in for AndEngine's RenderSurfaceView: a plain View that measures itself through the resolution policy, passes touches to the engine and tells the activity when it first gets its size (its surface exists); renders nothing.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
    private Engine mEngine;
    private BaseGameActivity mActivity;

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    public void setRenderer(final Engine pEngine, final BaseGameActivity pActivity) {
        this.mEngine = pEngine;
        this.mActivity = pActivity;
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
    }

    public void setMeasuredDimensionProxy(final int pMeasuredWidth, final int pMeasuredHeight) {
        this.setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
    }

    /**
     * The first layout gives the view its size, as a surface gets created: the activity then
     * creates the game.
     */
    @Override
    protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        this.mActivity.onSurfaceCreated();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        return this.mEngine.onTouch(this, pMotionEvent);
    }
}
