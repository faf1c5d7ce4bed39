package com.ixsavel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts GameActivity as Android does, on an 800x480 landscape screen, and plays it with touches on
 * its RenderSurfaceView (screen pixels, y downwards), the back key and looper time.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestCase {

    protected GameActivity activity;
    protected RenderSurfaceView view;

    /** A new process within a test: the game's progress is read again from its preferences. */
    protected void newProcess() throws Exception {
        setStatic(GameData.class, "INSTANCE", null);
        GameData.gamePreferences = null;
    }

    protected static void setStatic(final Class<?> pClass, final String pName, final Object pValue) throws Exception {
        final Field field = pClass.getDeclaredField(pName);
        field.setAccessible(true);
        field.set(null, pValue);
    }

    /** Reads a field that the game keeps to itself; pObject is null for a static one. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(final Class<?> pClass, final Object pObject, final String pName) throws Exception {
        final Field field = pClass.getDeclaredField(pName);
        field.setAccessible(true);
        return (T) field.get(pObject);
    }

    /** Saves the furthest unlocked level, counted over all chapters. */
    protected static void progress(final int pLevel) {
        GameData.getInstance().init(RuntimeEnvironment.getApplication());
        GameData.getInstance().setCurrentlevel(pLevel);
    }

    /** Opens level L of chapter C as the world and level tiles do, starting the game first if needed. */
    protected GameScene open(final int pChapter, final int pLevel) {
        if (activity == null) {
            start();
        }
        SceneManager.getInstance().LoadWorld(pChapter);
        SceneManager.getInstance().LoadLevel(pLevel);
        idle(0.1f);
        return (GameScene) scene();
    }

    /** Builds the activity and runs the looper until the main menu is up. */
    protected GameActivity start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        view = (RenderSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < 100 && !(scene() instanceof MainMenuScene); i++) {
            idle(0.1f);
        }
        return activity;
    }

    protected static BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    protected static void idle(final float pSeconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
    }

    protected void touch(final int pAction, final float pX, final float pY) {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle(0.02f);
    }

    protected void tap(final float pX, final float pY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        touch(MotionEvent.ACTION_UP, pX, pY);
    }

    /** Down, eight moves and up. */
    protected void drag(final float pX1, final float pY1, final float pX2, final float pY2) {
        touch(MotionEvent.ACTION_DOWN, pX1, pY1);
        for (int i = 1; i <= 8; i++) {
            touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 8, pY1 + (pY2 - pY1) * i / 8);
        }
        touch(MotionEvent.ACTION_UP, pX2, pY2);
    }

    protected void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0.05f);
    }
}
