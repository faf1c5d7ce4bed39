// Stand-in for AndEngine's TouchEvent: a touch point in scene coordinates and its action.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

    private final float mX;
    private final float mY;
    private final int mAction;

    private TouchEvent(final float pX, final float pY, final int pAction) {
        this.mX = pX;
        this.mY = pY;
        this.mAction = pAction;
    }

    /**
     * Builds a new event on each call, with no pointer ID or MotionEvent, whereas the library's
     * obtain also takes those and draws events from a pool.
     */
    public static TouchEvent obtain(final float pX, final float pY, final int pAction) {
        return new TouchEvent(pX, pY, pAction);
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public int getAction() {
        return this.mAction;
    }

    public boolean isActionDown() {
        return this.mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return this.mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return this.mAction == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return this.mAction == ACTION_CANCEL;
    }
}
