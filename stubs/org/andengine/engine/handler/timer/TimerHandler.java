// Stand-in for AndEngine's TimerHandler: keeps the one-shot timer that calls back once its time has passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Counts the seconds it is updated with and calls its callback once when they reach the timer's
 * length.
 */
public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
        this.mTimerSeconds = pTimerSeconds;
        this.mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!this.mTimerCallbackTriggered) {
            this.mSecondsElapsed += pSecondsElapsed;
            if (this.mSecondsElapsed >= this.mTimerSeconds) {
                this.mTimerCallbackTriggered = true;
                this.mTimerCallback.onTimePassed(this);
            }
        }
    }

    @Override
    public void reset() {
        this.mTimerCallbackTriggered = false;
        this.mSecondsElapsed = 0;
    }
}
