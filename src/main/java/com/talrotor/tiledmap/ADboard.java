package com.talrotor.tiledmap;

import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Board that slides up from below the screen with the banner ad, offering to close the game or
 * to put the board away again.
 */
public class ADboard extends Rectangle {

    private Sprite exitButton;
    private Sprite backButton;

    public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        // A dark, half see-through board.
        this.setColor(0.0f, 0.0f, 0.0f, 0.6f);
    }

    /**
     * Attaches the exit and back buttons and registers them as touch areas on the given HUD.
     */
    public void init(HUD pHud) {
        exitButton = new Sprite(getWidth() * 0.35f, getHeight() * 0.5f,
                ResourcesManager.getInstance().mExitButtonRegion, ResourcesManager.getInstance().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.playClick(1, 1);
                    ResourcesManager.getInstance().activity.finish();
                }
                return true;
            }
        };
        attachChild(exitButton);
        pHud.registerTouchArea(exitButton);

        backButton = new Sprite(getWidth() * 0.65f, getHeight() * 0.5f,
                ResourcesManager.getInstance().mLevelSelectBackButtonRegion, ResourcesManager.getInstance().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.playClick(1, 1);
                    hide();
                }
                return true;
            }
        };
        attachChild(backButton);
        pHud.registerTouchArea(backButton);
    }

    /**
     * Slides the board up until its bottom edge meets the visible bottom of the screen, and shows
     * the banner.
     */
    public void show() {
        slideTo(ResourcesManager.getInstance().activity.cropResolutionPolicy.getBottom() + getHeight() * 0.5f);
        ResourcesManager.getInstance().activity.showBannerAds();
    }

    /**
     * Slides the board back down until it is just below the screen, and hides the banner.
     */
    public void hide() {
        slideTo(-getHeight() * 0.5f);
        ResourcesManager.getInstance().activity.hideBannerAds();
    }

    private void slideTo(float pY) {
        this.clearEntityModifiers();
        this.registerEntityModifier(new MoveModifier(0.5f, getX(), getY(), getX(), pY,
                EaseExponentialOut.getInstance()));
    }
}
