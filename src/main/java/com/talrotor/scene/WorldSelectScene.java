/*
 * Builds the world-selection screen. It puts a background on the scene and sets a camera HUD with
 * a "World Select" title and a back button. A WorldSelector is created from the current level in
 * GameData, the camera size, this scene and the engine, then asked to create its tiles and show
 * them. The tiles use world box and world lock regions but the same star regions as level
 * selection. The back key and the back button both hide the HUD and have SceneManager load the
 * menu scene.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.levelselect.WorldSelector;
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

public class WorldSelectScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener
{

    /**
     * Static field shared by all instances and replaced on each createScene.
     */
    private static WorldSelector worldSelector;

    /**
     * Static list that initPart replaces on every createScene; it is emptied again before leaving.
     */
    private static ArrayList<Sprite> mLevelLists;
    private HUD mHud;
    @Override
    public void createScene() {
        camera.setCenter(400,240);
        createBackground();
        createHud();
        initPart();
        mLevelLists.clear();
        worldSelector = new WorldSelector( GameData.getInstance().getCurrentLevel(),ResourcesManager.CAMERA_WIDTH,ResourcesManager.CAMERA_HEIGHT,this,ResourcesManager.getInstance().engine);
        // Tiles are created only after the selector is built. The call takes the box region, the
        // lock region, the glowing and dark star regions, and the font.
        worldSelector.createTiles(ResourcesManager.getInstance().mWorldboxRegion, ResourcesManager.getInstance().mWorldSelectLockRegion,
                ResourcesManager.getInstance().mLevelSelectStarGlowRegion,
                ResourcesManager.getInstance().mLevelSelectStarDarkRegion,
                ResourcesManager.getInstance().font);
        worldSelector.show();
        // Topmost touch areas are tested first. With binding on action-down, the area that took a
        // press keeps getting that press's move and up events.
        setOnAreaTouchTraversalFrontToBack();
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void onBackKeyPressed() {
        CleanList();
        // The HUD is set on the camera, not attached to the scene, so it is hidden here before the
        // menu scene loads.
        mHud.setVisible(false);
        SceneManager.getInstance().loadMenuScene(engine);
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
        // Reports every scene touch that no area handled as handled.
        return true;
    }

    private void initPart(){
        mLevelLists = new ArrayList<Sprite>();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float v, float v2) {
        // Returns false, adding no handling for areas that ignore a touch.
        return false;
    }

    private void CleanList(){
        mLevelLists.clear();
    }

    private void createHud() {
        mHud = new HUD();
        Text title = new Text(400, 405, resourcesManager.font, "World Select", vbom);
        title.setColor(1.0F,0.69f,0.078f,1.0f);
        title.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(title);
        Sprite backbutton=new Sprite(0,0,ResourcesManager.getInstance().mLevelSelectBackButtonRegion,vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Scales to 1.1 on press and back to 1.0 on release. The release then runs the
                // same hide-and-load-menu steps as the back key, without clearing the list.
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
                if(pSceneTouchEvent.isActionUp()){
                    setScale(1.0f);
                    mHud.setVisible(false);
                    SceneManager.getInstance().loadMenuScene(engine);
                }
                return true;
            }
        };
        // Keeps the button 68 units right of and 75 units above the bottom-left corner of the
        // cropped visible area.
        backbutton.setPosition(resourcesManager.activity.cropResolutionPolicy.getLeft()+68,resourcesManager.activity.cropResolutionPolicy.getBottom()+75);
        registerTouchArea(backbutton);
        mHud.attachChild(backbutton);
        camera.setHUD(mHud);
    }


    private void createBackground() {
        // The background sprite is centred at 400,240, the point the camera centres on.
        attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom));
    }
}
