/*
 * Runs one playable level: createScene resets per-play state from GameData, stacks three layer
 * entities, picks a background by chapter, builds a fixed-step Box2D world that it publishes
 * through Registry, builds the HUD and result board, then loads the level's TMX map and hands
 * every map object to Entities.addEntity before creating the GameWorld. After that, touches go to
 * LineManager, which draws new lines, edits a line being edited, or cancels a pending removal. An
 * update handler times the round in OverTime and drives short mud particle bursts requested
 * through enablePS. When roundWon runs, it rates the round from OverTime, saves stats, may unlock
 * the next level and animates stars onto the board. The board doubles as the pause menu, and
 * showing it that way freezes the scene's updates.
 */
package com.talrotor.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.talrotor.GameWorld.GameWorld;
import com.talrotor.GameWorld.Lanuch.LanuchManager;
import com.talrotor.GameWorld.Line.LineManager;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.Entities;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXObjectGroupProperty;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Scene for a single chapter/level pair. It is its own scene and area touch listener, and it
 * exposes public fields such as mPhysicsWorld, lineNumber and the layers so that other game
 * classes can reach them, mostly through Registry.sGameScene.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {
	// ---------------------------------------------
	// CONSTANTS
	// ---------------------------------------------

	private static final short WALL = 0x0001;
	/**
	 * Box2D collision category bits. WALL is bit 1 and OBJECT is bit 2.
	 */
	private static final short OBJECT = 0x0002;
	/**
	 * Equals 0x0003, so a fixture using either category collides with both walls and objects.
	 */
	private static final short MASK = 0x0001 | 0x0002;
	/**
	 * The arguments are density, elasticity, friction, sensor, category bits, mask bits and group
	 * index. Walls are heavy (10) and bouncy (0.8), and group 0 adds no group override.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.8f, 0.2f, false, WALL, MASK, (short) 0);
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(3.6f, 0.85f, 0.2f, false, OBJECT, MASK, (short) 0);
	/**
	 * No filter is given, so these fixtures keep Box2D's default category and mask.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 1.1f, 0.5f, false);
	/**
	 * Zero elasticity with friction 1.0 gives a surface that neither bounces nor slides.
	 */
	public static final FixtureDef ENDPANEL_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0f, 1.0f, false);
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	public HUD hud;
	/**
	 * While true, the update handler in createScene adds frame time to OverTime. createScene sets
	 * it to true at its end, so the clock starts once the level is built.
	 */
	public boolean isOver;
	public int mAttempts;
	/**
	 * Wall-clock milliseconds taken when the scene finished building. roundWon passes it to
	 * saveLevel.
	 */
	private long mTime;
	/**
	 * ismenushowed tracks whether the board is up, for the back key. isover is a separate,
	 * lowercase flag that lets roundWon act only once per scene.
	 */
	private Boolean ismenushowed, isover;
	private Sprite boardMenu;
	private Text mBoardLine1Text, mBoardLine2Text;
	private Sprite restartMenu, exitMenu, nextMenu;
	private Sprite blackstar1, blackstar2, blackstar3, star1, star2, star3;
	private ContactListener mContactListener;
	private GameWorld mMyGameWorld;
	private ParallaxBackground2d mBackground;
	public FixedStepPhysicsWorld mPhysicsWorld;
	private TMXTiledMap mTMXTiledMap;
	/**
	 * lineNumber is the player's remaining line count, seeded from Registry.LevelLineNo after the
	 * map loads and shown in lineNumberText.
	 */
	public int mChapter, mLevel, lineNumber;
	private Text levelText;
	public Text lineNumberText;
	/**
	 * Camera centre captured at scene creation so that exitGameScene can put the camera back after
	 * any chasing.
	 */
	private float camcenterX, camcenterY;
	/**
	 * Seconds of play since the scene was built. roundWon compares it with 16 and 28 to pick the
	 * star rating.
	 */
	public float OverTime;
	/**
	 * Set only for chapter 1, levels 1 to 3, where a tutorial overlay is shown.
	 */
	public boolean isIntro;
	private Sprite introHand;
	private Line level1Line;
	private Text level1Text;
	private Sprite level2tro;
	private Sprite level3tro;
	public ArrayList<Sprite> mRemoves;
	private SpriteParticleSystem particleSystem;
	private PointParticleEmitter ppe;
	/**
	 * The three layers are attached in this order right after init, so anything added to lastlayer
	 * draws over firstlayer, and firstlayer draws over zeroLayer.
	 */
	public Entity zeroLayer;// for textout
	public Entity firstlayer;// for intro
	public Entity lastlayer;// for hand/particles

	/**
	 * Resets per-play state and must run before the HUD and board are built, because their texts
	 * read mChapter and mLevel. The LanuchManager singleton outlives scenes, so its launch list is
	 * cleared here when it exists.
	 */
	private void init() {
		mAttempts = 0;
		isOver = false;
		OverTime = 0;
		if (LanuchManager.getInstance().mLanuchs != null)
			LanuchManager.getInstance().mLanuchs.clear();
		ismenushowed = false;
		isover = false;
		isIntro = false;
		mChapter = GameData.getInstance().SelectedChapter;
		mLevel = GameData.getInstance().SelectedLevel;
		mRemoves = new ArrayList<Sprite>();
	}

	// ---------------------------------------------
	// ABSTRACT METHODS FROM BASESCENE
	// ---------------------------------------------

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Tears down in dependency order. The physics world is unregistered from both the engine and
	 * the scene, so neither keeps stepping it, then its connectors are cleared, it is disposed and
	 * it is nulled, so a second call skips this block. Children, modifiers, update handlers and
	 * touch areas go next.
	 */
	@Override
	public void disposeScene() {
		if (mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			this.unregisterUpdateHandler(mPhysicsWorld);

			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}
		detachChildren();

		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	/**
	 * The back key toggles the pause board: it hides the board if shown, otherwise it shows it.
	 */
	@Override
	public void onBackKeyPressed() {
		if (ismenushowed) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	/**
	 * Leaves for the level select scene. Preferences are saved first. The HUD stays attached to
	 * the camera, so it is pushed off-screen instead, and chasing stops before the centre saved in
	 * createScene is restored. Every engine-level update handler is cleared, including any ad
	 * timer from roundWon.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		resourcesManager.engine.clearUpdateHandlers();
		SceneManager.getInstance().loadlevelScene(engine);
	}

	/**
	 * Builds the HUD that the camera shows over the level. The label reads "chapter - level", for
	 * example "2 - 5". The line icon is tilted -50 degrees, with a yellow count beside it. "x 3"
	 * is only initial text: createScene replaces it with the real count once the map is loaded.
	 */
	private void createHUD() {
		hud = new HUD();
		levelText = new Text(
				resourcesManager.activity.cropResolutionPolicy.getRight() - 50,
				resourcesManager.activity.cropResolutionPolicy.getBottom()
						+ 32, resourcesManager.font2, String.valueOf(mChapter)
						+ " - " + String.valueOf(mLevel), vbom);
		levelText.setHorizontalAlign(HorizontalAlign.CENTER);
		hud.attachChild(levelText);

		Sprite lineIcon = new Sprite(
				resourcesManager.activity.cropResolutionPolicy.getLeft() + 30,
				resourcesManager.activity.cropResolutionPolicy.getBottom() + 45,
				66, 16, resourcesManager.Line800Region, vbom);
		lineIcon.setRotation(-50);
		hud.attachChild(lineIcon);
		// Capacity 10 bounds every later setText, which holds "x " plus up to eight digits.
		lineNumberText = new Text(lineIcon.getX() + 35, lineIcon.getY() - 10,
				resourcesManager.font2, "x 3", 10, vbom);
		lineNumberText.setColor(Color.YELLOW);
		lineNumberText.setHorizontalAlign(HorizontalAlign.CENTER);
		hud.attachChild(lineNumberText);
		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	/**
	 * Adds padding to the remaining line count and refreshes the label. A negative padding spends
	 * lines, so lineNumber 3 with padding -1 shows "x 2". No bounds are enforced here.
	 */
	public void updateLineNumber(int padding) {
		lineNumber += padding;
		lineNumberText.setText("x " + String.valueOf(lineNumber));
	}

	// menu
	private void initBoard() {

		// The board lives in the HUD and starts hidden and parked at (1000, 1000). Its texts,
		// buttons and stars are children of the board, so their positions are fractions of the
		// board's width and height.
		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
				vbom);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
		hud.attachChild(boardMenu);
		mBoardLine1Text = new Text(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.75f,
				ResourcesManager.getInstance().font, "Chapter " + mChapter, 10,
				vbom);
		mBoardLine1Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine1Text);
		mBoardLine2Text = new Text(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.6f,
				ResourcesManager.getInstance().font, "Level " + mLevel, 10,
				vbom);
		mBoardLine2Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine2Text);

		exitMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mExitMenu, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Touch down enlarges the button by 10% as feedback. Touch up restores the scale
				// and acts. The method always returns true, so the button consumes every event it
				// receives.
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					// hideMenu runs first so that the scene's ignore-update flag is cleared before
					// the scene switch.
					hideMenu();
					exitGameScene();
				}
				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth() * 0.28f,
				boardMenu.getHeight() * 0.3f);
		exitMenu.setCullingEnabled(true);
		registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		restartMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					// Reloads the same level through resetGame, which saves preferences and clears
					// engine handlers first.
					resetGame();
				}
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.3f);
		restartMenu.setCullingEnabled(true);
		this.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		nextMenu = new Sprite(0, 0, ResourcesManager.getInstance().mNextMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					// Moves this scene's level number forward before loading. mLevel is a level
					// within the chapter, not a global index.
					mLevel++;
					resourcesManager.activity.hideBannerAds();
					// Integer division gives levels per chapter. When mLevel passes it, for
					// example reaching 21 when the quotient is 20, the world scene is loaded
					// instead of another level.
					if (mLevel > GameData.MAXLEVELS / GameData.MAXWORLDS) {
						SceneManager.getInstance().loadWorldScene(engine);
						return true;
					}
					SceneManager.getInstance().LoadLevel(mLevel);
				}
				return true;
			}
		};
		nextMenu.setPosition(boardMenu.getWidth() * 0.72f,
				boardMenu.getHeight() * 0.3f);
		nextMenu.setCullingEnabled(true);
		this.registerTouchArea(nextMenu);
		boardMenu.attachChild(nextMenu);

		// Dark star outlines mark the three rating slots. The middle one sits slightly higher, at
		// 0.7 of the height instead of 0.67.
		blackstar1 = new Sprite(boardMenu.getWidth() * 0.25f,
				boardMenu.getHeight() * 0.67f,
				ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar1);
		blackstar1.setCullingEnabled(true);
		blackstar2 = new Sprite(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.7f,
				ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar2);
		blackstar2.setCullingEnabled(true);
		blackstar3 = new Sprite(boardMenu.getWidth() * 0.75f,
				boardMenu.getHeight() * 0.67f,
				ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar3);
		blackstar3.setCullingEnabled(true);

		// Glow stars wait off-board at (-1000, -1000) until showStarEffect flies them onto the
		// dark stars. Z index 5 is meant to keep them above the outlines.
		star1 = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star1.setCullingEnabled(true);
		star1.setZIndex(5);
		boardMenu.attachChild(star1);
		sortChildren();
		star2 = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star2.setCullingEnabled(true);
		star2.setZIndex(5);
		boardMenu.attachChild(star2);
		sortChildren();
		star3 = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star3.setCullingEnabled(true);
		star3.setZIndex(5);
		boardMenu.attachChild(star3);
		sortChildren();

	}

	/**
	 * Build order matters. Layers and background come first, then the physics world is published
	 * in Registry before the map loads. The HUD and board come before LoadTmx, and
	 * Registry.LevelLineNo and Registry.endEntity are read only after it. Touch listeners, physics
	 * stepping and the round clock are set up last.
	 */
	@Override
	public void createScene() {
		init();
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();
		zeroLayer = new Entity();
		this.attachChild(zeroLayer);
		firstlayer = new Entity();
		this.attachChild(firstlayer);
		lastlayer = new Entity();
		this.attachChild(lastlayer);
		createBackground();
		// Steps 60 times per second with gravity -39.2266 on y, which is 4 × 9.80665. Sleeping is
		// disallowed, with 8 velocity and 3 position iterations per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				-39.2266f), false, 8, 3);

		Registry.sGameScene = this;
		Registry.sPhysicsWorld = mPhysicsWorld;

		// Level Init
		Registry.isEdited = false;
		Registry.editor_Line = null;
		createHUD();
		initBoard();
		LoadTmx();
		mMyGameWorld = new GameWorld();
		registerUpdateHandler(mMyGameWorld);
		Registry.sGameWorld = mMyGameWorld;
		lineNumber = Registry.LevelLineNo;
		lineNumberText.setText("x " + String.valueOf(lineNumber));
		Registry.endEntity.Init(Registry.LevelTargetResult);
		//Register Particle System
		initMUDPSystem();
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		// Physics is stepped by the scene rather than the engine, so showMenu's
		// setIgnoreUpdate(true) also freezes the simulation.
		this.registerUpdateHandler(mPhysicsWorld);
		if (resourcesManager.activity.DEBUG) {
			DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			this.attachChild(debugdraw);
		}
		// Tutorial overlays exist only for chapter 1, levels 1 to 3. Case 3 falls into default,
		// which does nothing more.
		if (mLevel <= 3 && mChapter == 1) {
			isIntro = true;
			switch (mLevel) {
			case 1:
				Level1Intro();
				break;
			case 2:
				Level2Intro();
				break;
			case 3:
				Level3Intro();
			default:
				break;
			}
		}
		isOver = true;
		// The contact listener gets the activity and this scene, so collision handling can call
		// back into it.
		mContactListener = new WorldContact(resourcesManager.activity, this);
		mPhysicsWorld.setContactListener(mContactListener);

		mTime = System.currentTimeMillis();

		// Runs every frame the scene updates. It accumulates OverTime while isOver is set. During
		// a mud burst it re-centres the emitter on psX, psY each frame, and once more than 0.4 s
		// has passed it resets the timer and stops spawning, which is about 25 frames at 60 fps.
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isOver) {
					OverTime += pSecondsElapsed;
				}
				if(isPS){
					psdistime+=pSecondsElapsed;
					showMUDParticle(psX, psY);
					if(psdistime>0.4f){
						psdistime=0;
						isPS=false;
						particleSystem.setParticlesSpawnEnabled(false);
					}
				}
			}
		});
	}

	/**
	 * Claims no area touch itself; the board buttons carry their own onAreaTouched handlers.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Picks one of three touch modes in priority order: editing an existing line, a pending line
	 * removal, or otherwise drawing a new line. Whichever LineManager call runs decides whether
	 * the event counts as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene scene,
			final TouchEvent touchEvent) {
		boolean b = false;
		if (Registry.isEdited) {
			b = LineManager.getInstance().EditLined(touchEvent);
		} else if (Registry.isRemoved) {
			// In removal mode, the first touch-down anywhere cancels the removal: the cancel
			// button is pushed far off-screen, the pending line is dropped and the event is
			// consumed. Other event types in this mode return false.
			if (touchEvent.isActionDown()) {
				Registry.isRemoved = false;
				Registry.remove_Line.getCancelButton().setPosition(10000, 10000);
				Registry.remove_Line = null;
				b = true;
			}
		} else {
			b = LineManager.getInstance().createLine(touchEvent);
		}
		return b;
	}

	/**
	 * Create Background
	 */
	private void createBackground() {
		// Uses one full-screen sprite centred at (400, 240) per chapter, 1 to 6. Any other chapter
		// attaches no sprite and leaves only the bare background.
		mBackground = new ParallaxBackground2d(0, 0, 0);

		switch (mChapter) {
		case 1:
			mBackground
					.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(
									400,
									240,
									resourcesManager.mGameBackgroundRegion,
									vbom), false, false, true));
			break;
		case 2:
			mBackground
					.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(
									400,
									240,
									resourcesManager.mGame2BackgroundRegion,
									vbom), false, false, true));
			break;
		case 3:
			mBackground
					.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(
									400,
									240,
									resourcesManager.mGame3BackgroundRegion,
									vbom), false, false, true));
			break;
		case 4:
			mBackground
					.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(
									400,
									240,
									resourcesManager.mGame4BackgroundRegion,
									vbom), false, false, true));
			break;
		case 5:
			mBackground
					.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(
									400,
									240,
									resourcesManager.mGame5BackgroundRegion,
									vbom), false, false, true));
			break;
		case 6:
			mBackground
					.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
							new Sprite(
									400,
									240,
									resourcesManager.mGame6BackgroundRegion,
									vbom), false, false, true));
			break;
		default:
			break;
		}
		this.setBackground(mBackground);
	}

	/*
	 * @Intro
	 */
	private void Level1Intro() {
		// Anchoring at (0.15, 0) makes positions and rotations refer to a point near the hand's
		// lower-left rather than its centre.
		introHand = new Sprite(0, 0, resourcesManager.introhandRegion, vbom);
		introHand.setAnchorCenter(0.15f, 0);
		introHand.setPosition(180, 177);
		lastlayer.attachChild(introHand);
		// Loops forever (count -1): the hand drags from (180, 177) to (328, 154) over 1.3 s, tilts
		// 5 degrees, slides back in 0.7 s, then untilts. That is the same path as the faint guide
		// line below.
		introHand.registerEntityModifier(new LoopEntityModifier(null,
				-1, null, new SequenceEntityModifier(
						new MoveModifier(1.3f, 180, 177, 328, 154, EaseSineOut
								.getInstance()), new RotationModifier(0.1f, 0,
								5), new MoveModifier(0.7f, 328, 154, 180, 177,
								EaseStrongOut.getInstance()),
						new RotationModifier(0.1f, 5, 0))));
		level1Text = new Text(250, 124, ResourcesManager.getInstance().font2,
				"Touch & Drag", vbom);
		lastlayer.attachChild(level1Text);
		// A static 10 px line at 0.77 alpha, drawn on firstlayer beneath the hand, shows the line
		// the player should draw.
		level1Line = new Line(180, 177, 328, 154, 10f,
				ResourcesManager.getInstance().vbom, DrawType.STATIC);
		level1Line.setAlpha(0.77f);
		firstlayer.attachChild(level1Line);
	}

	private void Level2Intro() {
		// A line is created up front so the player has something to edit. Its end at (390, 256) is
		// where the hand animation starts.
		LineManager.getInstance().createLine(273, 160, 390, 256);
		level1Text = new Text(420, 320, ResourcesManager.getInstance().font2,
				"Drag #Blue Point# Down", vbom);
		lastlayer.attachChild(level1Text);
		level2tro = new Sprite(390, 208,
				ResourcesManager.getInstance().introlevel2Region, vbom);
		firstlayer.attachChild(level2tro);
		introHand = new Sprite(0, 0, resourcesManager.introhandRegion, vbom);
		introHand.setAnchorCenter(0.15f, 0);
		introHand.setPosition(180, 177);
		lastlayer.attachChild(introHand);
		// The initial (180, 177) position is overridden at once. The hand drags from the line end
		// (390, 256) straight down to y 154 and back, showing a downward drag.
		introHand.registerEntityModifier(new LoopEntityModifier(null,
				-1, null, new SequenceEntityModifier(
						new MoveModifier(1.3f, 390, 256, 390, 154, EaseSineOut
								.getInstance()), new RotationModifier(0.1f, 0,
								5), new MoveModifier(0.7f, 390, 154, 390, 256,
								EaseStrongOut.getInstance()),
						new RotationModifier(0.1f, 5, 0))));
	}

	private void Level3Intro() {
		// Two ready-made lines are placed. The marker sprite below sits at (550, 282), the top end
		// of the vertical line.
		LineManager.getInstance().createLine(240, 114, 317, 83);
		LineManager.getInstance().createLine(550, 282, 550, 133);
		level1Text = new Text(300, 280, ResourcesManager.getInstance().font2,
				"Touch #Red Point# to Remove", vbom);
		lastlayer.attachChild(level1Text);
		level3tro = new Sprite(550, 282,
				ResourcesManager.getInstance().introlevel3Region, vbom);
		firstlayer.attachChild(level3tro);
		introHand = new Sprite(0, 0, resourcesManager.introhandRegion, vbom);
		introHand.setFlippedHorizontal(true);
		introHand.setAnchorCenter(0.15f, 0);
		introHand.setPosition(440, 295);
		lastlayer.attachChild(introHand);
		// The hand is mirrored and only rotates, 0 to 15 degrees in 0.3 s and back in 0.14 s,
		// which reads as a repeated tap rather than a drag.
		introHand.registerEntityModifier(new LoopEntityModifier(null,
				-1, null, new SequenceEntityModifier(
						new RotationModifier(0.3f, 0, 15, EaseSineIn
								.getInstance()), new RotationModifier(0.14f,
								15, 0, EaseSineOut.getInstance()))));
	}

	/**
	 * Level1.5 intro;
	 * 
	 * @param x
	 * 
	 * @param y
	 */
	public void Level15Intro(float x, float y) {
		// Public, so it can be triggered from outside createScene at any map position. It reuses
		// the level 3 marker art at 1.4 scale and replaces the level1Text reference with a
		// translucent hint on zeroLayer.
		final Sprite level15tro = new Sprite(x, y,
				ResourcesManager.getInstance().introlevel3Region, vbom);
		level15tro.setScale(1.4f);
		firstlayer.attachChild(level15tro);
		level1Text = new Text(485, 180, ResourcesManager.getInstance().font2,
				"This Magic Box will eat your Energy!", vbom);
		zeroLayer.attachChild(level1Text);
		level1Text.setAlpha(0.66f);
	}

	/**
	 * Hides the tutorial overlay. It expects an intro to have set introHand and level1Text
	 * already. The per-level marker is hidden only for levels 1 to 3 and only if it was created.
	 */
	public void LevelHide() {
		introHand.setVisible(false);
		level1Text.setVisible(false);
		switch (mLevel) {
		case 1:
			if (level1Line != null)
				level1Line.setVisible(false);
			break;
		case 2:
			if (level2tro != null)
				level2tro.setVisible(false);
			break;
		case 3:
			if (level3tro != null)
				level3tro.setVisible(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Load tmx;
	 */
	private void LoadTmx() {
		// The asset path is built from chapter and level, so chapter 2, level 5 reads
		// "tmx/Chapter2/Level5.tmx".
		try {
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
					engine.getTextureManager(), vbom);
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter"
					+ String.valueOf(mChapter) + "/Level"
					+ String.valueOf(mLevel) + ".tmx");
		} catch (final TMXLoadException e) {
		}
		// Map bounds come from the first layer only: the zero check stops later layers from
		// overwriting them, and they are passed to every entity.
		float maxx = 0, maxy = 0;
		for (final TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if (maxx == 0 && maxy == 0) {
				maxx = tmxLayer.getWidth();
				maxy = tmxLayer.getHeight();
			}
			// Each tile layer is moved from the map onto the scene with Z index 8 so it renders as
			// part of the level.
			tmxLayer.detachSelf();
			this.attachChild(tmxLayer);
			tmxLayer.setZIndex(8);

		}
		for (final TMXObjectGroup group : this.mTMXTiledMap
				.getTMXObjectGroups()) {
			for (final TMXObject object : group.getTMXObjects()) {
				// An object's type defaults to the value of its group's first property. A "type"
				// property on the object overrides it, so group value "A" with object type "B"
				// yields "B".
				String type = "";
				if (group.getTMXObjectGroupProperties().size() > 0) {
					type = group.getTMXObjectGroupProperties().get(0)
							.getValue();
				}
				// Object properties are flattened into a map. If a name repeats, the later value
				// wins.
				final HashMap<String, String> properties = new HashMap<String, String>();
				for (int i = 0, l = object.getTMXObjectProperties().size(); i < l; i++) {
					properties.put(object.getTMXObjectProperties().get(i)
							.getName(), object.getTMXObjectProperties().get(i)
							.getValue());
				}
				if (properties.containsKey("type")) {
					type = properties.get("type");
				}
				Entities.addEntity(ResourcesManager.getInstance().activity,
						this, object.getX(), object.getY(), object.getWidth(),
						object.getHeight(), type, maxx, maxy, properties);
			}
		}
	}

	/**
	 * Acts only once per scene. It plays the win sound, shows the board with stars, schedules ads,
	 * rates the round, saves stats and may unlock progress.
	 */
	public void roundWon() {
		if (!isover) {
			SFXManager.playWon(1, 1.0f);
			isover = true;
			showMenuWithstar();
			// Every fourth level gets an interstitial after a 0.5 s one-shot engine timer that
			// unregisters itself. Other levels show a banner instead.
			if (mLevel % 4 == 0)
				resourcesManager.engine
						.registerUpdateHandler(new TimerHandler(0.5f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										resourcesManager.activity
												.showInterstitialAds();
										resourcesManager.engine
												.unregisterUpdateHandler(pTimerHandler);
									}
								}));
			else
				resourcesManager.activity.showBannerAds();
			// A lower mAttempts value is a better result. At OverTime 20 s the second branch gives
			// 2, which animates two stars. Exactly 16 s still gives 1, and anything over 28 s
			// gives 3, which animates one star.
			if (OverTime <= 16) {
				mAttempts = 1;
			} else if (OverTime > 16 && OverTime <= 28) {
				mAttempts = 2;
			} else {
				mAttempts = 3;
			}
			showStarEffect(mAttempts);
			// The rating and the scene start time in milliseconds are stored for this level within
			// the chapter.
			GameData.sStats.saveLevel(mLevel, mAttempts, mTime);
			ResourcesManager.getInstance().activity.data
					.sendEmptyMessage(1);
			// Converts to a global level index, (chapter - 1) × levels per chapter + level. The
			// next level unlocks only when the level just won is the current frontier, so
			// replaying an earlier level does not unlock anything.
			if ((mChapter - 1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)
					+ mLevel == GameData.getInstance().getCurrentLevel()) {
				GameData.getInstance().unlockNextLevel();
			}
		}
	}

	/**
	 * Saves preferences, clears engine-level handlers such as a pending ad timer, hides the banner
	 * and rebuilds the game scene. The new scene reads chapter and level from GameData in init.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		resourcesManager.engine.clearUpdateHandlers();
		resourcesManager.activity.hideBannerAds();
		SceneManager.getInstance().loadGameScene(engine);
	}

	// -----------------------------------------
	// STARS EFFECT
	// -----------------------------------------
	private void showStarEffect(int attemp) {
		if (attemp == 1) {
			final float star1XX = blackstar1.getX(), star1YY = blackstar1
					.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// When a star lands, it sparks a particle burst sized to its outline,
							// a 0.3 s camera shake and a bang sound.
							addFlystar(
									blackstar1.getX(),
									blackstar1.getY(),
									blackstar1.getWidth(),
									blackstar1.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, star1YY + 300, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
							.getInstance())));

			final float star2XX = blackstar2.getX(), star2YY = blackstar2
					.getY();
			// A 0.2 s delay before the second star, and 0.4 s before the third, makes them land
			// one after another instead of together.
			star2.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							addFlystar(
									blackstar2.getX(),
									blackstar2.getY(),
									blackstar2.getWidth(),
									blackstar2.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new DelayModifier(0.2f), new ParallelEntityModifier(
							new MoveModifier(0.3f, star2XX, star2YY + 300,
									star2XX, star2YY,
									EaseExponentialOut.getInstance()),
							new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
									.getInstance()))));

			final float star3XX = blackstar3.getX(), star3YY = blackstar3
					.getY();
			star3.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							addFlystar(
									blackstar3.getX(),
									blackstar3.getY(),
									blackstar3.getWidth(),
									blackstar3.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new DelayModifier(0.4f), new ParallelEntityModifier(
							new MoveModifier(0.3f, star3XX, star3YY + 300,
									star3XX, star3YY,
									EaseExponentialOut.getInstance()),
							new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
									.getInstance()))));

		}
		if (attemp == 2) {
			final float star1XX = blackstar1.getX(), star1YY = blackstar1
					.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							addFlystar(
									blackstar1.getX(),
									blackstar1.getY(),
									blackstar1.getWidth(),
									blackstar1.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, star1YY + 300, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
							.getInstance())));

			final float star2XX = blackstar2.getX(), star2YY = blackstar2
					.getY();
			star2.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							addFlystar(
									blackstar2.getX(),
									blackstar2.getY(),
									blackstar2.getWidth(),
									blackstar2.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new DelayModifier(0.2f), new ParallelEntityModifier(
							new MoveModifier(0.3f, star2XX, star2YY + 300,
									star2XX, star2YY,
									EaseExponentialOut.getInstance()),
							new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
									.getInstance()))));

		}
		if (attemp >= 3) {
			final float star1XX = blackstar1.getX(), star1YY = blackstar1
					.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							addFlystar(
									blackstar1.getX(),
									blackstar1.getY(),
									blackstar1.getWidth(),
									blackstar1.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());
							camera.shake(0.3f, 3);
							SFXManager.playsBang(1, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, star1YY + 300, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10, 1, EaseExponentialOut
							.getInstance())));

		}
	}

	/**
	 * pX and pY are board-local positions, and dx and dy set the velocity range. The burst is
	 * added to pScene, which is the current scene.
	 */
	private void addFlystar(float pX, float pY, float dx, float dy,
			ITextureRegion pTexture, Scene pScene) {
		// The star's position is on the board, so it is turned into screen coordinates first.
		final float[] center = boardMenu.convertLocalCoordinatesToSceneCoordinates(pX, pY);
		// Spawns for 0.2 s at 60 to 80 particles per second. Each flies out at up to the star's
		// size per second and fades within 0.5 to 0.8 s; the system is removed after 1.2 s.
		final SpriteParticleSystem flystar = new SpriteParticleSystem(
				new PointParticleEmitter(center[0], center[1]), 60f, 80f, 20,
				pTexture, vbom);
		// GL_ONE as the destination factor blends additively, so overlapping sparks brighten.
		flystar.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		flystar.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-dx, dx, -dy, dy));
		flystar.addParticleInitializer(new RotationParticleInitializer<Sprite>(
				0.0f, 360.0f));
		flystar.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1.0f));
		flystar.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
				0.5f, 0.8f));
		// Alpha eases from 1 to 0 between 0.2 s and 0.8 s of each particle's life, while scale
		// shrinks from 1 to 0.3 over the first 0.8 s.
		flystar.addParticleModifier(new AlphaParticleModifier<Sprite>(0.2f,
				0.8f, 1.0f, 0.0f));
		flystar.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f,
				0.8f, 1.0f, 0.3f));
		flystar.setZIndex(999);
		pScene.attachChild(flystar);
		flystar.registerUpdateHandler(new IUpdateHandler() {
			private float elapsed = 0;

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				elapsed += pSecondsElapsed;
				if (elapsed > 0.2f) {
					flystar.setParticlesSpawnEnabled(false);
				}
				if (elapsed > 1.2f) {
					// The handler removes itself first. Detaching is queued with runOnUpdateThread
					// instead of happening inside this update call.
					flystar.unregisterUpdateHandler(this);
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							flystar.detachSelf();
						}
					});
				}
			}
		});
	}

	// Star menu ShowUp
	private void showMenuWithstar() {
		// Result mode of the board, used only when it is hidden. It shows dark stars instead of
		// chapter and level text, and always offers Next because the level was just won. Unlike
		// showMenu, it leaves the scene updating.
		if (!boardMenu.isVisible()) {
			ismenushowed = true;
			blackstar1.setVisible(true);
			blackstar2.setVisible(true);
			blackstar3.setVisible(true);
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			nextMenu.setVisible(true);
			this.registerTouchArea(nextMenu);
			boardMenu.setPosition(400, 240);
			boardMenu.setVisible(true);
		}
	}

	/**
	 * Pause mode: setIgnoreUpdate(true) stops the scene's handlers, including physics, GameWorld
	 * and the round clock.
	 */
	private void showMenu() {
		ismenushowed = true;
		this.setIgnoreUpdate(true);
		blackstar1.setVisible(false);
		blackstar2.setVisible(false);
		blackstar3.setVisible(false);
		mBoardLine1Text.setVisible(true);
		mBoardLine2Text.setVisible(true);
		// Next is offered only when progress is past this level. With a global frontier of 7 in
		// chapter 1, levels 1 to 6 show Next and level 7 does not.
		if (GameData.getInstance().getCurrentLevel() - (mChapter - 1)
				* (GameData.MAXLEVELS / GameData.MAXWORLDS) > mLevel) {
			nextMenu.setVisible(true);
			this.registerTouchArea(nextMenu);
		} else {
			nextMenu.setVisible(false);
			this.unregisterTouchArea(nextMenu);
		}
		boardMenu.setPosition(400, 240);
		boardMenu.setVisible(true);
	}

	/**
	 * Resumes scene updates and parks the board off-screen again at (1000, 1000).
	 */
	private void hideMenu() {
		ismenushowed = false;
		this.setIgnoreUpdate(false);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
	}

	/*
	 * @MUD and Particle System;
	 */
	private float mudTime = 0.01f;
	/**
	 * The burst position starts off-screen and is set by enablePS.
	 */
	private float psX = -100, psY = -100;
	/**
	 * isPS marks an active burst, and psdistime measures how long it has run. The update handler
	 * in createScene resets both once 0.4 s has passed.
	 */
	private boolean isPS = false;
	private float pstime = 0, psdistime = 0;

	private void initMUDPSystem() {
		ppe = new PointParticleEmitter(400, 240);
		// Spawns 30 to 35 particles per second with at most 100 alive, using normal alpha
		// blending. Particles scatter at up to 100 px/s on each axis, spin randomly and live 1.0
		// to 1.4 s.
		particleSystem = new SpriteParticleSystem(ppe, 30f, 35f, 100,
				this.resourcesManager.Water2MudRegion, vbom);
		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-100.0f, 100.0f, -100.0f, 100.0f));
		particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0.0f, 360.0f));
		particleSystem
				.addParticleInitializer(new AlphaParticleInitializer<Sprite>(
						1.0f));
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1.0f, 1.4f));

		particleSystem
				.addParticleModifier(new AlphaParticleModifier<Sprite>(
						1.0f, 0.0f, 0.9f, 0.7f));
		particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(
						0.4f, 0.8f, 0.66f, 0.0f));

		particleSystem.setZIndex(999);
		lastlayer.attachChild(particleSystem);

		// The emitter is parked far off-screen until showMUDParticle moves it to a burst point.
		ppe.setCenter(-1000, -1000);

	}

	/**
	 * Turns spawning on and moves the emitter. It is called every frame during a burst so the
	 * emitter follows psX and psY.
	 */
	private void showMUDParticle(float x, float y) {
		mudTime = 0.2f;
		particleSystem.setParticlesSpawnEnabled(true);
		ppe.setCenter(x, y);
	}

	/**
	 * Requests a mud burst at (x, y). Calling it again during a burst only moves the point:
	 * psdistime is not reset, so the burst still ends 0.4 s after it began.
	 */
	public void enablePS(float x, float y) {
		isPS = true;
		psX = x;
		psY = y;
	}
}
