// Stand-in for AndEngine's Scene: keeps touch areas and listeners, touch dispatch with binding, the child scene with its modal flags and the background.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Root of an entity tree. A touch goes to the child scene first, then to the touch areas that
 * contain it, then to the scene touch listener.
 */
public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private IOnAreaTouchListener mOnAreaTouchListener;
    private boolean mOnAreaTouchTraversalBackToFront = true;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private ITouchArea mBoundTouchArea;

    private Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    private IBackground mBackground;
    private boolean mBackgroundEnabled = true;

    public void registerTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
        return this.mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        this.mTouchAreas.clear();
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
        this.mOnAreaTouchListener = pOnAreaTouchListener;
    }

    /**
     * The last registered touch area is asked first.
     */
    public void setOnAreaTouchTraversalFrontToBack() {
        this.mOnAreaTouchTraversalBackToFront = false;
    }

    /**
     * When enabled, the area that takes an action down also gets the moves and the up that follow,
     * wherever they are.
     */
    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
        this.mBoundTouchArea = null;
    }

    public void setChildScene(final Scene pChildScene) {
        this.setChildScene(pChildScene, false, false, false);
    }

    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        this.mChildScene = pChildScene;
        this.mChildSceneModalDraw = pModalDraw;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        this.mChildScene = null;
    }

    public boolean hasChildScene() {
        return this.mChildScene != null;
    }

    public Scene getChildScene() {
        return this.mChildScene;
    }

    public IBackground getBackground() {
        return this.mBackground;
    }

    public void setBackground(final IBackground pBackground) {
        this.mBackground = pBackground;
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
        this.mBackgroundEnabled = pEnabled;
    }

    /**
     * Updates the background and this scene unless a child scene is modal for updates, then the
     * child scene.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        final Scene childScene = this.mChildScene;
        if (childScene == null || !this.mChildSceneModalUpdate) {
            if (this.mBackground != null) {
                this.mBackground.onUpdate(pSecondsElapsed);
            }
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Offers the touch to the child scene (a modal one keeps it), then to the bound area or the
     * areas that contain the point, each area before the area listener, and last to the scene
     * touch listener. Returns whether anyone took it.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (this.mChildScene != null) {
            if (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (this.mChildSceneModalTouch) {
                return false;
            }
        }

        final boolean down = pSceneTouchEvent.isActionDown();
        final ITouchArea boundArea = this.mBoundTouchArea;
        if (this.mTouchAreaBindingOnActionDownEnabled && !down && boundArea != null) {
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                this.mBoundTouchArea = null;
            }
            if (this.onAreaTouchEvent(pSceneTouchEvent, boundArea)) {
                return true;
            }
        } else {
            final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(this.mTouchAreas);
            final int count = areas.size();
            for (int i = 0; i < count; i++) {
                final ITouchArea area = areas.get(this.mOnAreaTouchTraversalBackToFront ? i : count - 1 - i);
                if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                        && this.onAreaTouchEvent(pSceneTouchEvent, area)) {
                    if (this.mTouchAreaBindingOnActionDownEnabled && down) {
                        this.mBoundTouchArea = area;
                    }
                    return true;
                }
            }
        }

        return this.mOnSceneTouchListener != null
                && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
        final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        if (pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
            return true;
        }
        return this.mOnAreaTouchListener != null
                && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
    }
}
