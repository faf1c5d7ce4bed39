package com.talrotor.base;

import org.andengine.entity.scene.CameraScene;

/**
 * A layer that SceneManager shows on the camera's HUD over the current scene. It is loaded the
 * first time it is shown.
 */
public abstract class ManagedLayer extends CameraScene {

    private boolean mIsLoaded = false;

    public ManagedLayer() {
        super();
        // A layer lies over the scene, so it draws no background of its own.
        this.setBackgroundEnabled(false);
    }

    /**
     * Called by SceneManager.showLayer once the layer is on the HUD.
     */
    public void onShowManagedLayer() {
        if (!mIsLoaded) {
            onLoadLayer();
            mIsLoaded = true;
        }
        onShowLayer();
    }

    public abstract void onLoadLayer();

    public abstract void onShowLayer();

    public abstract void onHideLayer();

    public abstract void onUnloadLayer();
}
