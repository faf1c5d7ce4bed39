// Stand-in for AndEngine's Camera: keeps the view rectangle, the HUD and the chase entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * The part of the scene that is shown, in scene coordinates.
 */
public class Camera {
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private HUD mHUD;
    private IEntity mChaseEntity;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mXMin = pX;
        this.mXMax = pX + pWidth;
        this.mYMin = pY;
        this.mYMax = pY + pHeight;
    }

    public float getXMin() {
        return this.mXMin;
    }

    public float getYMin() {
        return this.mYMin;
    }

    public float getYMax() {
        return this.mYMax;
    }

    public float getWidth() {
        return this.mXMax - this.mXMin;
    }

    public float getHeight() {
        return this.mYMax - this.mYMin;
    }

    public float getCenterX() {
        return (this.mXMin + this.mXMax) * 0.5f;
    }

    public float getCenterY() {
        return (this.mYMin + this.mYMax) * 0.5f;
    }

    /**
     * Moves the view so that its centre is at the given point; its size stays.
     */
    public void setCenter(final float pCenterX, final float pCenterY) {
        final float dX = pCenterX - this.getCenterX();
        final float dY = pCenterY - this.getCenterY();
        this.mXMin += dX;
        this.mXMax += dX;
        this.mYMin += dY;
        this.mYMax += dY;
    }

    public HUD getHUD() {
        return this.mHUD;
    }

    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
        if (pHUD != null) {
            pHUD.setCamera(this);
        }
    }

    public boolean hasHUD() {
        return this.mHUD != null;
    }

    public void setChaseEntity(final IEntity pChaseEntity) {
        this.mChaseEntity = pChaseEntity;
    }

    /**
     * Updates the HUD, then centres the view on the chase entity, if any.
     */
    public void onUpdate(final float pSecondsElapsed) {
        if (this.mHUD != null) {
            this.mHUD.onUpdate(pSecondsElapsed);
        }
        if (this.mChaseEntity != null) {
            final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
            this.setCenter(center[0], center[1]);
        }
    }
}
