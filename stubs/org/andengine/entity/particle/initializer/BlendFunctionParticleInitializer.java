// Stand-in for AndEngine's BlendFunctionParticleInitializer: keeps its source and destination blend factors (no particles are simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    protected final int mBlendFunctionSource, mBlendFunctionDestination;

    public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
        this.mBlendFunctionSource = pBlendFunctionSource;
        this.mBlendFunctionDestination = pBlendFunctionDestination;
    }
}
