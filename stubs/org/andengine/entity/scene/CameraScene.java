// Stand-in for AndEngine's CameraScene: a scene laid out in its camera's view, touched in camera-relative coordinates.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene fixed to the camera: its (0, 0) is the bottom-left corner of the camera's view.
 */
public class CameraScene extends Scene {
    protected Camera mCamera;

    public CameraScene() {
        this(null);
    }

    public CameraScene(final Camera pCamera) {
        this.mCamera = pCamera;
    }

    public void setCamera(final Camera pCamera) {
        this.mCamera = pCamera;
    }

    /**
     * Takes a touch in scene coordinates and hands it on relative to the camera's bottom-left
     * corner.
     */
    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (this.mCamera == null) {
            return super.onSceneTouchEvent(pSceneTouchEvent);
        }
        return super.onSceneTouchEvent(TouchEvent.obtain(pSceneTouchEvent.getX() - this.mCamera.getXMin(),
                pSceneTouchEvent.getY() - this.mCamera.getYMin(), pSceneTouchEvent.getAction()));
    }
}
