// Stand-in for AndEngine's Box2D extension PhysicsWorld: keeps a real libGDX World and its connectors.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Wraps a Box2D world; a subclass steps it and then moves the connected entities onto their bodies.
 */
public abstract class PhysicsWorld implements IUpdateHandler {

    /**
     * Holds a real libGDX World, but unlike the library's PhysicsWorld, whose onUpdate steps the
     * world and then updates its connectors, this class is abstract and leaves both to a subclass.
     */
    protected final World mWorld;
    protected final int mVelocityIterations;
    protected final int mPositionIterations;
    protected final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
            final int pPositionIterations) {
        this.mWorld = new World(pGravity, pAllowSleep);
        this.mVelocityIterations = pVelocityIterations;
        this.mPositionIterations = pPositionIterations;
    }

    protected void updatePhysicsConnectors() {
        for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
            this.mPhysicsConnectors.get(i).update();
        }
    }

    public World getWorld() {
        return this.mWorld;
    }

    public Body createBody(final BodyDef pBodyDef) {
        return this.mWorld.createBody(pBodyDef);
    }

    public void destroyBody(final Body pBody) {
        this.mWorld.destroyBody(pBody);
    }

    public void setContactListener(final ContactListener pContactListener) {
        this.mWorld.setContactListener(pContactListener);
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        this.mPhysicsConnectors.add(pPhysicsConnector);
    }

    public void clearPhysicsConnectors() {
        this.mPhysicsConnectors.clear();
    }

    public void dispose() {
        this.mWorld.dispose();
    }
}
