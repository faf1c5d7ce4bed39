/*
 * Opens levels through the shared helpers and ends rounds either by play or by calling the scene's
 * roundWon and resetGame. It then reads results through private GameScene fields by name: the
 * boards, the next button and the stars. Progress counts levels across chapters, so chapter c,
 * level l is (c - 1) * 15 + l; GameData's current level is the furthest unlocked one. A restart, a
 * reset or a next replaces the scene, so the tests re-read Registry.sGameScene after each of them.
 */
package com.ixsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.talrotor.Layer.OptionsLayer;
import com.talrotor.base.GameData;
import com.talrotor.base.Registry;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.LevelSelectScene;
import com.talrotor.scene.WorldSelectScene;

import java.lang.reflect.Field;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A level's round: the win, the pause board and the options layer. The pause board's buttons on
 * screen: exit 312,300, restart 400,300, next 488,300; the options layer's: exit 280,240, restart
 * 520,240.
 */
public class RoundTest extends GameTestCase {

    /** A round won: level 1-1 played along its hint line. */
    @Test
    public void playingLevelOneWinsTheRound() throws Exception {
        // The taps are, in screen pixels, play, the world 1 tile and the level 1 tile; the drag
        // that follows is the hint line.
        progress(1);
        start();
        tap(600, 144);
        tap(220, 200);
        tap(180, 150);
        final GameScene game = Registry.sGameScene;
        drag(180, 303, 328, 326);
        // Waits up to 200 steps of 0.1 s (20 s) for the win board to show.
        for (int i = 0; i < 200 && !entity(game, "boardMenu").isVisible(); i++) {
            idle(0.1f);
        }
        assertTrue(entity(game, "boardMenu").isVisible());
        assertTrue(((Sound) field(SFXManager.class, null, "sWon")).isPlaying());
        assertEquals(1, game.mAttempts);
        // A win on the furthest level unlocks the next one: 1 becomes 2.
        assertEquals(2, GameData.getInstance().getCurrentLevel());
        idle(1);
        // After one more second the star animation has ended, and a fast win shows all three
        // stars.
        assertEquals("***", stars(game));
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        final SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("GAME", Context.MODE_PRIVATE);
        // StatsTask runs on a background thread.
        for (int i = 0; i < 200 && !prefs.contains("stats_level_1_time"); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, prefs.getInt("stats_level_1_attempts", 0));
        assertTrue(prefs.contains("stats_level_1_time"));
    }

    /** Up to 16 s three stars, up to 28 s two, longer one; the glow stars land in that count. */
    @Test
    public void starsFollowTheTimeTaken() throws Exception {
        open(1, 5);
        final float[] times = {16, 28, 28.5f};
        final String[] stars = {"***", "**-", "*--"};
        for (int i = 0; i < 3; i++) {
            final GameScene game = Registry.sGameScene;
            // OverTime is set by hand. 16 and 28 sit exactly on the three-star and two-star
            // limits, and 28.5 is just past them, giving one star.
            game.OverTime = times[i];
            game.roundWon();
            idle(1);
            // Attempts carry across resetGame: 1, 2 and 3 on the scene re-read each pass.
            assertEquals(i + 1, game.mAttempts);
            assertEquals(stars[i], stars(game));
            game.resetGame();
            idle(0.1f);
        }
    }

    /** Only a win on the furthest unlocked level unlocks; a second roundWon does nothing. */
    @Test
    public void onlyAWinOnTheFurthestLevelUnlocks() throws Exception {
        // progress(16) makes 2-1 the furthest level, since (2 - 1) * 15 + 1 = 16.
        progress(16);
        open(2, 1);
        final GameScene game = Registry.sGameScene;
        game.roundWon();
        assertEquals(17, GameData.getInstance().getCurrentLevel());
        game.OverTime = 100;
        // A second roundWon on a round already won changes nothing: there is no unlock and
        // attempts stay at 1, even with a new time.
        game.roundWon();
        assertEquals(17, GameData.getInstance().getCurrentLevel());
        assertEquals(1, game.mAttempts);
        game.resetGame();
        idle(0.1f);
        // After resetGame, a win on 2-1 no longer unlocks, because 17 is now the furthest level.
        Registry.sGameScene.roundWon();
        assertEquals(17, GameData.getInstance().getCurrentLevel());
    }

    /** Every fourth level shows the interstitial 0.5 s after the win, and no banner. */
    @Test
    public void fourthLevelShowsAnInterstitialNotTheBanner() throws Exception {
        start();
        // A one-element array lets the anonymous subclass record the call to show.
        final boolean[] shown = {false};
        final Field ad = GameActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        // Replaces the activity's private interstitialAd with a subclass that records the call
        // before calling the real show.
        ad.set(activity, new InterstitialAd(activity) {
            @Override
            public void show() {
                shown[0] = true;
                super.show();
            }
        });
        open(1, 4);
        Registry.sGameScene.roundWon();
        // One second covers the 0.5 s delay before the interstitial is shown.
        idle(1);
        assertTrue(shown[0]);
        assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
    }

