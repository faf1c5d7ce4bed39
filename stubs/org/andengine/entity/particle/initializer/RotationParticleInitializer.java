// Stand-in for AndEngine's RotationParticleInitializer: keeps its rotation range (no particles are simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    protected final float mMinRotation, mMaxRotation;

    public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
        this.mMinRotation = pMinRotation;
        this.mMaxRotation = pMaxRotation;
    }
}
