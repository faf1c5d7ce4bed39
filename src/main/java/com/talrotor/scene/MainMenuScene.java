/*
 * Builds the main menu. The scene gets a background, a sound toggle, an optional share button, a
 * pulsing logo, and play and exit buttons, and a HUD holds an ADboard. GameData is initialised
 * first because its music switch and share flag decide the toggle's starting frame and whether the
 * share button exists. Each button acts on release: play loads the world scene, exit and the back
 * key both call show on the ADboard, and the toggle flips muting through SFXManager. createHUD
 * runs last, and the back key and exit button rely on the ADboard it creates.
 */
package com.talrotor.scene;

import android.content.Intent;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener
{
    private HUD hud;

    public Sprite playbutton;
    public Sprite exitbutton;
    public Sprite sharebutton;
    public Sprite logo;

    /**
     * Two-frame toggle: frame 0 means sound on, frame 1 means muted.
     */
    public AnimatedSprite soundMenu;

    private ADboard mADboard;


    @Override
    public void createScene() {
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        createBackground();
        soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // On release the frame flips and muting follows it. Muting pauses music before
                    // setting both mute flags, while unmuting clears both flags before music plays
                    // again.
                    if (this.getCurrentTileIndex() == 0) {
                        this.setCurrentTileIndex(1);
                        SFXManager.pauseMusic();
                        SFXManager.setSoundMuted(true);
                        SFXManager.setMusicMuted(true);

                    } else {
                        this.setCurrentTileIndex(0);
                        SFXManager.setSoundMuted(false);
                        SFXManager.setMusicMuted(false);
                        SFXManager.playMusic();
                    }
                }
                return true;
            }
        };
        // Placed from the bottom-left corner of the cropped visible area, 0.55 of its width in and
        // 0.75 of its height up, so its edge gap scales with its size.
        soundMenu.setPosition(resourcesManager.activity.cropResolutionPolicy.getLeft() + soundMenu.getWidth() * 0.55f,
                resourcesManager.activity.cropResolutionPolicy.getBottom() + soundMenu.getHeight() * 0.75f);
        registerTouchArea(soundMenu);

        attachChild(soundMenu);
        // The starting frame comes from the stored music switch. When the switch is off, the
        // toggle shows the muted frame and music is paused.
        if (GameData.getInstance().getmMusicSwitch() == false) {
            soundMenu.setCurrentTileIndex(1);
            SFXManager.pauseMusic();
        } else {
            soundMenu.setCurrentTileIndex(0);
        }

        if (GameData.getInstance().canshowsharebutton) {
            // Mirrors the sound toggle: it uses the same inset from the right edge and the same y.
            sharebutton = new Sprite(resourcesManager.activity.cropResolutionPolicy.getRight() - soundMenu.getWidth() * 0.55f,
                    soundMenu.getY(),
                    ResourcesManager.getInstance().mShareButtonRegion,
                    vbom) {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionDown()) {
                        this.setScale(1.1f);
                    }
                    if (pSceneTouchEvent.isActionUp()) {
                        this.setScale(1.0f);
                        // Sends a plain-text share with a subject and a message ending in the
                        // store listing built from this app's package name. FLAG_ACTIVITY_NEW_TASK
                        // is set, and a chooser titled with the activity title plus " SHARE" lets
                        // the user pick the target app.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
                        String shareText = "Crazy Game! #Broken Machine Puzzle# \nComing to challenge me!\n"
                                +"https://play.google.com/store/apps/details?id="
                                + resourcesManager.activity.getApplicationContext().getPackageName();
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        resourcesManager.activity.startActivity(Intent.createChooser(intent, resourcesManager.activity.getTitle() + " SHARE"));
                    }
                    return true;
                }
            };
            registerTouchArea(sharebutton);
            this.attachChild(sharebutton);
        }
        // The logo sits at 35 percent of the visible width and 55 percent of the visible height,
        // measured as right minus left and top minus bottom. For an 800 by 480 crop that is
        // 280,264.
        logo = new Sprite((resourcesManager.activity.cropResolutionPolicy.getRight() - resourcesManager.activity.cropResolutionPolicy.getLeft()) * 0.35f,
                (resourcesManager.activity.cropResolutionPolicy.getTop() - resourcesManager.activity.cropResolutionPolicy.getBottom()) * 0.55f,
                ResourcesManager.getInstance().ShakeBKRegion,
                vbom);
        // Pulses forever because a count of -1 repeats the sequence endlessly. Each cycle scales
        // from 1 to 1.05 over 1.5 seconds and back over another 1.5 seconds.
        logo.registerEntityModifier(
                new LoopEntityModifier(null, -1, null,
                        new SequenceEntityModifier(
                                new ScaleModifier(1.5f, 1, 1.05f),
                                new ScaleModifier(1.5f, 1.05f, 1))
                )
        );
        // Z-index 9 followed by sortChildren draws the logo above the children attached before it,
        // which keep the default z-index.
        logo.setZIndex(9);
        this.attachChild(logo);
        this.sortChildren();
        // Placed at 75 percent of visible width and 70 percent of visible height, which is 600,336
        // for an 800 by 480 crop. The exit button below takes the same x and sits 100 units lower,
        // at 600,236.
        this.playbutton = new Sprite(
                (resourcesManager.activity.cropResolutionPolicy.getRight() - resourcesManager.activity.cropResolutionPolicy.getLeft()) * 0.75f,
                0.7f * (resourcesManager.activity.cropResolutionPolicy.getTop() - resourcesManager.activity.cropResolutionPolicy.getBottom()),
                ResourcesManager.getInstance().mPlayButtonRegion,
                vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    // The click sound is played before the world scene is requested.
                    SFXManager.getInstance().playClick(1, 1);
                    this.setScale(1.0f);
                    SceneManager.getInstance().loadWorldScene(engine);
                }
                return true;
            }
        };
        registerTouchArea(playbutton);
        this.attachChild(playbutton);


        this.exitbutton = new Sprite(playbutton.getX(), playbutton.getY() - 100,
                ResourcesManager.getInstance().mExitButtonRegion,
                vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                // Exit does not finish the activity here; it shows the ADboard, just as the back
                // key does.
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.getInstance().playClick(1, 1);
                    mADboard.show();
                }
                return true;
            }
        };
        registerTouchArea(exitbutton);
        this.attachChild(exitbutton);

        createHUD();
    }

    private void createHUD(){
        hud = new HUD();
        // The board is 800 by 128, centred at x 400 and placed half its height below y 0. Its top
        // edge therefore lies on y 0, and the board starts out of view below the bottom of the
        // scene.
        mADboard = new ADboard(0, 0, 800, 128, vbom);
        mADboard.setPosition(400, -mADboard.getHeight() * 0.5f);
        // init receives the HUD before the board is attached to it.
        mADboard.init(hud);
        hud.attachChild(mADboard);
        ResourcesManager.getInstance().camera.setHUD(hud);

    }




    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Returns false, leaving touches that miss every touch area unhandled.
        return false;
    }

    @Override
    public void onBackKeyPressed() {
        mADboard.show();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Detaches all children and clears modifiers, update handlers and touch areas before
        // disposing the scene. System.gc then asks the runtime for a collection.
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        this.dispose();
        System.gc();
    }

    private void createBackground() {
        attachChild(new Sprite(400, 240, resourcesManager.mLogoBack, vbom));
    }
}
