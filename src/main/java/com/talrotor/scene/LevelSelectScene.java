/*
 * Builds the level-selection screen for the chapter chosen in GameData. It puts a background
 * sprite on the scene, sets a camera HUD with a title and a back button, and creates a
 * LevelSelector from the current level, the chapter, the camera size, this scene and the engine.
 * The selector is created only after the background and HUD exist, and touch handling is
 * configured last. Both the back key and the back button hide the HUD and ask SceneManager for the
 * world scene.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.levelselect.LevelSelector;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelSelectScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener
{

    /**
     * Static, so every instance shares one selector, and each createScene call replaces it.
     */
    private static LevelSelector levelSelector;

    private static ArrayList<Sprite> mLevelLists;
    private HUD mHud;
    @Override
    public void createScene() {
        // Centres the camera on 400,240, the same point the background sprite is centred on.
        camera.setCenter(400,240);
        createBackground();
        createHud();
        initPart();
        mLevelLists.clear();
        levelSelector = new LevelSelector( GameData.getInstance().getCurrentLevel(),GameData.getInstance().SelectedChapter,ResourcesManager.CAMERA_WIDTH,ResourcesManager.CAMERA_HEIGHT,this,ResourcesManager.getInstance().engine);
        levelSelector.createTiles(ResourcesManager.getInstance().mLevelboxRegion, ResourcesManager.getInstance().mLevelSelectLockRegion,
                ResourcesManager.getInstance().mLevelSelectStarGlowRegion,
                ResourcesManager.getInstance().mLevelSelectStarDarkRegion,
                ResourcesManager.getInstance().font);
        levelSelector.show();
        // Touch areas are tested topmost first. Binding on action-down sends the later move and up
        // events of a press to the area that took the down, so the back button sees its own
        // release.
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void onBackKeyPressed() {
        CleanList();
        // The HUD is set on the camera rather than attached to the scene, so it is hidden here
        // before the world scene is loaded.
        mHud.setVisible(false);
        SceneManager.getInstance().loadWorldScene(engine);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Returns true, so any touch that no touch area handled counts as consumed by this scene.
        return true;
    }

    private void initPart(){
        mLevelLists = new ArrayList<Sprite>();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float v, float v2) {
        // Returns false for every area, so an area that does not handle a touch itself leaves it
        // unhandled.
        return false;
    }

    private void CleanList(){
        mLevelLists.clear();
    }

    private void createHud() {
        mHud = new HUD();
        // The title is placed at 400,405 in the shared font, with an opaque RGBA colour and
        // centred alignment.
        Text title = new Text(400, 405, resourcesManager.font, "Level Select", vbom);
        title.setColor(1.0F,0.69f,0.078f,1.0f);
        title.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(title);
        Sprite backbutton=new Sprite(0,0,ResourcesManager.getInstance().mLevelSelectBackButtonRegion,vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // A press enlarges the button to 110 percent as feedback. The release restores it
                // and runs the same hide-and-load steps as the back key, apart from clearing the
                // list.
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
                if(pSceneTouchEvent.isActionUp()){
                    setScale(1.0f);
                    mHud.setVisible(false);
                    SceneManager.getInstance().loadWorldScene(engine);
                }
                return true;
            }
        };
        // Offsets the button 68 units right and 75 up from the bottom-left corner of the visible
        // area given by the crop resolution policy, so it stays in that corner whatever part of
        // the screen is cropped.
        backbutton.setPosition(resourcesManager.activity.cropResolutionPolicy.getLeft()+68,resourcesManager.activity.cropResolutionPolicy.getBottom()+75);
        // The button is registered on the scene but drawn by the HUD, so its touches arrive
        // through this scene's touch handling.
        registerTouchArea(backbutton);
        mHud.attachChild(backbutton);
        camera.setHUD(mHud);
    }


    private void createBackground() {
        attachChild(new Sprite(400, 240, resourcesManager.mLevelSelectBackgroundRegion, vbom));
    }
}
