// Stand-in for AndEngine's HUD: the camera scene a Camera updates and offers touches to before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {

    public HUD() {
        this.setBackgroundEnabled(false);
    }
}
