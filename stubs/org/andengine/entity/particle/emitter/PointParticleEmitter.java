// Stand-in for AndEngine's PointParticleEmitter: keeps its centre.
package org.andengine.entity.particle.emitter;

/**
 * Only stores a centre, unlike AndEngine's emitter, which places new particles there.
 */
public class PointParticleEmitter {
    private float mCenterX;
    private float mCenterY;

    public PointParticleEmitter(final float pCenterX, final float pCenterY) {
        this.mCenterX = pCenterX;
        this.mCenterY = pCenterY;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        this.mCenterX = pCenterX;
        this.mCenterY = pCenterY;
    }

    public float getCenterX() {
        return this.mCenterX;
    }

    public float getCenterY() {
        return this.mCenterY;
    }
}
