/*
 * Holds one instance of each screen type and switches the engine between them, building screens on
 * demand and disposing older ones when moving among the menu, world select and level select.
 * setScene(BaseScene) is the one place that hands a scene to the engine and records it, with its
 * type, as current, and the SceneType overload maps an enum value onto a stored scene. LoadWorld
 * and LoadLevel write the chosen chapter or level into GameData before the next screen is built.
 * showLayer and hideLayer overlay a ManagedLayer on the camera HUD, optionally freezing the
 * current scene, and share mCameraHadHud, isLayerShown and mPlaceholderModalScene so that hiding
 * undoes what showing added.
 */
package com.talrotor.manager;

import com.talrotor.Layer.OptionsLayer;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.base.ManagedLayer;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.LevelSelectScene;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.SplashScene;
import com.talrotor.scene.WorldSelectScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    /* Singleton: */

    private final static SceneManager INSTANCE = new SceneManager();

    /* Class members: */

    private BaseScene splashScene;
    /**
     * Layer most recently shown by showLayer; hideLayer sets it back to null.
     */
    public ManagedLayer currentLayer;

    private BaseScene menuScene;

    private BaseScene loadingScene;

    private BaseScene gameScene;

    private BaseScene levelSelectScene;

    private BaseScene worldSelectScene;

    /**
     * Starts as splash; createSplashScene sets currentScene but not this type, so it stays splash
     * until setScene runs.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    private BaseScene currentScene;

    /**
     * Taken from ResourcesManager at construction and again by createSplashScene, so a new
     * activity's engine replaces the one before it.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    /**
     * Records whether showLayer found a HUD already on the camera, so hideLayer removes only a HUD
     * that showLayer installed itself.
     */
    private boolean mCameraHadHud = false;

    /**
     * While this is false, hideLayer does nothing.
     */
    public boolean isLayerShown = false;

    /**
     * Empty child scene that blocks the current scene while a modal layer is shown.
     */
    private Scene mPlaceholderModalScene;

    /**
     * Engine scene, current scene and current type change together, so getCurrentScene and
     * getCurrentSceneType match what the engine is showing.
     */
    public void setScene(final BaseScene scene) {

        this.engine.setScene(scene);
        this.currentScene = scene;
        this.currentSceneType = scene.getSceneType();
    }

    /**
     * SCENE_TOOTH selects the stored game scene; values with no case, such as SCENE_GAME or
     * SCENE_STORE, change nothing.
     */
    public void setScene(final SceneType sceneType) {

        switch (sceneType) {
            case SCENE_MENU:
                this.setScene(this.menuScene);
                break;
            case SCENE_SPLASH:
                this.setScene(this.splashScene);
                break;
            case SCENE_LOADING:
                this.setScene(this.loadingScene);
                break;
            case SCENE_TOOTH:
                this.setScene(this.gameScene);
                break;
            case SCENE_LEVELSELECT:
                this.setScene(this.levelSelectScene);
                break;
            case SCENE_WORLDSELECT:
                this.setScene(this.worldSelectScene);

            default:
                break;
        }
    }

    /**
     * Menu and game resources are loaded before the menu scene is built.
     */
    public void createMenuScene() {

        ResourcesManager.getInstance().loadMenuResources();
        ResourcesManager.getInstance().loadGameResources();
        this.menuScene = new MainMenuScene();
        SceneManager.getInstance().setScene(this.menuScene);
    }

    /**
     * Unlike createMenuScene, this loads no resources; the engine argument is not read.
     */
    public void createMenuFromGameScene(final Engine mEngine) {

        this.menuScene = new MainMenuScene();
        this.setScene(this.menuScene);
    }

    /**
     * Refreshes the engine from ResourcesManager and loads splash assets, then hands the splash
     * scene to the engine through the AndEngine callback rather than through setScene.
     */
    public void createSplashScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

        this.engine = ResourcesManager.getInstance().engine;
        ResourcesManager.getInstance().loadSplashScreen();
        this.splashScene = new SplashScene();
        this.currentScene = this.splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
    }

    /**
     * Disposes the scene and nulls the field, so callers check for null before calling.
     */
    private void disposeMenuScene() {

        this.menuScene.disposeScene();
        this.menuScene = null;
    }

    private void disposeLevelSelectScene() {
        this.levelSelectScene.disposeScene();
        this.levelSelectScene = null;
    }

    private void disposeWorldSelectScene() {

        this.worldSelectScene.disposeScene();
        this.worldSelectScene = null;
    }

    /**
     * Any previous game scene is disposed first, so each level load builds a fresh GameScene.
     */
    public void loadGameScene(final Engine mEngine) {
        if (this.gameScene != null) {
            this.gameScene.disposeScene();
            this.gameScene = null;
        }
        this.gameScene = new GameScene();
        this.setScene(this.gameScene);
    }

    /**
     * Builds and shows a new menu; the engine argument is not read.
     */
    public void loadMenuScene(final Engine mEngine) {

        this.menuScene = new MainMenuScene();
        this.setScene(this.menuScene);
    }

    /**
     * Disposes the menu and both selection screens and drops any camera HUD before building the
     * level select, so no HUD from the previous screen stays drawn over it.
     */
    public void loadlevelScene(final Engine mEngine) {

        if (this.menuScene != null) {
            this.disposeMenuScene();
        }
        if (mEngine.getCamera().getHUD() != null) {
            mEngine.getCamera().setHUD(null);
        }

        if (this.levelSelectScene != null) {
            this.disposeLevelSelectScene();
        }
        if (this.worldSelectScene != null) {
            this.disposeWorldSelectScene();
        }
        this.levelSelectScene = new LevelSelectScene();
        this.setScene(this.levelSelectScene);
    }

    /**
     * The level number is stored before loadGameScene builds the new GameScene.
     */
    public void LoadLevel(final int LevelNumber) {

        GameData.getInstance().init(ResourcesManager.getInstance().context);
        GameData.getInstance().SelectedLevel = LevelNumber;
        // An interstitial ad load is requested through the activity before the game scene is
        // built.
        ResourcesManager.getInstance().activity.loadInterstitialAds();
        this.loadGameScene(this.engine);

    }

    @SuppressWarnings("static-access")
    public void LoadWorld(final int worldNumber) {

        GameData.getInstance().init(ResourcesManager.getInstance().context);
        // SelectedChapter is set before loadlevelScene constructs the LevelSelectScene.
        GameData.getInstance().SelectedChapter = worldNumber;
        this.loadlevelScene(this.engine);
    }

    /**
     * Same teardown as loadlevelScene, ending in a new world select screen instead.
     */
    public void loadWorldScene(final Engine mEngine) {

        if (this.menuScene != null) {
            this.disposeMenuScene();
        }
        if (mEngine.getCamera().getHUD() != null) {
            mEngine.getCamera().setHUD(null);
        }
        if (this.levelSelectScene != null) {
            this.disposeLevelSelectScene();
        }
        if (this.worldSelectScene != null) {
            this.disposeWorldSelectScene();
        }
        this.worldSelectScene = new WorldSelectScene();
        this.setScene(this.worldSelectScene);
    }

    /**
     * Shows the shared options layer with drawing left on and touches always suspended, so the
     * current scene stays visible but inert behind it; updates freeze only when the caller asks.
     */
    public void showOptionsLayer(final boolean pSuspendCurrentSceneUpdates) {

        SceneManager.getInstance().showLayer(OptionsLayer.getInstance(), false,
                pSuspendCurrentSceneUpdates, true);
    }

    public void showLayer(final ManagedLayer pLayer, final boolean pSuspendSceneDrawing,
            final boolean pSuspendSceneUpdates, final boolean pSuspendSceneTouchEvents) {

        // The layer is hosted on a HUD; when the camera has none, a placeholder HUD is installed
        // and mCameraHadHud stays false so hideLayer removes it later.
        if (ResourcesManager.getInstance().engine.getCamera().hasHUD()) {
            this.mCameraHadHud = true;
        } else {
            this.mCameraHadHud = false;
            final HUD placeholderHud = new HUD();
            ResourcesManager.getInstance().engine.getCamera().setHUD(placeholderHud);
        }

        /* The layer is always shown on the HUD; when anything is suspended,
         * an empty placeholder child also suspends the current scene. */
        if (pSuspendSceneDrawing || pSuspendSceneUpdates || pSuspendSceneTouchEvents) {
            ResourcesManager.getInstance().engine.getCamera().getHUD().setChildScene(pLayer,
                    pSuspendSceneDrawing, pSuspendSceneUpdates, pSuspendSceneTouchEvents);

            // The placeholder is built once and reused on every later modal show.
            if (this.mPlaceholderModalScene == null) {
                this.mPlaceholderModalScene = new Scene();
                this.mPlaceholderModalScene.setBackgroundEnabled(false);
            }
            // Making the empty scene a child of the current scene with the same flags is what
            // suspends the current scene's drawing, updates or touches; the flags on the HUD child
            // affect only the HUD.
            this.currentScene.setChildScene(this.mPlaceholderModalScene, pSuspendSceneDrawing,
                    pSuspendSceneUpdates, pSuspendSceneTouchEvents);
        } else {
            ResourcesManager.getInstance().engine.getCamera().getHUD().setChildScene(pLayer);
        }

        // Camera and the ResourcesManager scale factors are applied on every show, before the
        // layer's own show hook runs.
        pLayer.setCamera(ResourcesManager.getInstance().engine.getCamera());
        pLayer.setScale(ResourcesManager.getInstance().cameraScaleFactorX,
                ResourcesManager.getInstance().cameraScaleFactorY);
        pLayer.onShowManagedLayer();
        this.isLayerShown = true;
        this.currentLayer = pLayer;
    }

    public void hideLayer() {
        if (this.isLayerShown) {
            // Clears the HUD child, then clears the scene's child only when it is the placeholder,
            // leaving any other child scene in place.
            ResourcesManager.getInstance().engine.getCamera().getHUD().clearChildScene();
            if (this.currentScene.hasChildScene()
                    && this.currentScene.getChildScene() == this.mPlaceholderModalScene) {
                this.currentScene.clearChildScene();
            }

            // Removes the HUD only when showLayer installed it.
            if (!this.mCameraHadHud) {
                ResourcesManager.getInstance().engine.getCamera().setHUD(null);
            }
            this.isLayerShown = false;
            this.currentLayer = null;
        }
    }

    /* Getters and Setters: */
    public static SceneManager getInstance() {

        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {

        return this.currentSceneType;
    }

    public BaseScene getCurrentScene() {

        return this.currentScene;
    }

    /* Enum: */

    public enum SceneType {
        /**
         * setScene(SceneType) maps only SCENE_MENU, SCENE_SPLASH, SCENE_LOADING, SCENE_TOOTH,
         * SCENE_LEVELSELECT and SCENE_WORLDSELECT.
         */
        SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_STORE, SCENE_ACCOMPLISH, SCENE_TOOTH, SCENE_LEVELSELECT, SCENE_WORLDSELECT
    }
}
