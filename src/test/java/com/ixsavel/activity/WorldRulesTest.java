/*
 * Checks game rules on levels opened through the base class: how a dragged line is capped and
 * counted, how the end panel's gauge is clamped, drained and drawn, how WorldContact matches
 * contacts and reads user data, where Entities places each kind of level object and which Box2D
 * body it builds, and how the shape library turns a named shape into fixtures. Private end panel
 * fields are read by name through the base class's field helper. New bodies are found by comparing
 * the world's body list before and after an object is added, and meters are pixels divided by 32.
 */
package com.ixsavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.talrotor.GameWorld.EndPanel.EndPanelSprite;
import com.talrotor.GameWorld.Lanuch.LanuchManager;
import com.talrotor.GameWorld.Lanuch.LanuchSprite;
import com.talrotor.GameWorld.Line.LineManager;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.WorldContact;
import com.talrotor.tiledmap.Entities;
import com.talrotor.tiledmap.PhysicsEditorShapeLibrary;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** The rules under lines, the end panel, contacts, level objects and body shapes. */
public class WorldRulesTest extends GameTestCase {

    /**
     * The panel's private gauge value, read as a Float.
     */
    private static float gauge(final EndPanelSprite pPanel) throws Exception {
        return (Float) field(EndPanelSprite.class, pPanel, "currentResult");
    }

    /**
     * Frame index of the panel's resultProcess sprite, that is, the gauge as it is drawn.
     */
    private static int frame(final EndPanelSprite pPanel) throws Exception {
        return ((AnimatedSprite) field(EndPanelSprite.class, pPanel, "resultProcess")).getCurrentTileIndex();
    }

    @Test
    public void linesAreClampedTo150AndNoneAreDrawnWhenNoneAreLeft() {
        final GameScene game = open(1, 1);
        // A 300-pixel drag is cut to the 150-pixel cap; the edge's second vertex, times 32, lands
        // at x 100 + 150 = 250 and y 480 - 400 = 80, because screen y runs down and world y runs
        // up.
        drag(100, 400, 400, 400);
        final Body body = LineManager.getInstance().mLines.get(0).getLineBody();
        assertEquals(150, LineManager.getInstance().mLines.get(0).getWidth(), 0.01f);
        final Vector2 end = new Vector2();
        ((EdgeShape) body.getFixtureList().get(0).getShape()).getVertex2(end);
        assertEquals(250, end.x * 32, 0.5f);
        assertEquals(80, end.y * 32, 0.5f);

        // After this second line the count is 0, so the next drag draws nothing: the list stays at
        // two lines and the counter text reads "x 0".
        drag(100, 440, 200, 440);
        assertEquals(0, game.lineNumber);
        drag(100, 300, 200, 300);
        assertEquals(2, LineManager.getInstance().mLines.size());
        assertEquals(0, game.lineNumber);
        assertEquals("x 0", game.lineNumberText.getText().toString());
    }

    @Test
    public void gaugeClampsShowsPercentOver20AndWinsAtTheTarget() throws Exception {
        final GameScene game = open(1, 1);
        final EndPanelSprite panel = Registry.endEntity;
        // A negative amount leaves the gauge at its floor of 0 and frame 0.
        panel.updateResultProcess(-2);
        assertEquals(0, gauge(panel), 0);
        assertEquals(0, frame(panel));
        // After 1 and then 2 the frames are 1 and 3, and no attempt has been counted yet.
        panel.updateResultProcess(1);
        assertEquals(1, frame(panel));
        panel.updateResultProcess(2);
        assertEquals(3, frame(panel));
        assertEquals(0, game.mAttempts);
        // 9 stops the gauge at 5 with frame 4, and reaching that point must raise mAttempts above
        // 0.
        panel.updateResultProcess(9);
        assertEquals(5, gauge(panel), 0);
        assertEquals(4, frame(panel));
        assertTrue(game.mAttempts > 0);
    }

    @Test
    public void drainingPanelLosesOneEvery155Seconds() throws Exception {
        open(1, 5);
        final EndPanelSprite panel = Registry.endEntity;
        // This level's end panel drains.
        assertTrue(panel.isLou());
        panel.updateResultProcess(2);
        // Elapsed time adds up across updates: 1.55 s takes the gauge from 2 to 1, a further 1.5 s
        // is not enough, the next 0.06 s makes 1.56 s and takes it to 0, and the gauge never goes
        // below 0.
        panel.onUpdate(1.55f);
        assertEquals(1, gauge(panel), 0);
        panel.onUpdate(1.5f);
        assertEquals(1, gauge(panel), 0);
        panel.onUpdate(0.06f);
        assertEquals(0, gauge(panel), 0);
        panel.onUpdate(1.55f);
        assertEquals(0, gauge(panel), 0);
    }

    /**
     * A dynamic circle of radius 1 m and density 1 at the given point, for contact tests in a bare
     * World.
     */
    private static Body circle(final World pWorld, final float pX, final float pY) {
        final BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.position.set(pX, pY);
        final Body body = pWorld.createBody(def);
        final CircleShape shape = new CircleShape();
        shape.setRadius(1);
        body.createFixture(shape, 1);
        shape.dispose();
        return body;
    }

