/*
 * Drives levels through the shared test-case helpers (open, drag, tap, idle) and then checks the
 * game's static state: LineManager's line list and its body clean-up list, LanuchManager's
 * launchers and their drop pools, Registry's flags, the end panel's gauge and SFXManager's sounds.
 * Private members are read by name with field(...), so renaming those fields in the game breaks
 * these tests. Touch points are screen pixels whose y is 480 minus the scene y, and physics
 * positions are converted between pixels and Box2D units by a factor of 32. Sounds are stopped
 * before an action, so a later isPlaying shows a new play.
 */
package com.ixsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.utils.Array;
import com.talrotor.GameWorld.EndPanel.EndPanelSprite;
import com.talrotor.GameWorld.Lanuch.LanuchManager;
import com.talrotor.GameWorld.Lanuch.WaterSprite;
import com.talrotor.GameWorld.Line.CurveLineSprite;
import com.talrotor.GameWorld.Line.LineManager;
import com.talrotor.GameWorld.Line.LineSprite;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.ParallaxBackground2d;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;

/** A level: it is loaded, lines are drawn (straight and curved), edited and removed, drops launched and eaten. */
public class LevelTest extends GameTestCase {

    /** Stops the named sounds of SFXManager, so a later play shows. */
    private static void silence(final String... pNames) throws Exception {
        // The names are static field names of SFXManager, so each one is read with a null target.
        for (String name : pNames) {
            ((Sound) field(SFXManager.class, null, name)).stop();
        }
    }

