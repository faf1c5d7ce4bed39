// Stand-in for AndEngine's SpriteParticleSystem: a particle system of sprites.
package org.andengine.entity.particle;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends ParticleSystem<Sprite> {
    public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // Texture region ignored: unlike AndEngine, this stub creates no sprite particles.
        super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
    }
}
