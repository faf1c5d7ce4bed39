// Stand-in for AndEngine's ExpireParticleInitializer: keeps its lifetime range in seconds (no particles are simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    protected final float mMinLifeTime, mMaxLifeTime;

    public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
        this.mMinLifeTime = pMinLifeTime;
        this.mMaxLifeTime = pMaxLifeTime;
    }
}
