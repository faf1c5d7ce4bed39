/*
 * Reuses sprites of one texture region instead of creating new ones. Each new sprite is attached
 * to the given scene when it is allocated and stays attached. Recycling hides it, parks it at (0,
 * 700) and stops its updates; ObtainSprite resets it, turns updates back on and shows it at the
 * requested spot.
 */
package com.talrotor.tiledmap;

import com.ixsavel.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {

    private ITextureRegion mTextureRegion ;
    protected final GameActivity mParent;
    private BaseScene mScene;


    public SpritePool(ITextureRegion pTextureRegion , GameActivity pParent,GameScene pScene){
    	this.mTextureRegion = pTextureRegion;
    	this.mParent = pParent;
    	this.mScene =  pScene;
    }
    
    /**
     * Same as the GameScene constructor, for use with the main menu scene.
     */
    public SpritePool(ITextureRegion pTextureRegion , GameActivity pParent,MainMenuScene pScene){
    	this.mTextureRegion = pTextureRegion;
    	this.mParent = pParent;
    	this.mScene =  pScene;
    }


    @Override
    public synchronized Sprite obtainPoolItem() {
        Sprite sprite = super.obtainPoolItem();
        sprite.reset();
        return sprite;
    }

    @Override
    public synchronized void recyclePoolItem(Sprite sprite) {
        sprite.setVisible(false);
        sprite.setPosition(0, 700);
        sprite.setIgnoreUpdate(true);
        super.recyclePoolItem(sprite);
    }
    @Override
    protected Sprite onAllocatePoolItem() {
        // Runs only when the pool has no free sprite. The sprite is attached at once, so callers
        // never attach pooled sprites themselves.
        Sprite sprite = new Sprite(0,480, mTextureRegion, ResourcesManager.getInstance().vbom);
        mScene.attachChild(sprite);
        sprite.setZIndex(1);
        sprite.setVisible(true);
        return sprite;
    }
    public Sprite ObtainSprite(float px,float py){
    	Sprite sprite=obtainPoolItem();
    	sprite.setIgnoreUpdate(false);
    	sprite.setVisible(true);
    	
        sprite.setPosition(px, py);
    	return sprite;
    }

}
