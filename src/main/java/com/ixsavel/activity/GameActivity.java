/*
 * Hosts the game as an AndEngine activity: it configures a fixed-landscape engine capped at 60
 * updates per second, lays a banner ad over the render surface and wires the Google Mobile Ads
 * interstitial. AndEngine then calls onCreateEngineOptions, onCreateEngine, onCreateResources,
 * onCreateScene and onPopulateScene in that order, so the camera built first is the one handed to
 * ResourcesManager, the splash scene is shown first and the menu scene follows a moment later.
 * Pause and resume switch music and the accelerometer off and on. The ad methods post their work
 * to the UI thread, since Android views may only be touched there.
 */
package com.ixsavel.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.talrotor.base.CropResolutionPolicy;
import com.talrotor.base.GameData;
import com.talrotor.base.StatsTask;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements IAccelerationListener {
    // ===========================================================
    // Constants
    // ===========================================================
    public  final static String MYPREFS = "GAME";
    /**
     * Ad unit used by the interstitial created in onSetContentView and again in onCreateScene.
     */
    private final static String FULLAD_UNIT_ID = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
    /**
     * Ad unit used by the top banner.
     */
    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";

    // ===========================================================
    // Fields
    // ===========================================================
    public boolean DEBUG = false;
    /**
     * Built in onCreateEngineOptions and later passed to ResourcesManager.prepareManager, so it is
     * null until the engine options exist.
     */
    private ShakeCamera camera;
    public boolean mMotionStreaking = false;
    public int LastTwo = 0;
    public int LastOne = 0;
    /**
     * Keeps the CAMERA_WIDTH by CAMERA_HEIGHT size, and the engine uses it to fit that view onto
     * the screen.
     */
    public CropResolutionPolicy cropResolutionPolicy = null;
    /**
     * Saved in onCreateScene so reset() can rebuild the first scene with the same engine callback.
     */
    private OnCreateSceneCallback sceneCallback;
    private InterstitialAd interstitialAd;
    /**
     * Static and assigned only in onSetContentView, so showBannerAds and hideBannerAds need that
     * method to have run first.
     */
    public static AdView adView;
    /**
     * Replaced on every accelerometer event with the latest X and Y readings.
     */
    public Vector2 gravity;

    /**
     * Only the view's visibility changes here; the ad itself is requested once, in
     * onSetContentView.
     */
    public void showBannerAds(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Make the advert visible
                adView.setVisibility(View.VISIBLE);
            }
        });
    }
    public void hideBannerAds(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hide the advert
                adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Does nothing if no interstitial has finished loading yet; nothing queues the call for later.
     */
    public void showInterstitialAds(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show the interstitial only once it has loaded
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * Starts a fresh request; the result is only used by a later showInterstitialAds call.
     */
    public void loadInterstitialAds(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onSetContentView() {
        // One frame layout fills the screen and stacks the game surface and the banner on top of
        // each other.
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
        // After each close a new ad is requested, so the next show call has one ready.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);// Load the next interstitial.
            }
        });
        adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.refreshDrawableState();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // set the background color of the ad
        adView.setBackgroundColor(Color.TRANSPARENT);
        // The banner starts hidden even while it loads, and stays so until showBannerAds is
        // called.
        adView.setVisibility(View.INVISIBLE);
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(this.mEngine, this);

        // Copies the base class's surface layout params so the game surface gets the engine's
        // usual size and placement.
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        // Added after the surface, so FrameLayout draws the banner over the game at the top edge.
        frameLayout.addView(adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

    @Override
    public void onConfigurationChanged(final Configuration pNewConfig) {
        super.onConfigurationChanged(pNewConfig);
    }

    @Override
    public void onResumeGame() {
        super.onResumeGame();
        loadPreferences();
        // Music is only touched once the game counts as loaded, which avoids using SFXManager
        // before resources exist.
        if (isGameLoaded()) {
            SFXManager.resumeMusic();
        }
        // Registers this activity as the listener, so onAccelerationChanged only receives data
        // between resume and pause.
        enableAccelerationSensor(this);
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();
        savePreferences();
        if (isGameLoaded()) {
            SFXManager.pauseMusic();
        }
        disableAccelerationSensor();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Preferences are saved and the process is ended only when the game had loaded; otherwise
        // only the base teardown runs.
        if (isGameLoaded()) {
            savePreferences();
            System.exit(0);
        }
    }

    public void savePreferences() {
    }

    public void loadPreferences() {
    }

    // Initialize the engine OpenGL, display screen opengl..
    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {

        // Caps engine updates at 60 per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);

        cropResolutionPolicy = new CropResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
        // The first argument requests fullscreen; orientation is locked to landscape.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_FIXED,
                cropResolutionPolicy,
                camera);
        engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        // Asks for a multisampled GL config so edges are smoothed.
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true); // Anti-aliasing
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        boolean pMultiTouch = MultiTouch.isSupported(this);
        if (pMultiTouch) {
            if (MultiTouch.isSupportedDistinct(this)) {
            }
        }
        return engineOptions;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back saves preferences and hands the event to whatever scene SceneManager currently
        // holds; every key, back included, returns false, so none is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savePreferences();
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }

    // Creating and setting the essential resources
    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException  {
        // Runs after onCreateEngineOptions, so the camera passed here already exists; the callback
        // is signalled right away because preparation is synchronous.
        ResourcesManager.prepareManager(mEngine, this, camera, this, this.getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    // Creating and setting resources for the first scene
    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // The callback goes to the splash scene builder, which is what tells the engine scene
        // creation has finished.
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);


        SFXManager.playMusic();

        sceneCallback = pOnCreateSceneCallback;

        // Interstitial Ad
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(FULLAD_UNIT_ID);

        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);// Load the next interstitial.
            }
        });
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        // A 0.1-second timer unregisters itself on its first tick, so the menu scene is created
        // exactly once, after the splash has had a frame to show.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        // Population is reported finished at once, before the timer fires and the menu replaces
        // the splash.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // Saves the stats in the background when a message arrives
    public Handler data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new StatsTask().execute(GameData.sStats, GameActivity.this.getApplicationContext());
        }
    };

    public void reset() throws IOException {
        // Requires onCreateScene to have run already, otherwise the saved callback is still null.
        this.onCreateScene(sceneCallback);
    }


    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

    }

    @Override
    public void onAccelerationChanged(AccelerationData pAccelerationData) {

        // Takes a pooled vector for the X and Y acceleration values.
        gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
        Vector2Pool.recycle(gravity);
    }
}
