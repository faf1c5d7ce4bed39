// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld: keeps stepping in fixed time steps.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps the world in fixed 1/stepsPerSecond steps out of the time it accumulates, at most
 * MAXIMUM_STEPS_PER_UPDATE per update; time beyond that is dropped.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {

    private static final int MAXIMUM_STEPS_PER_UPDATE = 4;

    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
            final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        this.mTimeStep = 1.0f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        this.mSecondsElapsedAccumulator += pSecondsElapsed;
        int steps = 0;
        while (this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < MAXIMUM_STEPS_PER_UPDATE) {
            this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
            this.mSecondsElapsedAccumulator -= this.mTimeStep;
            steps++;
        }
        if (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
            this.mSecondsElapsedAccumulator = 0;
        }
        this.updatePhysicsConnectors();
    }

    @Override
    public void reset() {
        this.mSecondsElapsedAccumulator = 0;
    }
}
