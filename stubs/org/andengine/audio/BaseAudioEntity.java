// Stand-in for AndEngine's BaseAudioEntity: keeps the playback state (playing, paused, volume, rate); nothing sounds.
package org.andengine.audio;

public abstract class BaseAudioEntity {
    private boolean mPlaying;
    private boolean mPaused;
    private float mVolume = 1.0f;
    private float mRate = 1.0f;

    public void play() {
        this.mPlaying = true;
        this.mPaused = false;
    }

    /** Only a playing entity becomes paused. */
    public void pause() {
        if (this.mPlaying) {
            this.mPlaying = false;
            this.mPaused = true;
        }
    }

    /** Only a paused entity starts playing again. */
    public void resume() {
        if (this.mPaused) {
            this.mPlaying = true;
            this.mPaused = false;
        }
    }

    public void stop() {
        this.mPlaying = false;
        this.mPaused = false;
    }

    public boolean isPlaying() {
        return this.mPlaying;
    }

    public void setLooping(final boolean pLooping) {
    }

    public float getVolume() {
        return this.mVolume;
    }

    public void setVolume(final float pVolume) {
        this.mVolume = pVolume;
    }

    public float getRate() {
        return this.mRate;
    }

    public void setRate(final float pRate) {
        this.mRate = pRate;
    }
}
