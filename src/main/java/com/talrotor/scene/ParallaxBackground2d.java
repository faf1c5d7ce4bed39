package com.talrotor.scene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * Background of a colour with entities laid over it in the order they are attached. The entities
 * are updated with the background.
 */
public class ParallaxBackground2d extends Background {

    private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

    public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
        this.mParallaxEntities.add(pParallaxEntity);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        for (int i = 0; i < this.mParallaxEntities.size(); i++) {
            this.mParallaxEntities.get(i).mEntity.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * An entity of the background with how fast it follows the parallax offset on each axis,
     * whether it repeats along each axis and whether it is culled when off-screen.
     */
    public static class ParallaxBackground2dEntity {
        final float mParallaxFactorX;
        final float mParallaxFactorY;
        final IEntity mEntity;
        final boolean mRepeatX;
        final boolean mRepeatY;
        final boolean mShouldCull;

        public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY,
                final IEntity pEntity, final boolean pRepeatX, final boolean pRepeatY,
                final boolean pShouldCull) {
            this.mParallaxFactorX = pParallaxFactorX;
            this.mParallaxFactorY = pParallaxFactorY;
            this.mEntity = pEntity;
            this.mRepeatX = pRepeatX;
            this.mRepeatY = pRepeatY;
            this.mShouldCull = pShouldCull;
        }
    }
}