    /**
     * Returns true as soon as any one of the named sounds is playing. With the eight piano names
     * this means at least one note played; it returns false only when none is.
     */
    private static boolean played(final String... pNames) throws Exception {
        for (String name : pNames) {
            if (((Sound) field(SFXManager.class, null, name)).isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the entity tree depth-first for a Text whose text equals pText exactly. The entity
     * itself is checked before its children, and a tree with no matching Text gives false.
     */
    private static boolean shows(final IEntity pEntity, final String pText) {
        if (pEntity instanceof Text && ((Text) pEntity).getText().toString().equals(pText)) {
            return true;
        }
        for (int i = 0; i < pEntity.getChildCount(); i++) {
            if (shows(pEntity.getChildByIndex(i), pText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the private currentResult of the end panel sprite held in Registry.endEntity. The eat
     * test waits while it is 0 and then expects one per drop eaten.
     */
    private static float gauge() throws Exception {
        return (Float) field(EndPanelSprite.class, Registry.endEntity, "currentResult");
    }

    /**
     * Indexes LineManager's line list in creation order. A removed line stays in the list: after
     * one line is cancelled and another drawn, the size is still 2.
     */
    private static LineSprite line(final int pIndex) {
        return LineManager.getInstance().mLines.get(pIndex);
    }

    /** The hint line of level 1-1, whose drops reach the end panel. */
    private void drawHint() {
        // The screen points 180,303 and 328,326 become scene points 180,177 and 328,154 (480 minus
        // y), a line about 149.8 long: the square root of 148² + 23².
        drag(180, 303, 328, 326);
    }

    /**
     * Takes the second vertex of the body's first fixture as an EdgeShape and scales it by 32 from
     * Box2D units to pixels, so the tests can compare it with the dragged end point in scene
     * coordinates.
     */
    private static Vector2 edgeEnd(final Body pBody) {
        final Vector2 v = new Vector2();
        ((EdgeShape) pBody.getFixtureList().get(0).getShape()).getVertex2(v);
        return v.scl(32);
    }

    @Test
    public void levelLoadBuildsMapHudAndIntros() throws Exception {
        final GameScene game = open(1, 1);
        assertEquals(1, game.mChapter);
        assertEquals(1, game.mLevel);
        assertTrue(shows(game.hud, "1 - 1"));
        assertTrue(shows(game.hud, "x 2"));
        // Level 1-1 grants two lines, matching the HUD's "x 2".
        assertEquals(2, game.lineNumber);
        assertSame(game.firstlayer, Registry.endEntity.getParent());
        assertEquals(1, LanuchManager.getInstance().mLanuchs.size());
        // the wall and the launcher's 20 drops
        assertEquals(21, game.mPhysicsWorld.getWorld().getBodyCount());
        assertTrue(game.isIntro);
        assertTrue(shows(game, "Touch & Drag"));

        // Opening another level replaces the state: the line list holds 1 after 1-2 and 2 after
        // 1-3, not a running total.
        assertEquals(1, open(1, 2).lineNumber);
        assertEquals(1, LineManager.getInstance().mLines.size());
        assertTrue(shows(scene(), "Drag #Blue Point# Down"));

        final GameScene third = open(1, 3);
        assertEquals(2, LineManager.getInstance().mLines.size());
        assertTrue(shows(third, "Touch #Red Point# to Remove"));
        final GameScene last = open(2, 15);
        assertTrue(shows(last, "This Magic Box will eat your Energy!"));
        // the chapter's own background
        final Object background = ((List<?>) field(ParallaxBackground2d.class, last.getBackground(), "mParallaxEntities")).get(0);
        assertSame(ResourcesManager.getInstance().mGame2BackgroundRegion,
                ((Sprite) field(ParallaxBackground2d.ParallaxBackground2dEntity.class, background, "mEntity")).getTextureRegion());
    }

    @Test
    public void dragDrawsALine() {
        final GameScene game = open(1, 1);
        drawHint();
        assertEquals(1, LineManager.getInstance().mLines.size());
        final LineSprite line = line(0);
        // The line's origin is the drag start in scene coordinates: x 180 and y 480 - 303 = 177.
        assertEquals(180, line.getX(), 0.5f);
        assertEquals(177, line.getY(), 0.5f);
        assertEquals(149.8f, line.getWidth(), 0.5f);
        assertEquals(new Vector2(328, 154).dst(edgeEnd(line.getLineBody())), 0, 1f);
        // Drawing a line uses up one of the two granted, so both the counter and its HUD text drop
        // to 1.
        assertEquals(1, game.lineNumber);
        assertEquals("x 1", game.lineNumberText.getText().toString());
    }

    @Test
    public void draggingTheBlueHandleRebuildsTheLine() {
        open(1, 1);
        drawHint();
        final LineSprite line = line(0);
        final Body old = line.getLineBody();
        // getSceneCenterCoordinates gives a scene y, which is turned back into a screen y (480 -
        // y) for the drag.
        final float[] handle = line.getRightPoint().getSceneCenterCoordinates();
        // Moving the handle to scene 280,277 from the origin 180,177 gives an offset of 100,100.
        // That is a length of 100·√2 ≈ 141.4 and a rotation of 315 degrees.
        drag(handle[0], 480 - handle[1], 280, 480 - 277);
        assertEquals(315, line.getRotation(), 0.5f);
        assertEquals(141.4f, line.getWidth(), 0.5f);
        // Moving the handle builds a new body, and the old one is queued in mNeedToCleanBody.
        assertNotSame(old, line.getLineBody());
        assertTrue(LineManager.getInstance().mNeedToCleanBody.contains(old));
        assertEquals(new Vector2(280, 277).dst(edgeEnd(line.getLineBody())), 0, 1f);
        // isEdited must be false again once the drag has ended.
        assertFalse(Registry.isEdited);
    }

    @Test
    public void redPointThenCancelRemovesTheLine() {
        final GameScene game = open(1, 1);
        drawHint();
        final LineSprite line = line(0);
        final Body body = line.getLineBody();
        // Tapping the line's start point arms the removal. It sets Registry.isRemoved and places
        // the cancel button at local x 0 and y half the line's height plus 64.
        tap(180, 303);
        assertTrue(Registry.isRemoved);
        assertEquals(0, line.getCancelButton().getX(), 0.01f);
        assertEquals(line.getHeight() * 0.5f + 64, line.getCancelButton().getY(), 0.01f);
        final float[] cancel = line.getCancelButton().getSceneCenterCoordinates();
        // Cancelling parks the line at y 10000 instead of detaching it. It also gives the line
        // back to the count (2 again) and queues its body for cleaning.
        tap(cancel[0], 480 - cancel[1]);
        assertTrue(line.isDead());
        assertEquals(10000, line.getY(), 0.01f);
        assertEquals(2, game.lineNumber);
        assertTrue(LineManager.getInstance().mNeedToCleanBody.contains(body));
        assertFalse(Registry.isRemoved);

        // a tap elsewhere calls the removal off
        drawHint();
        final LineSprite second = line(1);
        tap(180, 303);
        assertTrue(Registry.isRemoved);
        // The point 600,100 touches no line, so the removal is called off: the line lives on and
        // its cancel button is parked at x 10000.
        tap(600, 100);
        assertFalse(Registry.isRemoved);
        assertFalse(second.isDead());
        assertEquals(10000, second.getCancelButton().getX(), 0.01f);
        assertEquals(1, game.lineNumber);
        assertEquals(2, LineManager.getInstance().mLines.size());

        // a red point tapped while another line waits for removal parks that line's cancel button
        drag(250, 420, 350, 420);
        final LineSprite third = line(LineManager.getInstance().mLines.size() - 1);
        tap(180, 303);
        // While the second line waits for removal, tapping the third line's red point makes the
        // third one Registry.remove_Line and parks the second's cancel button.
        tap(250, 420);
        assertSame(third, Registry.remove_Line);
        assertEquals(10000, second.getCancelButton().getX(), 0.01f);
    }

    @Test
    public void launchersFireDropsThatBounceFallAndDie() throws Exception {
        open(1, 1);
        // After 1.2 s at least one drop of the first launcher must be active; the loop keeps the
        // last active drop in pool order.
        idle(1.2f);
        WaterSprite drop = null;
        for (WaterSprite water : LanuchManager.getInstance().mLanuchs.get(0).mWaters) {
            if (water.isActivted()) {
                drop = water;
            }
        }
        assertNotNull(drop);
        assertEquals(BodyDef.BodyType.DynamicBody, drop.getWaterBody().getType());
        assertTrue(drop.getWaterBody().getLinearVelocity().len() > 0);
        // without a line it falls below the screen and goes back to the pool
        for (int i = 0; i < 30 && drop.isActivted(); i++) {
            idle(0.05f);
        }
        assertFalse(drop.isActivted());
        assertEquals(BodyDef.BodyType.StaticBody, drop.getWaterBody().getType());

        // Any one of the eight piano notes counts; with the hint line drawn, one must play within
        // 2 s.
        final String[] piano = {"sPiano1", "sPiano2", "sPiano3", "sPiano4", "sPiano5", "sPiano6", "sPiano7", "sPiano8"};
        silence(piano);
        drawHint();
        idle(2f);
        assertTrue(played(piano));

        // In level 2-15 the test waits up to 100 steps of 0.05 s (5 s) for sDead.
        final GameScene mud = open(2, 15);
        silence("sDead");
        for (int i = 0; i < 100 && !played("sDead"); i++) {
            idle(0.05f);
        }
        assertTrue(played("sDead"));
        // the mud burst: the emitter moves from its parking place to the drop
        idle(0.05f);
        final PointParticleEmitter emitter = (PointParticleEmitter) field(GameScene.class, mud, "ppe");
        assertTrue(emitter.getCenterX() > 0 && emitter.getCenterY() > 0);
    }

    @Test
    public void dropReachingTheEndPanelIsEatenAndFillsTheGauge() throws Exception {
        open(1, 1);
        drawHint();
        silence("sEat");
        // the gauge fills when the panel icon's eating animation ends
        for (int i = 0; i < 100 && gauge() == 0; i++) {
            idle(0.05f);
        }
        assertEquals(1f, gauge(), 0);
        assertTrue(played("sEat"));

        // two drops reaching it together both count, though the second restarts the animation
        open(1, 1);
        // Takes two drops from the end of the pool (indices 19 and 18 of the 20), places them on
        // the end area (pixels divided by 32 for Box2D) and activates them by hand, so that both
        // arrive together.
        final float[] end = Registry.endArea.getSceneCenterCoordinates();
        for (int i = 0; i < 2; i++) {
            final WaterSprite drop = LanuchManager.getInstance().mLanuchs.get(0).mWaters.get(19 - i);
            drop.getWaterBody().setTransform(end[0] / 32, end[1] / 32, 0);
            drop.setActivted(true);
        }
        idle(1f);
        // Both drops count, giving 2, even though the second eat restarts the animation.
        assertEquals(2f, gauge(), 0);
    }

    @Test
    public void curveBecomesAChainOfSegmentsWithABodyEach() {
        final GameScene game = open(1, 1);
        final Array<Body> before = new Array<Body>();
        game.mPhysicsWorld.getWorld().getBodies(before);
        final LineManager lines = LineManager.getInstance();
        // A down at 300,300, four moves 20 px apart in x with y alternating 310 and 300, and an up
        // at 400,300 make five segments. Their x ranges are 300-320, 320-340, 340-360, 360-380 and
        // 380-400.
        lines.createCurive(TouchEvent.obtain(300, 300, TouchEvent.ACTION_DOWN));
        for (int i = 1; i <= 4; i++) {
            lines.createCurive(TouchEvent.obtain(300 + 20 * i, 300 + 10 * (i % 2), TouchEvent.ACTION_MOVE));
        }
        lines.createCurive(TouchEvent.obtain(400, 300, TouchEvent.ACTION_UP));
        final Array<Body> after = new Array<Body>();
        game.mPhysicsWorld.getWorld().getBodies(after);
        // Each segment brings its own body, so there are exactly 5 more bodies than before.
        assertEquals(before.size + 5, after.size);
        final List<CurveLineSprite> segments = new ArrayList<CurveLineSprite>();
        for (int i = 0; i < game.getChildCount(); i++) {
            if (game.getChildByIndex(i) instanceof CurveLineSprite) {
                segments.add((CurveLineSprite) game.getChildByIndex(i));
            }
        }
        assertEquals(5, segments.size());
        for (int i = 0; i < 5; i++) {
            // Segment i runs from x 300 + 20i to 320 + 20i, which shows that segments are added as
            // scene children in drawing order.
            assertEquals(300 + 20 * i, segments.get(i).getBirthX(), 0.01f);
            assertEquals(320 + 20 * i, segments.get(i).getEndX(), 0.01f);
        }
    }
}
