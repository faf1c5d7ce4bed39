// Stand-in for AndEngine's AlphaParticleInitializer: keeps its alpha (no particles are simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    protected final float mAlpha;

    public AlphaParticleInitializer(final float pAlpha) {
        this.mAlpha = pAlpha;
    }
}
