// Stand-in for AndEngine's AlphaParticleModifier: keeps its time span and alpha range (no particles are simulated).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    protected final float mFromTime, mToTime, mFromAlpha, mToAlpha;

    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        this.mFromTime = pFromTime;
        this.mToTime = pToTime;
        this.mFromAlpha = pFromAlpha;
        this.mToAlpha = pToAlpha;
    }
}
