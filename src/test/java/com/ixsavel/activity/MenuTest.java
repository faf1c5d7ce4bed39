/*
 * Starts GameActivity under Robolectric through the shared helpers. It checks the switch from the
 * splash scene to the menu, the sound switch held in SFXManager and saved to shared preferences,
 * the share intent, the exit board on the camera's HUD, the play button, progress kept across a
 * new process, and reset. Sprites are tapped at their position, with the scene y turned into a
 * screen y as 480 - y. The menu music is read from SFXManager's private static mMusic.
 */
package com.ixsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.SplashScene;
import com.talrotor.scene.WorldSelectScene;


import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The main menu: start, sound toggle, share, exit board, play, saved progress and reset. */
public class MenuTest extends GameTestCase {

    /**
     * mMusic is a static field, so it is read with a null target. The tests use isPlaying to see
     * whether the menu music runs.
     */
    private static Music music() throws Exception {
        return field(SFXManager.class, null, "mMusic");
    }

    /**
     * Valid only while the main menu is the current scene; any other scene makes the cast fail.
     */
    private MainMenuScene menu() {
        return (MainMenuScene) scene();
    }

    /** Taps a sprite of the scene where it shows on the 800x480 screen. */
    private void tap(final Sprite pSprite) {
        // Taps at the sprite's x and y as they stand, not at its centre coordinates.
        tap(pSprite.getX(), 480 - pSprite.getY());
    }

    private SharedPreferences prefs() {
        // This is the preference file that GameActivity names in MYPREFS, where the sound switches
        // are saved.
        return activity.getSharedPreferences(GameActivity.MYPREFS, Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsSplashThenMenuWithMusic() throws Exception {
        // Builds the activity directly instead of calling start(), so the splash can be seen
        // before any engine time passes.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(scene() instanceof SplashScene);
        assertSame(scene(), activity.getEngine().getScene());
        // Half a second of engine time is enough for the splash to give way to the menu and for
        // its music to start.
        idle(0.5f);
        assertTrue(scene() instanceof MainMenuScene);
        assertSame(scene(), activity.getEngine().getScene());
        assertTrue(music().isPlaying());
    }

    @Test
    public void soundToggleMutesAndUnmutesAndSaves() throws Exception {
        start();
        // Tile 0 means sound on; tile 1 means sound and music muted.
        assertEquals(0, menu().soundMenu.getCurrentTileIndex());
        final float x = menu().soundMenu.getX();
        final float y = 480 - menu().soundMenu.getY();
        assertTrue(x < 100 && y > 380);
        tap(x, y);
        assertEquals(1, menu().soundMenu.getCurrentTileIndex());
        assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());
        assertFalse(music().isPlaying());
        // Each default is the opposite of the expected value, so a key that was never saved fails
        // too.
        assertFalse(prefs().getBoolean("soundswitch", true) || prefs().getBoolean("musicswitch", true));
        tap(x, y);
        assertEquals(0, menu().soundMenu.getCurrentTileIndex());
        assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
        assertTrue(music().isPlaying());
        assertTrue(prefs().getBoolean("soundswitch", false) && prefs().getBoolean("musicswitch", false));
    }

    @Test
    public void shareStartsChooserWithPackageName() {
        start();
        final Sprite share = menu().sharebutton;
        // The share sprite is at the right side of the screen (x over 700), with a scene y under
        // 100.
        assertTrue(share.getX() > 700 && share.getY() < 100);
        tap(share);
        // Robolectric's shadow records the started intent: a chooser wrapping an ACTION_SEND whose
        // text contains the package name.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    @Test
    public void exitShowsBoardThatClosesOrHides() {
        start();
        // The exit board is the HUD's first child. Hidden, it rests at a negative y (-64); shown,
        // it moves to y 64. Each move completes within 1 s.
        final IEntity board = ResourcesManager.getInstance().camera.getHUD().getFirstChild();
        assertTrue(board.getY() < 0);
        back();
        idle(1);
        assertEquals(64, board.getY(), 0.5f);
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        tap(520, 416); // the board's back button
        idle(1);
        assertEquals(-64, board.getY(), 0.5f);
        // The board's back button only hides the board, and the activity keeps running.
        assertFalse(activity.isFinishing());
        // The menu's exit button opens the same board as the back key.
        tap(menu().exitbutton);
        idle(1);
        assertEquals(64, board.getY(), 0.5f);
        tap(280, 416); // the board's exit button
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playOpensWorldSelect() {
        start();
        tap(600, 144);
        assertTrue(scene() instanceof WorldSelectScene);
    }

    @Test
    public void progressAndSoundSurviveRestart() throws Exception {
        start();
        // Setting level 4 and unlocking once gives 5. The sound tap then turns both switches off.
        GameData.getInstance().setCurrentlevel(4);
        GameData.getInstance().unlockNextLevel();
        tap(menu().soundMenu);
        // After a new process and a new start, the level, the switches, the muted tile and the
        // silent music must all come back from storage.
        newProcess();
        start();
        assertEquals(5, GameData.getInstance().getCurrentLevel());
        assertFalse(GameData.getInstance().getmSoundSwitch() || GameData.getInstance().getmMusicSwitch());
        assertEquals(1, menu().soundMenu.getCurrentTileIndex());
        assertFalse(music().isPlaying());
    }

    @Test
    public void resetShowsSplashThenNewMenu() throws Exception {
        start();
        final BaseScene first = scene();
        // reset goes back to the splash and then builds a new menu, not the first one again.
        activity.reset();
        assertTrue(scene() instanceof SplashScene);
        assertSame(scene(), activity.getEngine().getScene());
        idle(0.5f);
        assertTrue(scene() instanceof MainMenuScene);
        assertNotSame(first, scene());
    }
}
