/*
 * Lays out a three-by-two grid of world tiles on a scene, unlocking every world up to the one
 * holding the given level, and loads a world through SceneManager when an unlocked tile is
 * released. Callers construct it, call createTiles once, then show; show and hide toggle the
 * shared mHidden flag that each tile checks before reacting to touches.
 */
package com.talrotor.levelselect;

import com.talrotor.base.GameData;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class WorldSelector extends Entity{
    
    //--------------------------------------------
    // VARIABLE
    //--------------------------------------------
       
    private final int COLUMNS = 3;
    private final int ROWS = 2;
    private final int TILE_DIMENSION = 150;
    private final int TILE_PADDING = 30;
    
    private final int mCameraWidth;
    private final int mCameraHeight;
    
    private final float mInitialX;
    private final float mInitialY;
    
    private final Scene mScene;
    private final Engine mEngine;
    
    private final int mMaxLevel;
    private boolean mHidden = true;
    
        
    //--------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------
    
    public WorldSelector(int pMaxLevel, int pCameraWidth, int pCameraHeight,
            Scene pScene, Engine pEngine) 
    {
        // Integer division turns a level number into a world number: 90 / 6 gives 15 levels per
        // world, so level 14 gives 14 / 15 + 1 = 1 world unlocked and level 15 gives 2.
        this.mMaxLevel = pMaxLevel / (GameData.MAXLEVELS / GameData.MAXWORLDS) + 1;
        
        this.mCameraWidth = pCameraWidth;
        this.mCameraHeight = pCameraHeight;
        
        this.mScene = pScene;
        this.mEngine = pEngine;
        
        // calculating the tiles positions for centering it on the screen
        this.mInitialX = mCameraWidth * 0.5f - 255;
        // 255 is half the grid width (3 × 150 + 2 × 30 = 510), so the grid is centred
        // horizontally; Y starts 115 above centre, e.g. an 800×480 camera gives (145, 355).
        this.mInitialY = mCameraHeight * 0.5f + 165 - 50;
    }
    
    //--------------------------------------------
    // METHODS
    //--------------------------------------------
    
    public void createTiles(ITiledTextureRegion pLevelboxTextureRegion,
            ITextureRegion pLockTextureRegion,
            ITextureRegion pStarGlowTextureRegion,
            ITextureRegion pStarDarkTextureRegion,
            Font pFont) 
    {
        float tempX = mInitialX;
        float tempY = mInitialY;
        
        // adding 75 pixels to tempX and tempY 
        // since tiles are positioned by their centre
        tempX += 75;
        // First tile centre is half a tile in from the top-left corner; with the 800×480 example
        // that is (220, 280).
        tempY -= 75;        
        
        // currentTileLevel numbers worlds 1 to 6 row by row; markno picks frame 0 to 5 of the
        // tiled level box region, so each tile shows its own frame.
        int currentTileLevel = 1;
        int markno = 0;
        
        
        for (int i = 0; i < ROWS; i++)
        {
            for (int o = 0; o < COLUMNS; o++)
            {
            	
            	boolean locked;
            		// Worlds above mMaxLevel are locked, e.g. mMaxLevel 2 leaves tiles 1 and 2
            		// open and 3 to 6 locked.
            		if (currentTileLevel <= mMaxLevel)
                {
                	locked = false;
                }
                else
                {
                	locked = true;
                }
                    
                LevelTile levelTile = new LevelTile(tempX, tempY, locked,
                        currentTileLevel, pLevelboxTextureRegion,
                        pLockTextureRegion, pStarGlowTextureRegion,
                        pStarDarkTextureRegion, pFont);
                levelTile.setCurrentTileIndex(markno);
                levelTile.setScale(0.75f);
                markno++;
                
                // Must follow construction; adds the lock sprite and text once.
                levelTile.attachText();
                
                // Touch delivery goes through the scene's touch area list, while drawing needs
                // this entity itself attached to the scene, which show does.
                mScene.registerTouchArea(levelTile);
                attachChild(levelTile);
                // Columns are 180 apart (tile plus padding), measured on the unscaled size even
                // though tiles are drawn at 0.75.
                tempX += TILE_PADDING + TILE_DIMENSION;
                currentTileLevel++;
            }
            // Resets to the first column; the next row sits 153 lower, e.g. 280 then 127.
            tempX = mInitialX + 75;
            // adding 3 pixels of padding between the upper and lower tiles
            tempY += -TILE_DIMENSION - 3; 
            
            }
        }
    
    
    public void show() {
        mHidden = false;
        
        // Attaches only on the first show; later calls just make it visible again.
        if (!this.hasParent())
            mScene.attachChild(this);
        this.setVisible(true);
    }
    
    public void hide() {
        mHidden = true;
        
        // Touch areas stay registered while hidden, which is why tiles check mHidden before
        // acting.
        this.setVisible(false);
    }
    
    
    //--------------------------------------------
    //  LEVEL TILE INNER CLASS
    //--------------------------------------------
    
    public class LevelTile extends AnimatedSprite {
        
        //--------------------------
        // VARIABLES
        //--------------------------
        
        private final Font mFont;
        private Text mTileText;
        private final boolean mIsLocked;
        private final int mLevelNumber;
        private final ITextureRegion mLockTextureRegion;
        
        //--------------------------
        // CONSTRUCTOR
        //--------------------------
        
        public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber,
                ITiledTextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion,
                ITextureRegion pStarGlowTextureRegion,
                ITextureRegion pStarDarkTextureRegion, Font pFont)
        {
            // Reads mEngine from the enclosing WorldSelector, so tiles are created only through an
            // instance of it.
            super(pX, pY, TILE_DIMENSION, TILE_DIMENSION,
                    pLevelboxTextureRegion, mEngine.getVertexBufferObjectManager());
            
            mFont = pFont;
            mIsLocked = pIsLocked;
            mLevelNumber = pLevelNumber;
            mLockTextureRegion = pLockTextureRegion;
        }
        
        //---------------------------
        // GETTER
        //---------------------------
        
        public boolean isLocked() {
            return mIsLocked;
        }
        
        public int getLevelNumber() {
            return mLevelNumber;
        }
        
        //-------------------------------
        // METHODS
        //-------------------------------
        
        public void attachText() {
            // The null check keeps repeated calls from adding a second lock or text.
            if (mTileText == null) {
                String tileTextString = "";
                
                if (mIsLocked) {
                	// Both branches leave the label empty, so the Text below is created with a
                	// capacity of zero characters.
                	tileTextString = "";
                    // if the level is locked I add the lock sprite to it,
                    // the lock is a standard Sprite, not an AnimatedSprite

                    Sprite lockSprite = new Sprite(0, 0, mLockTextureRegion,
                            mEngine.getVertexBufferObjectManager());
                    
                    // animating the lock
                    IEntityModifier modifierToAttach = new LoopEntityModifier(null,
                            -1, null, new SequenceEntityModifier(
                            new RotationModifier(0.7f, -3, 3),
                            new RotationModifier(0.7f, 3, -3)));
                    // The lock rocks between -3 and 3 degrees, 0.7 seconds each way, looping
                    // without end.
                    lockSprite.registerEntityModifier(modifierToAttach);
                    // Local coordinates, so (75, 75) centres the lock on the 150-pixel tile.
                    lockSprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
                    
                    attachChild(lockSprite);
                    
                }
                if (!mIsLocked)
                {
                	tileTextString = "";
                }
                
                
                float textPositionX = this.getWidth() * 0.5f;
                // Places the label at (75, 50), 25 pixels below the tile centre.
                float textPositionY = textPositionX - 25;
                
                mTileText = new Text(textPositionX, textPositionY, mFont, tileTextString,
                        tileTextString.length(), mEngine.getVertexBufferObjectManager());
                mTileText.setScale(0.7f);
                attachChild(mTileText);
            }
        }
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
        		final float pTouchAreaLocalX, final float pTouchAreaLocalY)
        {
            // While hidden, touches go straight to the default handler, so invisible tiles never
            // load a world.
            if (!mHidden) {
                if (pSceneTouchEvent.isActionDown()) {
                    // Enlarges the tile while pressed as press feedback.
                    setScale(1.1f);
                }
                
                if (pSceneTouchEvent.isActionUp()) {
                    // Restores the 0.75 scale set in createTiles on release.
                    setScale(0.75f);
                    
                    // The click plays for locked tiles too; they consume the release without
                    // loading anything.
                    SFXManager.playClick(1f, 1f);
                    
                    // loading the world
                    if (!mIsLocked) {
                        // Hides the selector before loading so no further tile touches act during
                        // the switch.
                        hide();
                        // The level number passed here is the world number, 1 to 6.
                        SceneManager.getInstance().LoadWorld(this.getLevelNumber());
                    }
                    // Only the release is reported as handled; a press falls through to the
                    // default handler's result.
                    return true;
                }
            }
            return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    }
    
}
