/*
 * Builds the splash by placing the splash image at the camera's centre. On disposal it asks the
 * resources manager to unload the splash screen, then detaches and disposes the sprite and the
 * scene itself.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image at the centre of the camera, shown while the menu loads.
 */
public class SplashScene extends BaseScene
{
    private Sprite splash;

    @Override
    public void createScene() {
        splash = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_region, vbom);
        attachChild(splash);
    }

    /**
     * Back presses are ignored while the splash is shown.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        // createScene must have run before this method, since splash is set only there.
        resourcesManager.unloadSplashScreen();
        splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
    }
}
