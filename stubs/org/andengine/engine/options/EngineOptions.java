// Stand-in for AndEngine's EngineOptions: keeps the orientation, resolution policy and camera, and the option groups as plain settings.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final ScreenOrientation mScreenOrientation;
    private final IResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();
    private WakeLockOptions mWakeLockOptions;

    /**
     * The fullscreen flag is ignored here. AndEngine's EngineOptions keeps it and reports it
     * through isFullscreen().
     */
    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.mScreenOrientation = pScreenOrientation;
        this.mResolutionPolicy = pResolutionPolicy;
        this.mCamera = pCamera;
    }

    public ScreenOrientation getScreenOrientation() {
        return this.mScreenOrientation;
    }

    public IResolutionPolicy getResolutionPolicy() {
        return this.mResolutionPolicy;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public AudioOptions getAudioOptions() {
        return this.mAudioOptions;
    }

    public RenderOptions getRenderOptions() {
        return this.mRenderOptions;
    }

    public TouchOptions getTouchOptions() {
        return this.mTouchOptions;
    }

    public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
        this.mWakeLockOptions = pWakeLockOptions;
    }

    public static class AudioOptions {
        private boolean mNeedsMusic;
        private boolean mNeedsSound;

        public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
            this.mNeedsMusic = pNeedsMusic;
            return this;
        }

        public AudioOptions setNeedsSound(final boolean pNeedsSound) {
            this.mNeedsSound = pNeedsSound;
            return this;
        }
    }

    public static class RenderOptions {
        private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

        public ConfigChooserOptions getConfigChooserOptions() {
            return this.mConfigChooserOptions;
        }
    }

    public static class ConfigChooserOptions {
        private boolean mRequestedMultiSampling;

        public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
            this.mRequestedMultiSampling = pRequestedMultiSampling;
        }
    }

    public static class TouchOptions {
        private boolean mNeedsMultiTouch;

        public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
            this.mNeedsMultiTouch = pNeedsMultiTouch;
        }
    }
}
