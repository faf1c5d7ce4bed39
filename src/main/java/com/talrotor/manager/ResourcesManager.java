/*
 * Holds one shared set of AndEngine textures, fonts and engine references that scenes read through
 * getInstance(). prepareManager must run first, because every loader reaches the texture, font and
 * asset managers through the activity field it sets. Each graphics loader points the factory's
 * global asset base path at its own folder and creates regions on buildable atlases, whose pixel
 * positions are not yet fixed. It then packs each atlas with build and uploads it with load.
 * Splash, menu and game resources load separately, and the unload methods release the matching
 * atlases.
 */
package com.talrotor.manager;

import android.content.Context;
import android.graphics.Color;

import com.ixsavel.activity.GameActivity;
import com.ixsavel.activity.ShakeCamera;
import com.talrotor.tiledmap.PhysicsEditorShapeLibrary;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * A single instance is kept in INSTANCE, and the fields are public so scenes read regions
 * directly, for example getInstance().mPlayButtonRegion.
 */
public class ResourcesManager
    {
        //---------------------------------------------
        // VARIABLES
        //---------------------------------------------
       
       
        public static final int CAMERA_WIDTH = 800;
        /**
         * Together with CAMERA_WIDTH this gives an 800 by 480 camera, a 5:3 ratio; no method in
         * this class reads either value.
         */
        public static final int CAMERA_HEIGHT = 480;
       
       
        //---------------------------------------------
        // TEXTURES & TEXTURE REGIONS
        //---------------------------------------------
       
       
        public ITextureRegion splash_region;
        /**
         * A plain, non-buildable atlas: the splash region is placed at a fixed 0,0 offset, so
         * splash.png must fit inside its 256 by 256 size.
         */
        private BitmapTextureAtlas splashTextureAtlas;
        /**
         * Holds only menu_back.png; it is built and loaded with the other menu atlases, but
         * unloadMenuTextures leaves it loaded.
         */
        private BuildableBitmapTextureAtlas logoTextureAtlas;
        /**
         * The only menu atlas that unloadMenuTextures and loadMenuTextures toggle; it holds just
         * the menu background.
         */
        private BuildableBitmapTextureAtlas menuTextureAtlas;
        /**
         * The 1024 by 1024 menu atlas that packs the logo, buttons, level and world select art,
         * and both tiled menu regions.
         */
        private BuildableBitmapTextureAtlas menuOtherAtlas;
        /**
         * Each of the three game background atlases holds two backgrounds: back and back2, back3
         * and back4, back5 and back6.
         */
        public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas; 
        
        public BuildableBitmapTextureAtlas GameBackground2TextureAtlas;
        public BuildableBitmapTextureAtlas GameBackground3TextureAtlas;
        
        /**
         * Holds the line, point, cancel, mud, end panel, launcher, triangle and star regions.
         */
        public BuildableBitmapTextureAtlas EnemyTextureAtlas;
        /**
         * Holds the in-game menu board, its exit, restart and next buttons, the large stars and
         * the particle star.
         */
        public BuildableBitmapTextureAtlas GameMenuTextureAtals;
        /**
         * Holds the block tool regions, the upgrade frame and tiled bar, the hand, and the level
         * intro images.
         */
        public BuildableBitmapTextureAtlas GuyTextureAtals;
       
       
        public ITextureRegion menu_background_region;
        public ITextureRegion mLogoBack;
        public ITextureRegion ShakeBKRegion;
        public ITextureRegion mLevelSelectBackgroundRegion;
        public ITextureRegion mLevelSelectBackButtonRegion;
        public ITextureRegion mLevelSelectStarDarkRegion;
        public ITextureRegion mLevelSelectStarGlowRegion;
        public ITextureRegion mLevelSelectLockRegion;
        public ITextureRegion introlineRegion;
        public ITextureRegion introhandRegion;
        public ITextureRegion introlevel2Region;
        public ITextureRegion introlevel3Region;
         		
        public ITextureRegion mLevelboxRegion;
        public ITextureRegion mWorldSelectLockRegion;
        public ITextureRegion mGameBackgroundRegion;
        public ITextureRegion mGame2BackgroundRegion;
        public ITextureRegion mGame3BackgroundRegion;
        public ITextureRegion mGame4BackgroundRegion;
        
        public ITextureRegion mGame5BackgroundRegion;
        public ITextureRegion mGame6BackgroundRegion;
        
        public ITextureRegion mBoardMenu;
        public ITextureRegion mExitMenu;
        public ITextureRegion mRestartMenu;
        public ITextureRegion mNextMenu;
        
        public ITextureRegion mStarDarkMenu;
        public ITextureRegion mStarGlowMenu;
        public ITextureRegion mParticleStarRegion;
        
        
        public ITextureRegion CircleBlockRegion;
        public ITextureRegion longBlockRegion;
        public ITextureRegion removeBlockRegion;
        public ITextureRegion bigboxBlockRegion;
        public ITextureRegion rboxBlockRegion;
        
        public ITextureRegion endPanelFrameRegion;
        /**
         * endPanelRealRegion comes from upgradereal.png and EndPanelTiled from endpanel.png; both
         * are cut into 5 columns by 1 row.
         */
        public ITiledTextureRegion endPanelRealRegion;
        public ITiledTextureRegion EndPanelTiled;
        
        public ITextureRegion LanuchNormalRegion;
        public ITextureRegion LanuchNormalRealRegion;
        public ITextureRegion TriangleRegion;
        public ITextureRegion StarRegion;
        
        
        public ITextureRegion Line800Region;
        public ITextureRegion pointRegion;
        public ITextureRegion pointMoveRegion;
        public ITextureRegion cancelRegion;
        public ITextureRegion Curive800Region;
        public ITextureRegion Water2MudRegion;
        
        
        /**
         * A tiled version of the same waterMud.png that Water2MudRegion holds, cut 1 by 1, so it
         * has a single tile.
         */
        public ITiledTextureRegion WaterMudRegion;
        /**
         * Cut 3 by 2 into six tiles; soundMenuRegion is cut 2 by 1 into two tiles.
         */
        public ITiledTextureRegion mWorldboxRegion;
        public ITiledTextureRegion soundMenuRegion;
       
       
        public  ITextureRegion		mPlayButtonRegion; 
        public  ITextureRegion		mShareButtonRegion; 
        public  ITextureRegion		mExitButtonRegion; 
        
       
        //---------------------------------------------
        // VARIABLES
        //---------------------------------------------
       
        public  float				cameraScaleFactorX = 1.0f;
        /**
         * Both start at 1.0, and no method in this class changes them.
         */
        public  float				cameraScaleFactorY = 1.0f;
        
       
        //---------------------------------------------
        // CLASS LOGIC
        //---------------------------------------------
       
      
        public void loadMenuResources()
        {
                // The three steps are independent of each other, but each needs the activity set
                // by prepareManager, or it throws a NullPointerException.
                loadMenuGraphics();
                loadMenuAudio();
                loadMenuFonts();
        }
       
        public void loadGameResources()
        {
                // Builds and uploads the six game atlases that unloadGameTextures later releases.
                loadNewGameGraphics();
                loadGameFonts();
               
        }
       
        private void loadMenuGraphics()
        {
        	// The base path is static state on the factory, so it stays set after this method
        	// returns; every asset name below resolves under gfx/menu/, so play.png becomes
        	// gfx/menu/play.png.
        	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
    		    		
                // Regions created on a buildable atlas get no pixel position until build runs
                // below, so they must not be drawn before that.
                menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		        
                logoTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                mLogoBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTextureAtlas, activity, "menu_back.png");
                
                menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                ShakeBKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
                mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
                // Cut into 2 columns and 1 row, so each tile is half the image's width; a 200 by
                // 100 image gives two 100 by 100 tiles.
                soundMenuRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png",2,1);
                mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
                mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");
              
                mLevelboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "level_box.png");
                
                mLevelSelectBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "levelselect.png");
                mLevelSelectBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "hud_back.png");
                
                mLevelSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "lock.png");
                mWorldSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "worldlock.png");
                
                mLevelSelectStarDarkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "star_dark.png");
                mLevelSelectStarGlowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "star_glow.png");

                // 3 columns by 2 rows yields six tiles; a 300 by 200 image gives 100 by 100 tiles,
                // indexed 0 to 5.
                mWorldboxRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity,"world_box.png",3,2);
                
                /*Open GL Load Atlas #0*/
                try
                {
                        // BlackPawn packs the sources; its arguments are border spacing, source
                        // spacing and source padding, so each image gets one pixel of padding.
                        // build must come before load, since load uploads the packed bitmap.
                        this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
                        this.menuTextureAtlas.load();
                        
                        this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
                        this.menuOtherAtlas.load();
                        
                        this.logoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
                        this.logoTextureAtlas.load();
                        
                  
                        
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
                {
                        // The exception is only logged and the method returns normally; a failed
                        // build skips every later build and load in the block, so a failure on
                        // menuTextureAtlas leaves menuOtherAtlas and logoTextureAtlas neither
                        // built nor loaded.
                        Debug.e(e);
                }
        }
       
        private void loadMenuAudio()
        {
               
        }
       
        private void loadMenuFonts()
        {
        	// FontFactory keeps its own static base path, so font.ttf resolves to font/font.ttf.
        	FontFactory.setAssetBasePath("font/");
            // Each font gets its own 1024 by 1024 texture, into which its glyphs are drawn.
            final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            // Antialiased white glyphs at 48 px with a 4 px black stroke; load uploads the texture
            // so the font can render.
            font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 48, true, Color.WHITE, 4, Color.BLACK);
            font.load();

            final ITexture mainFont2Texture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // A smaller variant from the same file, 32 px yellow with a 2 px black stroke, kept in
            // its own texture.
            font2 = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFont2Texture, activity.getAssets(), "font.ttf", 32, true, Color.YELLOW, 2, Color.BLACK);
            font2.load();
            
        }
       
       
        private void loadNewGameGraphics()
        {
                // Overrides the path set by the other loaders, so later names resolve under
                // gfx/main/; tools/t.png becomes gfx/main/tools/t.png.
                BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
                
                /*1024*1024 Atlas*/
                GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
               
                // Two backgrounds share each 1024 by 1024 atlas, so each pair must pack together;
                // two 800 by 480 images, for example, stack to 960 rows and fit.
                mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");
                mGame2BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back2.png");
                
                GameBackground2TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                
                mGame3BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "back3.png");
                mGame4BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "back4.png");
                
                GameBackground3TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                 
                mGame5BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground3TextureAtlas, activity, "back5.png");
                mGame6BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground3TextureAtlas, activity, "back6.png");
                
                
                EnemyTextureAtlas= new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                
                Line800Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "line800.png");
                pointRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "point.png");
                pointMoveRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "pointMOve.png");
                
                cancelRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "cancel.png");
                Curive800Region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "curive800.png");
                
                
                Water2MudRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "waterMud.png");
                // waterMud.png is added a second time here, so the atlas stores two copies of the
                // same pixels.
                WaterMudRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "waterMud.png",1,1);
                // 5 columns by 1 row: a 500 by 100 image gives five 100 by 100 frames.
                EndPanelTiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "endpanel.png",5,1);
               
                LanuchNormalRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "lanuch1.png");
                LanuchNormalRealRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "lanuch2.png");
                TriangleRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "tools/t.png");
                StarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "tools/large_star_glow.png");
                /*Menu Atlas*/
                
                GameMenuTextureAtals= new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                
                mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuboard.png");
                mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_exit.png");
                mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_reset.png");
                mNextMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_next.png");
               
                mStarDarkMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "large_star_dark.png");
                mStarGlowMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "large_star_glow.png");
               
                mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "particle_star.png");

                /*Guy Atlas*/
               
                GuyTextureAtals= new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                
                CircleBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/circle.png");
            	longBlockRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box2.png");
            	removeBlockRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box5.png");
            	bigboxBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box1.png");
                rboxBlockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "tools/box7.png");
                
            
                endPanelFrameRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "upgradeframe.png");
                // The same 5 by 1 cut as EndPanelTiled, but taken from upgradereal.png on the guy
                // atlas.
                endPanelRealRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "upgradereal.png",5,1);                
                introlineRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "level1land.png");
                introhandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "hand.png");
                introlevel2Region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "level2intro.png");
                introlevel3Region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "level3intro.png");
                
                try
                {
                        // The first background atlas is packed with zero source padding, while the
                        // other three get one pixel each.
                        this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
                        this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
                        this.GameMenuTextureAtals.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));                    
                        this.GuyTextureAtals.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
                        
                        // All four builds finish before any load, so one failed build leaves these
                        // four atlases and the two background atlases after them unloaded.
                        this.GameBackgroundTextureAtlas.load();
                        this.EnemyTextureAtlas.load();
                        this.GameMenuTextureAtals.load();        
                        this.GuyTextureAtals.load();               
                        
                        // The second and third background atlases are built and loaded only after
                        // the first four succeed.
                        this.GameBackground2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));                        
                        this.GameBackground2TextureAtlas.load();
                        
                        this.GameBackground3TextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));                        
                        this.GameBackground3TextureAtlas.load();
                        
                }
                catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
                {
                        // Logged only; the method returns normally, with any atlas after the
                        // failure neither built nor loaded.
                        Debug.e(e);
                }
               
        }
        
        /**
         * Set by prepareManager from shapes/shape.xml, and null until then.
         */
        public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;
       
        private void loadGameFonts() { }
       
       
        //---------------------------------------------
        // LOAD & UNLOAD RESOURCES
        //---------------------------------------------
        public  void loadSplashScreen()
        {
        	// Sets the base path to gfx/, so splash.png is read from gfx/splash.png.
        	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            // Uses plain BILINEAR, without the premultiplied alpha that the other atlases use.
            splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
            // The explicit 0,0 places the image at the top-left of the atlas, which a plain
            // BitmapTextureAtlas needs in place of build.
            splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
            splashTextureAtlas.load();
        }
       
        public  void unloadSplashScreen()
        {
                // Throws if loadSplashScreen never ran, since the atlas field is still null.
                splashTextureAtlas.unload();
                splash_region = null;
        }
       
        public  void unloadGameTextures() // add unload textureregions/textures/atlas here
        {
        	// Unloads all six atlases that loadGameResources loads. Calling this before
        	// loadGameResources throws, because the fields are still null.
        	GameBackgroundTextureAtlas.unload();
        	GameBackground2TextureAtlas.unload();
        	GameBackground3TextureAtlas.unload();
        	EnemyTextureAtlas.unload();
        	GameMenuTextureAtals.unload();
        	GuyTextureAtals.unload();
        	// Only asks the runtime to collect garbage; the textures are released by the unload
        	// calls above.
        	System.gc();
        }
        
        public  void unloadMenuTextures()
        {
                // Only the menu background atlas is released; logoTextureAtlas, menuOtherAtlas and
                // both fonts stay loaded.
                menuTextureAtlas.unload();
        }
       
        public  void loadMenuTextures()
        {
                // Reloads the same atlas, whose sources were packed once by build, so the region
                // fields made then are reused.
                menuTextureAtlas.load();
        }
       
       
        //---------------------------------------------
        // MANAGE RESOURCES
        //---------------------------------------------
       
        public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
        {
                // Must run before any load method, since they all read activity; the fields are
                // written on the single shared instance.
                getInstance().engine = engine;
                getInstance().activity = activity;
                getInstance().camera = camera;
                getInstance().vbom = vbom;
              
                getInstance().context = context;
                
                // Makes a new shape library on each call and opens it with the activity and the
                // asset path shapes/shape.xml.
                getInstance().physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
                getInstance().physicsEditorShapeLibrary.open(activity, "shapes/shape.xml");
        }
       
        //---------------------------------------------
        // INSTANCE
        //---------------------------------------------
       
        private static final ResourcesManager INSTANCE = new ResourcesManager();
       
        public static ResourcesManager getInstance()
        {
                // The instance is created eagerly when the class is first loaded, so every caller
                // gets the same object.
                return INSTANCE;
        }
       
        /**
         * camera, vbom, context, engine and activity are set only by prepareManager and are null
         * before it runs.
         */
        public ShakeCamera camera;
        public VertexBufferObjectManager vbom;
        public Context context;
               
        /**
         * Created by loadMenuFonts, so both are null until the menu resources load.
         */
        public Font font, font2;     
        public Engine engine;
        public GameActivity activity;
}
