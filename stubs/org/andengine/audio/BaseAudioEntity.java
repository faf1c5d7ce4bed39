// Stand-in for AndEngine's BaseAudioEntity: keeps the playback state (playing, paused, looping, volume, rate); nothing sounds.
package org.andengine.audio;

public abstract class BaseAudioEntity {
    private final String mAssetPath;
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mLooping;
    private float mVolume = 1.0f;
    private float mRate = 1.0f;

    protected BaseAudioEntity(final String pAssetPath) {
        this.mAssetPath = pAssetPath;
    }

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

    public boolean isPaused() {
        return this.mPaused;
    }

    public boolean isLooping() {
        return this.mLooping;
    }

    public void setLooping(final boolean pLooping) {
        this.mLooping = pLooping;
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

    @Override
    public String toString() {
        return this.mAssetPath;
    }
}
