package com.ixsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talrotor.base.GameData;
import com.talrotor.base.Registry;
import com.talrotor.levelselect.LevelSelector;
import com.talrotor.levelselect.WorldSelector;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.LevelSelectScene;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.WorldSelectScene;


import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.junit.Test;

/**
 * World select and level select: opening, going back and locking by progress. Tiles in screen
 * pixels: worlds 1-3 at x 220, 400, 580 on y 200, worlds 4-6 on y 353; levels 1-5 at x 180 to 620
 * (110 apart) on y 150, levels 6-10 on y 260, 11-15 on y 370. The HUD back button is at 68,405.
 */
public class SelectTest extends GameTestCase {

    /** World select: the back button and back key return to the menu; a world tile opens its chapter. */
    @Test
    public void worldSelectOpensChapterAndGoesBack() {
        start();
        tap(600, 144);
        assertTrue(scene() instanceof WorldSelectScene);
        tap(68, 405);
        assertTrue(scene() instanceof MainMenuScene);
        tap(600, 144);
        back();
        assertTrue(scene() instanceof MainMenuScene);
        tap(600, 144);
        tap(220, 200);
        assertTrue(scene() instanceof LevelSelectScene);
        assertEquals(1, GameData.getInstance().SelectedChapter);
    }

    /** Level select: the back button and back key return to world select; a level tile opens its level. */
    @Test
    public void levelSelectOpensLevelAndGoesBack() {
        start();
        tap(600, 144);
        tap(220, 200);
        tap(68, 405);
        assertTrue(scene() instanceof WorldSelectScene);
        tap(220, 200);
        back();
        assertTrue(scene() instanceof WorldSelectScene);
        tap(220, 200);
        tap(180, 150);
        assertTrue(scene() instanceof GameScene);
        assertSame(scene(), Registry.sGameScene);
        assertEquals(1, Registry.sGameScene.mChapter);
        assertEquals(1, Registry.sGameScene.mLevel);
    }

    /** Progress 30 opens 30 / 15 + 1 = 3 worlds; a locked tile only clicks. */
    @Test
    public void worldTilesUnlockByProgress() throws Exception {
        progress(30);
        start();
        tap(600, 144);
        assertEquals("ooo###", locks());
        final Sound click = click();
        tap(220, 353);
        assertTrue(click.isPlaying());
        assertTrue(scene() instanceof WorldSelectScene);
        tap(580, 200);
        assertTrue(scene() instanceof LevelSelectScene);
        assertEquals(3, GameData.getInstance().SelectedChapter);
    }

    /** Progress 17 opens levels 1 and 2 of chapter 2: (2 - 1) * 15 + n > 17 is locked. */
    @Test
    public void levelTilesUnlockByProgressOfTheChapter() throws Exception {
        progress(17);
        start();
        tap(600, 144);
        tap(400, 200);
        assertEquals("oo#############", locks());
        final Sound click = click();
        tap(400, 150);
        assertTrue(click.isPlaying());
        assertTrue(scene() instanceof LevelSelectScene);
        tap(290, 150);
        assertTrue(scene() instanceof GameScene);
        assertEquals(2, Registry.sGameScene.mChapter);
        assertEquals(2, Registry.sGameScene.mLevel);
    }

    /** The click sound, stopped, so a later play shows. */
    private static Sound click() throws Exception {
        final Sound click = field(SFXManager.class, null, "mClick");
        click.stop();
        return click;
    }

    /** The shown selector's tiles in order: 'o' open, '#' locked. */
    private static String locks() {
        final StringBuilder locks = new StringBuilder();
        for (int i = 0; i < scene().getChildCount(); i++) {
            final IEntity selector = scene().getChildByIndex(i);
            if (selector instanceof WorldSelector || selector instanceof LevelSelector) {
                for (int t = 0; t < selector.getChildCount(); t++) {
                    final IEntity tile = selector.getChildByIndex(t);
                    final boolean locked = tile instanceof WorldSelector.LevelTile
                            ? ((WorldSelector.LevelTile) tile).isLocked()
                            : ((LevelSelector.LevelTile) tile).isLocked();
                    locks.append(locked ? '#' : 'o');
                }
            }
        }
        return locks.toString();
    }
}
