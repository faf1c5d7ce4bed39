// Stand-in for AndEngine's ParticleSystem: an entity keeping its rates, limit, initializers and modifiers; no particles are simulated.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends IEntity> extends Entity {
    protected final float mRateMinimum;
    protected final float mRateMaximum;
    protected final int mParticlesMaximum;
    protected final List<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
    protected final List<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();

    public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
        super(0, 0);
        this.mRateMinimum = pRateMinimum;
        this.mRateMaximum = pRateMaximum;
        this.mParticlesMaximum = pParticlesMaximum;
    }

    public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
        this.mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
        this.mParticleModifiers.add(pParticleModifier);
    }

    /**
     * Empty body in this stub, so spawning is never toggled, unlike AndEngine, where disabling it
     * stops new particles while existing ones live on.
     */
    public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
    }
}
