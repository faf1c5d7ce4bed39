/*
 * Lays out one chapter's level tiles as a centred grid and turns a tap on an unlocked tile into a
 * level load. The constructor works out the row count and the grid's top edge, and createTiles
 * places the tiles row by row from that edge. Each tile is both a child of this entity and a touch
 * area of mScene. Every tile reads the selector's mHidden flag, which starts true, so tiles ignore
 * touches until show is called and again after hide. Releasing an unlocked tile hides the selector
 * and hands the tile's number within the chapter to SceneManager.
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
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

public class LevelSelector extends Entity{
    
    //--------------------------------------------
    // VARIABLE
    //--------------------------------------------
       
    private final int COLUMNS = 5;
    /**
     * Tile side and gap in pixels, so tile centres are 110 apart on both axes.
     */
    private final int TILE_DIMENSION = 90;
    private final int TILE_PADDING = 20;
    
    private final int mCameraWidth;
    private final int mCameraHeight;
    
    private final float mInitialY;
    
    private final Scene mScene;
    private final Engine mEngine;
    
    private final int mMaxLevel;
    private final int mChapter;
    private final int mLevelsPerChapter;
    /**
     * Rounds up, so a part row still gets its own row: 12 levels per chapter gives (12 + 4) / 5 =
     * 3 rows, the last holding 2.
     */
    private final int mRows;
    /**
     * Starts true, so tiles registered by createTiles ignore touches until show is called.
     */
    private boolean mHidden = true;
    
        
    //--------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------
    
    public LevelSelector(int pMaxLevel, int pChapter, int pCameraWidth, int pCameraHeight,
            Scene pScene, Engine pEngine) 
    {
        // pMaxLevel is the furthest unlocked level counted over all chapters.
        this.mMaxLevel = pMaxLevel;
        this.mChapter = pChapter;
        // Integer division, so every chapter gets the same number of tiles.
        this.mLevelsPerChapter = GameData.MAXLEVELS / GameData.MAXWORLDS;
        this.mRows = (mLevelsPerChapter + COLUMNS - 1) / COLUMNS;
        
        this.mCameraWidth = pCameraWidth;
        this.mCameraHeight = pCameraHeight;
        
        this.mScene = pScene;
        this.mEngine = pEngine;
        
        // Top edge of the grid, which is centred 20 px below the middle of the screen to leave
        // room for the title. With 3 rows this is 375.
        this.mInitialY = mCameraHeight * 0.5f - 20
                + (mRows * TILE_DIMENSION + (mRows - 1) * TILE_PADDING) * 0.5f;
    }
    
    //--------------------------------------------
    // METHODS
    //--------------------------------------------
    
    public void createTiles(ITextureRegion pLevelboxTextureRegion,
            ITextureRegion pLockTextureRegion,
            ITextureRegion pStarGlowTextureRegion,
            ITextureRegion pStarDarkTextureRegion,
            Font pFont) 
    {
        // Tiles are positioned by their centre, so the first row's centre is half a tile below
        // the top edge.
        float tempY = mInitialY - TILE_DIMENSION * 0.5f;
        
        // Levels are numbered 1 to mLevelsPerChapter in row order, top row left to right.
        int currentTileLevel = 1;
        
        for (int i = 0; i < mRows; i++)
        {
            // Each row is centred on its own, so a shorter last row sits in the middle.
            int tilesInRow = Math.min(COLUMNS, mLevelsPerChapter - i * COLUMNS);
            // Centre of the row's first tile. For a full row on an 800-wide camera this is 400 -
            // (450 + 80) / 2 + 45 = 180, giving centres 180, 290, 400, 510 and 620; a row of 2
            // starts at 345.
            float tempX = mCameraWidth * 0.5f
                    - (tilesInRow * TILE_DIMENSION + (tilesInRow - 1) * TILE_PADDING) * 0.5f
                    + TILE_DIMENSION * 0.5f;
            
            for (int o = 0; o < tilesInRow; o++)
            {
                // A tile is locked when its global number, counted over all chapters, is past
                // the furthest unlocked level.
                boolean locked = (mChapter - 1) * mLevelsPerChapter + currentTileLevel > mMaxLevel;
                    
                LevelTile levelTile = new LevelTile(tempX, tempY, locked,
                        currentTileLevel, pLevelboxTextureRegion,
                        pLockTextureRegion, pStarGlowTextureRegion,
                        pStarDarkTextureRegion, pFont);
                
                levelTile.attachText();
                
                // Tiles stay registered after hide, so the mHidden check in onAreaTouched is what
                // keeps a hidden grid from reacting.
                mScene.registerTouchArea(levelTile);
                attachChild(levelTile);
                tempX += TILE_PADDING + TILE_DIMENSION;
                currentTileLevel++;
            }
            // AndEngine's y axis points up, so each later row sits lower by subtracting.
            tempY -= TILE_PADDING + TILE_DIMENSION;
        }
    }
    
    
    public void show() {
        mHidden = false;
        
        // A second show finds the selector already attached and only makes it visible again.
        if (!this.hasParent())
            mScene.attachChild(this);
        this.setVisible(true);
    }
    
    /**
     * Leaves the selector attached and its tiles registered; only the flag and visibility change.
     */
    public void hide() {
        mHidden = true;
        
        this.setVisible(false);
    }
    
    
    //--------------------------------------------
    //  LEVEL TILE INNER CLASS
    //--------------------------------------------
    
    public class LevelTile extends Sprite {
        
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
                ITextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion,
                ITextureRegion pStarGlowTextureRegion,
                ITextureRegion pStarDarkTextureRegion, Font pFont)
        {
            // The tile is always TILE_DIMENSION square whatever the texture size; being an inner
            // class, it reads mEngine from its selector.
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
            // Makes attachText run only once per tile, so a repeated call adds no second text or
            // lock.
            if (mTileText == null) {
                // Stays empty for a locked tile, so its Text is built with room for no characters.
                String tileTextString = "";
                
                if (mIsLocked) {
                    // a locked level shows the lock sprite instead of its number
                    Sprite lockSprite = new Sprite(0, 0, mLockTextureRegion,
                            mEngine.getVertexBufferObjectManager());
                    
                    // animating the lock
                    IEntityModifier modifierToAttach = new LoopEntityModifier(null,
                            -1, null, new SequenceEntityModifier(
                            new RotationModifier(0.7f, -3, 3),
                            new RotationModifier(0.7f, 3, -3)));
                    // Each pass swings from -3 to 3 degrees and back over 1.4 seconds; the loop
                    // count of -1 repeats it without end.
                    lockSprite.registerEntityModifier(modifierToAttach);
                    // Child positions are in the tile's own coordinates, so this is the tile's
                    // middle.
                    lockSprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
                    
                    attachChild(lockSprite);
                }
                else
                {
                    tileTextString = String.valueOf(mLevelNumber);
                }
                
                // The character capacity is the length of the initial string, so the text cannot
                // later grow past it.
                mTileText = new Text(this.getWidth() * 0.5f, this.getHeight() * 0.5f, mFont,
                        tileTextString, tileTextString.length(),
                        mEngine.getVertexBufferObjectManager());
                mTileText.setScale(0.7f);
                attachChild(mTileText);
            }
        }
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
        		final float pTouchAreaLocalX, final float pTouchAreaLocalY)
        {
            // While hidden, every touch goes to the Sprite's own handling.
            if (!mHidden) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The press enlarges the tile as feedback; the release puts it back to full
                    // size.
                    setScale(1.1f);
                }
                
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1);
                    
                    // The click plays on any release, locked tiles included; only an unlocked tile
                    // goes on to load.
                    SFXManager.playClick(1f, 1f);
                    
                    // loading the level
                    if (!mIsLocked) {
                        // The selector is hidden before loading so its tiles stop reacting.
                        hide();
                        // Passes the number within the chapter, from 1 to the levels per chapter,
                        // not the number counted over all chapters.
                        SceneManager.getInstance().LoadLevel(this.getLevelNumber());
                    }
                    // Only the release is reported as handled here; a down or move falls through
                    // to the Sprite's own result.
                    return true;
                }
            }
            return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
    }
    
}