    @Test
    public void contactsMatchEitherOrderAndUserDataPrefersA() {
        final World world = new World(new Vector2(), false);
        final Body a = circle(world, 0, 0);
        // Centres 1.5 m apart with radii of 1 m overlap, so this pair touches.
        circle(world, 1.5f, 0);
        // overlapping boxes around circles that do not touch
        circle(world, 10, 0);
        circle(world, 11.6f, 1.6f);
        // One step creates the contacts; the far pair's centres are sqrt(1.6² + 1.6²) ≈ 2.26 m
        // apart, more than the radii sum of 2, so their contact is not touching.
        world.step(1 / 60f, 8, 3);
        Contact touching = null, apart = null;
        for (Contact contact : world.getContactList()) {
            // The contact that holds body a is the touching one.
            if (contact.getFixtureA().getBody() == a || contact.getFixtureB().getBody() == a) {
                touching = contact;
            } else {
                apart = contact;
            }
        }
        // Both constructor arguments are null; the two methods tested here must work without them.
        final WorldContact rules = new WorldContact(null, null);
        // With a touching contact, the first call pairs the 1st string with the 2nd and the 3rd
        // with the 4th, the second call matches them crosswise, and a mismatch or a null fails; a
        // contact that is not touching fails even with matching strings.
        assertTrue(rules.isTouching(touching, "block", "block", "water", "water"));
        assertTrue(rules.isTouching(touching, "water", "block", "block", "water"));
        assertFalse(rules.isTouching(touching, "block", "block", "block", "water"));
        assertFalse(rules.isTouching(touching, null, "block", "water", "water"));
        assertFalse(rules.isTouching(touching, "block", "block", null, "water"));
        assertFalse(rules.isTouching(apart, "block", "block", "water", "water"));
        world.dispose();

        final HashMap<String, String> first = new HashMap<String, String>();
        final HashMap<String, String> second = new HashMap<String, String>();
        first.put("type", "block");
        second.put("type", "water");
        second.put("index", "7");
        // A key in both maps gives the first map's value, a key in one map gives that value, and a
        // key in neither gives null.
        assertEquals("block", rules.findUserData(first, second, "type"));
        assertEquals("7", rules.findUserData(first, second, "index"));
        assertNull(rules.findUserData(first, second, "size"));
    }

    /** Adds one object as a level does and returns the bodies it made. */
    private static Array<Body> add(final GameScene pGame, final String pType, final int pX, final int pY,
            final int pW, final int pH, final String... pProperties) {
        // Bodies already in the world are recorded so that only those this object creates are
        // returned, compared by identity.
        final Array<Body> before = new Array<Body>();
        pGame.mPhysicsWorld.getWorld().getBodies(before);
        final HashMap<String, String> properties = new HashMap<String, String>();
        // pProperties alternates keys and values.
        for (int i = 0; i < pProperties.length; i += 2) {
            properties.put(pProperties[i], pProperties[i + 1]);
        }
        Entities.addEntity(ResourcesManager.getInstance().activity, pGame, pX, pY, pW, pH, pType, 800f, 480f, properties);
        final Array<Body> after = new Array<Body>();
        pGame.mPhysicsWorld.getWorld().getBodies(after);
        final Array<Body> added = new Array<Body>();
        for (Body body : after) {
            if (!before.contains(body, true)) {
                added.add(body);
            }
        }
        return added;
    }

    /**
     * Requires exactly one new body of the given Box2D type whose user data map has the given
     * "type".
     */
    private static Body assertBody(final Array<Body> pBodies, final BodyDef.BodyType pType, final String pUserType) {
        assertEquals(1, pBodies.size);
        final Body body = pBodies.get(0);
        assertEquals(pType, body.getType());
        assertEquals(pUserType, ((Map<?, ?>) body.getUserData()).get("type"));
        return body;
    }

