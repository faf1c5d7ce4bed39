// Stand-in for AndEngine's Engine: keeps the update loop (ticked on the main Looper), the scene, the engine update handlers, the managers and touch delivery; renders nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, the engine posts itself on the main Looper every 1000 / fps milliseconds and
 * updates the game by 1 / fps seconds each time.
 */
public class Engine {
    private static final int FPS_DEFAULT = 60;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final int mFramesPerSecond;
    private Scene mScene;
    private boolean mRunning;

    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks on the main Looper with a fixed step of 1 / fps seconds, whereas AndEngine's Engine
     * runs its own update thread and passes the time actually elapsed.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (Engine.this.mRunning) {
                Engine.this.mHandler.postDelayed(this, 1000 / Engine.this.mFramesPerSecond);
                Engine.this.onUpdate(1.0f / Engine.this.mFramesPerSecond);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        this(pEngineOptions, FPS_DEFAULT);
    }

    protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
        this.mEngineOptions = pEngineOptions;
        this.mCamera = pEngineOptions.getCamera();
        this.mFramesPerSecond = pFramesPerSecond;
    }

    public void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            this.mHandler.postDelayed(this.mTick, 1000 / this.mFramesPerSecond);
        }
    }

    public void stop() {
        this.mRunning = false;
        this.mHandler.removeCallbacks(this.mTick);
    }

    /**
     * One tick: the queued runnables, the engine's update handlers, the scene, then the camera
     * (which updates its HUD).
     */
    public void onUpdate(final float pSecondsElapsed) {
        final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
        this.mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            if (this.mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
        this.mCamera.onUpdate(pSecondsElapsed);
    }

    /**
     * Turns a touch on the surface (pixels, y down) into camera coordinates (y up) and offers it
     * to the camera's HUD, then to the scene.
     */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final float x = this.mCamera.getXMin() + pMotionEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
        final float y = this.mCamera.getYMin() + (pView.getHeight() - pMotionEvent.getY()) * this.mCamera.getHeight() / pView.getHeight();
        final TouchEvent touchEvent = TouchEvent.obtain(x, y, pMotionEvent.getActionMasked());
        if (this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
            return true;
        }
        if (this.mScene != null) {
            this.mScene.onSceneTouchEvent(touchEvent);
        }
        return true;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mUpdateThreadRunnables.add(pRunnable);
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        this.mUpdateHandlers.clear();
    }

    public EngineOptions getEngineOptions() {
        return this.mEngineOptions;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public MusicManager getMusicManager() {
        return this.mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }
}
