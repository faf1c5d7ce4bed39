package com.talrotor.tiledmap;

import com.ixsavel.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * The pooled sprites share one texture region. Each sprite is attached to the scene once, when it
 * is allocated. Recycling hides it instead of detaching it.
 */
public class SpritePool extends GenericPool<Sprite> {

    private ITextureRegion mTextureRegion ;
    protected final GameActivity mParent;
    private BaseScene mScene;


    public SpritePool(ITextureRegion pTextureRegion , GameActivity pParent,GameScene pScene){
    	this.mTextureRegion = pTextureRegion;
    	this.mParent = pParent;
    	this.mScene =  pScene;
    }
    
    public SpritePool(ITextureRegion pTextureRegion , GameActivity pParent,MainMenuScene pScene){
    	this.mTextureRegion = pTextureRegion;
    	this.mParent = pParent;
    	this.mScene =  pScene;
    }


    @Override
    public synchronized Sprite obtainPoolItem() {
        // Reset so state left from a previous use does not carry over.
        Sprite mBullet = super.obtainPoolItem();
        mBullet.reset();
        return mBullet;
    }

    @Override
    public synchronized void recyclePoolItem(Sprite mBullet) {
        // Hidden, parked at y=700 and excluded from updates while it waits in the pool.
        mBullet.setVisible(false);
        mBullet.setPosition(0, 700);
        mBullet.setIgnoreUpdate(true);
        super.recyclePoolItem(mBullet);
    }
    @Override
    protected Sprite onAllocatePoolItem() {
        Sprite mBullet = new Sprite(0,480, mTextureRegion, ResourcesManager.getInstance().vbom);
        // Attached only here, so a sprite is never attached twice when it is reused.
        mScene.attachChild(mBullet);
        mBullet.setZIndex(1);
        mBullet.setVisible(true);
        return mBullet;
    }
    /**
     * Turns updates and visibility back on, undoing what recyclePoolItem switched off.
     */
    public Sprite ObtainSprite(float px,float py){
    	Sprite mBullet=obtainPoolItem();
    	mBullet.setIgnoreUpdate(false);
    	mBullet.setVisible(true);
    	
        mBullet.setPosition(px, py);
    	return mBullet;
    }

}
