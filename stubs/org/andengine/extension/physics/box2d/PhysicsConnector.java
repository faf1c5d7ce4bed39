// Stand-in for AndEngine's Box2D extension PhysicsConnector: keeps copying a body's position and angle onto an entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

/**
 * After each physics step puts the entity at the body's position in pixels and turns it by minus the
 * body's angle (Box2D turns counterclockwise, entities clockwise).
 */
public class PhysicsConnector {

    private final IEntity mEntity;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition,
            final boolean pUpdateRotation) {
        this.mEntity = pEntity;
        this.mBody = pBody;
        this.mUpdatePosition = pUpdatePosition;
        this.mUpdateRotation = pUpdateRotation;
    }

    void update() {
        if (this.mUpdatePosition) {
            final Vector2 position = this.mBody.getPosition();
            this.mEntity.setPosition(position.x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT,
                    position.y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
        }
        if (this.mUpdateRotation) {
            this.mEntity.setRotation((float) -Math.toDegrees(this.mBody.getAngle()));
        }
    }
}
