// Stand-in for AndEngine's Box2D extension PhysicsFactory: keeps fixture definitions and box, circle and line bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;

/**
 * Builds Box2D bodies from pixel sizes, using PIXEL_TO_METER_RATIO_DEFAULT pixels per metre.
 */
public class PhysicsFactory {

    /**
     * AndEngine keeps this ratio in PhysicsConstants and gives each factory method an overload
     * taking another ratio; in this stub every body uses 32 pixels per metre.
     */
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
            final boolean pSensor) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        return fixtureDef;
    }

    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
            final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
        final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    /**
     * A box of the entity's scaled size, centred on the entity's scene centre and turned by its rotation.
     */
    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType,
            final FixtureDef pFixtureDef) {
        final PolygonShape shape = new PolygonShape();
        shape.setAsBox(pEntity.getWidth() * pEntity.getScaleX() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT,
                pEntity.getHeight() * pEntity.getScaleY() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createEntityBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    /**
     * A circle whose radius is half the entity's scaled width, centred on the entity's scene centre.
     */
    public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity,
            final BodyType pBodyType, final FixtureDef pFixtureDef) {
        final CircleShape shape = new CircleShape();
        shape.setRadius(pEntity.getWidth() * pEntity.getScaleX() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createEntityBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    /**
     * An edge between two scene points on a static body at the origin.
     */
    public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final float pX1, final float pY1,
            final float pX2, final float pY2, final FixtureDef pFixtureDef) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.StaticBody;
        final EdgeShape shape = new EdgeShape();
        shape.set(pX1 / PIXEL_TO_METER_RATIO_DEFAULT, pY1 / PIXEL_TO_METER_RATIO_DEFAULT,
                pX2 / PIXEL_TO_METER_RATIO_DEFAULT, pY2 / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(pPhysicsWorld, bodyDef, pFixtureDef, shape);
    }

    private static Body createEntityBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity,
            final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
        final float[] sceneCenter = pEntity.getSceneCenterCoordinates();
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(sceneCenter[0] / PIXEL_TO_METER_RATIO_DEFAULT,
                sceneCenter[1] / PIXEL_TO_METER_RATIO_DEFAULT);
        bodyDef.angle = (float) Math.toRadians(-pEntity.getRotation());
        return createBody(pPhysicsWorld, bodyDef, pFixtureDef, pShape);
    }

    private static Body createBody(final PhysicsWorld pPhysicsWorld, final BodyDef pBodyDef,
            final FixtureDef pFixtureDef, final Shape pShape) {
        final Body body = pPhysicsWorld.createBody(pBodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pFixtureDef.shape = null;
        pShape.dispose();
        return body;
    }
}
