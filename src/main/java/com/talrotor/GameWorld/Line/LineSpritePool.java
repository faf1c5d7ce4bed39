package com.talrotor.GameWorld.Line;

import com.ixsavel.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class LineSpritePool extends GenericPool<LineSprite> {
	protected final GameActivity mParent;
	private BaseScene mScene;
	
	public LineSpritePool(GameActivity pParent, GameScene pScene) {
		mParent = pParent;
		mScene = pScene;
	}
	
	@Override
	public synchronized LineSprite obtainPoolItem()
	{
		LineSprite mBullet = super.obtainPoolItem();
		// Clears entity state left over from the item's last use.
		mBullet.reset();
		return mBullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(LineSprite mBullet)
	{
		mBullet.setVisible(false);
		// Recycled items stay attached to the scene; they are only hidden, parked and kept from
		// updating.
		mBullet.setPosition(0, 700);
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}
	

	@Override
	protected LineSprite onAllocatePoolItem()
	{		
		LineSprite mBullet = new LineSprite(0, 480);
		// Each line is attached to the scene once, when it is allocated.
		mScene.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);

		return mBullet;
	}
	
	public LineSprite ObtainSprite(float px, float py)
	{
		LineSprite mBullet = this.obtainPoolItem();
		mBullet.Init();
		// Width 1 starts the line as a point. Updates are turned back on because recycling turned
		// them off.
		mBullet.setWidth(1.0f);
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);
		return mBullet;
	}
	
}
