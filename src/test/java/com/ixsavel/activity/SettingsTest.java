/*
 * Checks menu rules in the running app: GameData's level and switch values and how they are
 * written to the private "GAME" preferences; the SFXManager mute switches, whose click and music
 * entities are read by field name and must agree with GameData's switches; and how
 * CropResolutionPolicy measures a RenderSurfaceView and which part of an 800x480 design stays
 * visible.
 */
package com.ixsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View.MeasureSpec;

import com.talrotor.base.CropResolutionPolicy;
import com.talrotor.base.GameData;
import com.talrotor.manager.SFXManager;


import org.andengine.audio.BaseAudioEntity;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules behind the main menu: saved game data, the mute switches and the visible screen area. */
public class SettingsTest extends GameTestCase {

    /**
     * Reads a static SFXManager field by name, so no instance is passed.
     */
    private static BaseAudioEntity audio(final String pName) throws Exception {
        return field(SFXManager.class, null, pName);
    }

    @Test
    public void gameDataDefaultsInitOnceAndSetters() {
        final Context context = RuntimeEnvironment.getApplication();
        final SharedPreferences prefs = context.getSharedPreferences("GAME", Context.MODE_PRIVATE);
        final GameData data = GameData.getInstance();
        // On fresh preferences the first init gives level 1 with sound and music on.
        data.init(context);
        assertEquals(1, data.getCurrentLevel());
        assertTrue(data.getmSoundSwitch() && data.getmMusicSwitch());

        // Values written straight to the preferences must not reach GameData through a second
        // init: level and sound stay as first loaded.
        prefs.edit().putInt("currentlevel", 9).putBoolean("soundswitch", false).commit();
        data.init(context);
        assertEquals(1, data.getCurrentLevel());
        assertTrue(data.getmSoundSwitch());

        // Level 4 plus one unlock gives 5, and each setter must write its value straight to the
        // preferences.
        data.setCurrentlevel(4);
        data.unlockNextLevel();
        data.setmSoundSwitch(true);
        data.setmMusicSwitch(false);
        assertEquals(5, data.getCurrentLevel());
        assertEquals(5, prefs.getInt("currentlevel", 0));
        assertTrue(prefs.getBoolean("soundswitch", false));
        assertFalse(prefs.getBoolean("musicswitch", true));
    }

    @Test
    public void muteRules() throws Exception {
        start();
        final BaseAudioEntity click = audio("mClick");
        final BaseAudioEntity music = audio("mMusic");

        // Muting clears GameData's sound switch and zeroes the click volume; the click is stopped
        // first so the test can see that playClick while muted neither starts it nor changes its
        // volume.
        SFXManager.setSoundMuted(true);
        assertTrue(SFXManager.isSoundMuted());
        assertFalse(GameData.getInstance().getmSoundSwitch());
        assertEquals(0, click.getVolume(), 0);
        click.stop();
        SFXManager.playClick(2, 0.5f);
        assertFalse(click.isPlaying());
        assertEquals(0, click.getVolume(), 0);

        // toggleSoundMuted returns the new state, false, puts the volume back to 1 and lets
        // playClick set rate 2 and volume 0.5.
        assertFalse(SFXManager.toggleSoundMuted());
        assertTrue(GameData.getInstance().getmSoundSwitch());
        assertEquals(1, click.getVolume(), 0);
        SFXManager.playClick(2, 0.5f);
        assertTrue(click.isPlaying());
        assertEquals(2, click.getRate(), 0);
        assertEquals(0.5f, click.getVolume(), 0);

        // Muted music stops, stores its switch off and ignores resumeMusic; the toggle returns
        // false and restarts it, a pause and resume pair keeps it playing, and the next toggle
        // returns true and stops it.
        SFXManager.setMusicMuted(true);
        assertFalse(music.isPlaying());
        assertFalse(GameData.getInstance().getmMusicSwitch());
        SFXManager.resumeMusic();
        assertFalse(music.isPlaying());
        assertFalse(SFXManager.toggleMusicMuted());
        assertTrue(music.isPlaying());
        assertTrue(GameData.getInstance().getmMusicSwitch());
        SFXManager.pauseMusic();
        SFXManager.resumeMusic();
        assertTrue(music.isPlaying());
        assertTrue(SFXManager.toggleMusicMuted());
        assertFalse(music.isPlaying());
    }

    private static void measure(final CropResolutionPolicy pPolicy, final RenderSurfaceView pView,
            final int pWidth, final int pHeight) {
        // EXACTLY specs must come back as the measured size, even a height of 0.
        pPolicy.onMeasure(pView, MeasureSpec.makeMeasureSpec(pWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pHeight, MeasureSpec.EXACTLY));
        assertEquals(pWidth, pView.getMeasuredWidth());
        assertEquals(pHeight, pView.getMeasuredHeight());
    }

    private static void assertBounds(final CropResolutionPolicy pPolicy, final float pLeft, final float pRight,
            final float pBottom, final float pTop) {
        assertEquals(pLeft, pPolicy.getLeft(), 0.01f);
        assertEquals(pRight, pPolicy.getRight(), 0.01f);
        assertEquals(pBottom, pPolicy.getBottom(), 0.01f);
        assertEquals(pTop, pPolicy.getTop(), 0.01f);
    }

    @Test
    public void cropKeepsShapeAndCutsEvenly() {
        // Before any measure the whole 800x480 design is visible.
        final CropResolutionPolicy policy = new CropResolutionPolicy(800, 480);
        final RenderSurfaceView view = new RenderSurfaceView(RuntimeEnvironment.getApplication());
        assertBounds(policy, 0, 800, 0, 480);
        // 1600x960 has the design's shape: scale 2, nothing is cut.
        measure(policy, view, 1600, 960);
        assertBounds(policy, 0, 800, 0, 480);
        // 1000x480 is wider: scale 1000/800 = 1.25 leaves 480/1.25 = 384 design rows, so 48 go
        // from the bottom and 48 from the top.
        measure(policy, view, 1000, 480);
        assertBounds(policy, 0, 800, 48, 432);
        // A zero height keeps the last bounds.
        measure(policy, view, 800, 0);
        assertBounds(policy, 0, 800, 48, 432);
        // 800x600 is taller: scale 600/480 = 1.25 leaves 800/1.25 = 640 design columns, so 80 go
        // from each side.
        measure(policy, view, 800, 600);
        assertBounds(policy, 80, 720, 0, 480);
    }
}
