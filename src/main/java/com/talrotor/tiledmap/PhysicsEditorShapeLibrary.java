package com.talrotor.tiledmap;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.shape.IShape;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Named body shapes read from the XML that PhysicsEditor exports for AndEngine:
 *
 * <pre>
 * &lt;bodydef&gt;
 *   &lt;bodies&gt;
 *     &lt;body name="t"&gt;
 *       &lt;fixture density="1" friction="0.5" restitution="0.2" filter_categoryBits="1"
 *                filter_groupIndex="0" filter_maskBits="65535" isSensor="false"&gt;
 *         &lt;polygon&gt;-32, -28 ,  32, -28 ,  0, 28&lt;/polygon&gt;
 *       &lt;/fixture&gt;
 *     &lt;/body&gt;
 *   &lt;/bodies&gt;
 * &lt;/bodydef&gt;
 * </pre>
 *
 * A body has one or more fixtures and a fixture one or more polygons; each polygon becomes a
 * fixture of the body with its fixture's values. A polygon lists x, y pairs separated by commas
 * (3 to 8 vertices of a convex polygon), in pixels around the sprite's centre with y pointing up.
 * A missing attribute takes Box2D's default (density 0, friction 0.2, restitution 0, category 1,
 * group 0, mask 65535, not a sensor).
 */
public class PhysicsEditorShapeLibrary {

    private static final float PIXEL_TO_METER_RATIO = 32.0f;

    private final HashMap<String, ArrayList<FixtureShape>> mBodies = new HashMap<String, ArrayList<FixtureShape>>();

    /**
     * Reads every body of the asset, replacing bodies of the same name read before.
     */
    public void open(Context pContext, String pAssetPath) {
        try {
            final InputStream in = pContext.getAssets().open(pAssetPath);
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            in.close();
            final NodeList bodies = document.getElementsByTagName("body");
            for (int i = 0; i < bodies.getLength(); i++) {
                final Element body = (Element) bodies.item(i);
                final ArrayList<FixtureShape> fixtureShapes = new ArrayList<FixtureShape>();
                final NodeList fixtures = body.getElementsByTagName("fixture");
                for (int j = 0; j < fixtures.getLength(); j++) {
                    final Element fixture = (Element) fixtures.item(j);
                    final FixtureDef fixtureDef = new FixtureDef();
                    fixtureDef.density = Float.parseFloat(attribute(fixture, "density", "0"));
                    fixtureDef.friction = Float.parseFloat(attribute(fixture, "friction", "0.2"));
                    fixtureDef.restitution = Float.parseFloat(attribute(fixture, "restitution", "0"));
                    fixtureDef.isSensor = Boolean.parseBoolean(attribute(fixture, "isSensor", "false"));
                    fixtureDef.filter.categoryBits = (short) Integer.parseInt(attribute(fixture, "filter_categoryBits", "1"));
                    fixtureDef.filter.groupIndex = (short) Integer.parseInt(attribute(fixture, "filter_groupIndex", "0"));
                    fixtureDef.filter.maskBits = (short) Integer.parseInt(attribute(fixture, "filter_maskBits", "65535"));
                    final NodeList polygons = fixture.getElementsByTagName("polygon");
                    for (int k = 0; k < polygons.getLength(); k++) {
                        final String[] numbers = polygons.item(k).getTextContent().trim().split("[,\\s]+");
                        final Vector2[] vertices = new Vector2[numbers.length / 2];
                        for (int v = 0; v < vertices.length; v++) {
                            vertices[v] = new Vector2(Float.parseFloat(numbers[2 * v]) / PIXEL_TO_METER_RATIO,
                                    Float.parseFloat(numbers[2 * v + 1]) / PIXEL_TO_METER_RATIO);
                        }
                        fixtureShapes.add(new FixtureShape(fixtureDef, vertices));
                    }
                }
                mBodies.put(body.getAttribute("name"), fixtureShapes);
            }
        } catch (final Exception e) {
            throw new IllegalStateException("Cannot read the shapes in " + pAssetPath, e);
        }
    }

    /**
     * Builds a dynamic body of the named shape at the scene centre of pShape.
     */
    public Body createBody(String pName, IShape pShape, PhysicsWorld pPhysicsWorld) {
        final ArrayList<FixtureShape> fixtureShapes = mBodies.get(pName);
        if (fixtureShapes == null) {
            throw new IllegalArgumentException("No shape named \"" + pName + "\" in the shape library");
        }
        final float[] center = pShape.getSceneCenterCoordinates();
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO, center[1] / PIXEL_TO_METER_RATIO);
        final Body body = pPhysicsWorld.createBody(bodyDef);
        for (FixtureShape fixtureShape : fixtureShapes) {
            final PolygonShape polygon = new PolygonShape();
            polygon.set(fixtureShape.mVertices);
            fixtureShape.mFixtureDef.shape = polygon;
            body.createFixture(fixtureShape.mFixtureDef);
            polygon.dispose();
        }
        return body;
    }

    private static String attribute(Element pElement, String pName, String pDefault) {
        return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : pDefault;
    }

    /**
     * One polygon of a fixture, with the fixture's values.
     */
    private static class FixtureShape {
        final FixtureDef mFixtureDef;
        final Vector2[] mVertices;

        FixtureShape(FixtureDef pFixtureDef, Vector2[] pVertices) {
            this.mFixtureDef = pFixtureDef;
            this.mVertices = pVertices;
        }
    }
}