    /** The pause board: the back key pauses; back again resumes; restart and exit. */
    @Test
    public void backKeyPausesTheLevel() throws Exception {
        start();
        tap(600, 144);
        tap(220, 200);
        tap(180, 150);
        final GameScene game = Registry.sGameScene;
        // Back pauses the level: the board shows, the scene ignores updates, and the board's lines
        // name the chapter and the level.
        back();
        assertTrue(entity(game, "boardMenu").isVisible());
        assertTrue(game.isIgnoreUpdate());
        assertEquals("Chapter 1", ((Text) entity(game, "mBoardLine1Text")).getText().toString());
        assertEquals("Level 1", ((Text) entity(game, "mBoardLine2Text")).getText().toString());
        back();
        assertFalse(entity(game, "boardMenu").isVisible());
        assertFalse(game.isIgnoreUpdate());
        // Pauses again, then taps restart at 400,300: a new scene for the same level becomes
        // current.
        back();
        tap(400, 300);
        assertNotSame(game, Registry.sGameScene);
        assertSame(scene(), Registry.sGameScene);
        assertEquals(1, Registry.sGameScene.mLevel);
        back();
        // Exit at 312,300 leads to level select.
        tap(312, 300);
        assertTrue(scene() instanceof LevelSelectScene);
    }

    /** Next only when currentLevel - (chapter - 1) * 15 > level; after level 15, world select. */
    @Test
    public void pauseBoardOffersNextOnlyWhenUnlocked() throws Exception {
        // With progress 17, chapter 2 gives 17 - 15 = 2. Level 2 has no next (2 > 2 is false),
        // while level 1 has one (2 > 1).
        progress(17);
        open(2, 2);
        final GameScene last = Registry.sGameScene;
        back();
        assertFalse(entity(last, "nextMenu").isVisible());
        // A tap where the hidden next button sits leaves the same scene in place.
        tap(488, 300);
        assertSame(last, Registry.sGameScene);
        open(2, 1);
        back();
        assertTrue(entity(Registry.sGameScene, "nextMenu").isVisible());
        tap(488, 300);
        assertSame(scene(), Registry.sGameScene);
        assertEquals(2, Registry.sGameScene.mChapter);
        assertEquals(2, Registry.sGameScene.mLevel);
        // With progress 16 on level 1-15, 16 > 15 shows next, and after a chapter's fifteenth
        // level next leads to world select.
        progress(16);
        open(1, 15);
        back();
        tap(488, 300);
        assertTrue(scene() instanceof WorldSelectScene);
    }

    /** The options layer slides in; its exit clicks and its restart restarts the level. */
    @Test
    public void optionsLayerRestartsTheLevel() throws Exception {
        start();
        tap(600, 144);
        tap(220, 200);
        tap(180, 150);
        final GameScene game = Registry.sGameScene;
        // showOptionsLayer(false) slides the layer in, and half a second brings it to y 240.
        SceneManager.getInstance().showOptionsLayer(false);
        idle(0.5f);
        assertEquals(240, OptionsLayer.getInstance().getY(), 0.01f);
        final Sound click = (Sound) field(SFXManager.class, null, "mClick");
        click.stop();
        // Exit at 280,240 only plays the click: the scene and the shown layer stay.
        tap(280, 240);
        assertTrue(click.isPlaying());
        assertSame(game, Registry.sGameScene);
        assertTrue(SceneManager.getInstance().isLayerShown);
        // Restart at 520,240 builds a new scene for level 1, and within 0.5 s the layer is no
        // longer shown.
        tap(520, 240);
        assertNotSame(game, Registry.sGameScene);
        assertSame(scene(), Registry.sGameScene);
        assertEquals(1, Registry.sGameScene.mLevel);
        idle(0.5f);
        assertFalse(SceneManager.getInstance().isLayerShown);
    }

    /** The win board's glow stars: '*' landed on its dark star, '-' not. */
    private static String stars(final GameScene pGame) throws Exception {
        // Compares each glow star's position with its dark star's exactly. A star still in flight
        // or elsewhere reads '-'.
        String stars = "";
        for (int i = 1; i <= 3; i++) {
            final IEntity glow = entity(pGame, "star" + i);
            final IEntity dark = entity(pGame, "blackstar" + i);
            stars += glow.getX() == dark.getX() && glow.getY() == dark.getY() ? '*' : '-';
        }
        return stars;
    }

    /**
     * Reads a private field of the given scene by name; it is used for the boards, the buttons and
     * the stars.
     */
    private static IEntity entity(final GameScene pGame, final String pName) throws Exception {
        return field(GameScene.class, pGame, pName);
    }
}
