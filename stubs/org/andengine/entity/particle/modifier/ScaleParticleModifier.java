// Stand-in for AndEngine's ScaleParticleModifier: keeps its time span and scale range (no particles are simulated).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    protected final float mFromTime, mToTime, mFromScale, mToScale;

    public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
        this.mFromTime = pFromTime;
        this.mToTime = pToTime;
        this.mFromScale = pFromScale;
        this.mToScale = pToScale;
    }
}