    @Test
    public void levelObjectsLandAtTheirCentreWithTheirBodies() {
        final GameScene game = open(1, 1);
        // Objects are given by their top-left corner with y down: the wall's centre is x 100 +
        // 40/2 = 120 and y 480 - (50 + 20/2) = 420, then divided by 32.
        final Body wall = assertBody(add(game, "wall", 100, 50, 40, 20), BodyDef.BodyType.StaticBody, "wall");
        assertEquals(new Vector2(120 / 32f, 420 / 32f), wall.getPosition());
        // A circle's body has user type block; its centre is 300 + 32 = 332 and 480 - (100 + 32) =
        // 348.
        final Body circle = assertBody(add(game, "circle", 300, 100, 64, 64), BodyDef.BodyType.StaticBody, "block");
        assertEquals(332 / 32f, circle.getPosition().x, 0.001f);
        assertEquals(348 / 32f, circle.getPosition().y, 0.001f);
        assertBody(add(game, "block", 100, 200, 128, 24, "rotate", "90"), BodyDef.BodyType.StaticBody, "block");
        // A rotate of 45 degrees becomes a body angle of -pi/4, the opposite direction to Box2D's
        // positive angle.
        final Body rbox = assertBody(add(game, "rbox", 200, 200, 48, 48, "rotate", "45"), BodyDef.BodyType.StaticBody, "block");
        assertEquals(-Math.PI / 4, rbox.getAngle(), 0.001f);
        // Triangles and stars get kinematic bodies; the other shapes here get static ones.
        assertBody(add(game, "triangle", 300, 200, 64, 56, "rotate", "0"), BodyDef.BodyType.KinematicBody, "block");
        assertBody(add(game, "star", 400, 200, 64, 64, "rotate", "0"), BodyDef.BodyType.KinematicBody, "block");
        assertBody(add(game, "bigbox", 500, 200, 64, 64), BodyDef.BodyType.StaticBody, "block");
        // A removeblock is typed remove and is also appended to mRemoves.
        final int removes = game.mRemoves.size();
        assertBody(add(game, "removeblock", 600, 200, 64, 64), BodyDef.BodyType.StaticBody, "remove");
        assertEquals(removes + 1, game.mRemoves.size());

        // The end panel adds no body; its centre is 490 + 80/2 = 530 and 480 - (282 + 96/2) = 150,
        // it drains because isLou is true, and its collision area is the one kept in
        // Registry.endArea.
        assertEquals(0, add(game, "end", 490, 282, 80, 96, "isLou", "true").size);
        assertEquals(530, Registry.endEntity.getX(), 0.01f);
        assertEquals(150, Registry.endEntity.getY(), 0.01f);
        assertTrue(Registry.endEntity.isLou());
        assertSame(Registry.endEntity.getCollidesArea(), Registry.endArea);
        // The new launcher is found at the list size from before the add.
        final int launchers = LanuchManager.getInstance().mLanuchs.size();
        // a launcher brings its 20 drops
        assertEquals(20, add(game, "lanuch", 76, 276, 48, 48, "rotate", "45", "force", "11.5").size);
        final LanuchSprite launcher = LanuchManager.getInstance().mLanuchs.get(launchers);
        // Its centre is 76 + 24 = 100 and 480 - (276 + 24) = 180.
        assertEquals(100, launcher.getX(), 0.01f);
        assertEquals(180, launcher.getY(), 0.01f);
        // A setting object builds nothing and copies lineN0 into Registry.LevelLineNo and resultNo
        // into Registry.LevelTargetResult.
        assertEquals(0, add(game, "setting", 0, 0, 0, 0, "lineN0", "7", "resultNo", "9").size);
        assertEquals(7, Registry.LevelLineNo);
        assertEquals(9, Registry.LevelTargetResult);

        // an object without a type is harmless: nothing is added
        final int children = game.lastlayer.getChildCount() + game.firstlayer.getChildCount();
        assertEquals(0, add(game, "", 10, 10, 32, 32, "rotate", "0").size);
        assertEquals(children, game.lastlayer.getChildCount() + game.firstlayer.getChildCount());
    }

    @Test
    public void shapeLibraryBuildsTheNamedBodies() {
        final GameScene game = open(1, 1);
        final PhysicsEditorShapeLibrary library = ResourcesManager.getInstance().physicsEditorShapeLibrary;
        // A 10 by 10 rectangle at 64, 96 pixels, so the body lands at 64/32, 96/32 = 2, 3 m.
        final Rectangle shape = new Rectangle(64, 96, 10, 10, ResourcesManager.getInstance().vbom);
        final Body triangle = library.createBody("t", shape, game.mPhysicsWorld);
        assertEquals(new Vector2(2, 3), triangle.getPosition());
        assertEquals(1, triangle.getFixtureList().size);
        final Fixture fixture = triangle.getFixtureList().get(0);
        // Shape "t" is one three-vertex polygon with density 10, friction 0.2 and restitution 0.8,
        // whose highest vertex is 28 pixels up, or 28/32 m.
        assertEquals(10, fixture.getDensity(), 0.001f);
        assertEquals(0.2f, fixture.getFriction(), 0.001f);
        assertEquals(0.8f, fixture.getRestitution(), 0.001f);
        final PolygonShape polygon = (PolygonShape) fixture.getShape();
        assertEquals(3, polygon.getVertexCount());
        final Vector2 vertex = new Vector2();
        float top = 0;
        for (int i = 0; i < 3; i++) {
            polygon.getVertex(i, vertex);
            top = Math.max(top, vertex.y);
        }
        assertEquals(28 / 32f, top, 0.001f);

        // large_star_glow builds five fixtures of four vertices each, all with restitution 0.8.
        final Body star = library.createBody("large_star_glow", shape, game.mPhysicsWorld);
        assertEquals(5, star.getFixtureList().size);
        for (Fixture part : star.getFixtureList()) {
            assertEquals(4, ((PolygonShape) part.getShape()).getVertexCount());
            assertEquals(0.8f, part.getRestitution(), 0.001f);
        }
        // An unknown name must throw IllegalArgumentException with the name in its message.
        try {
            library.createBody("square", shape, game.mPhysicsWorld);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("square"));
        }
    }
}
