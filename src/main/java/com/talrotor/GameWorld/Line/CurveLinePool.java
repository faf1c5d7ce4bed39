package com.talrotor.GameWorld.Line;

import com.ixsavel.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

// 弧形线
public class CurveLinePool extends GenericPool<CurveLineSprite>{
	// ===========================================================
	// Fields
	// ===========================================================

	protected final GameActivity mParent;
	/**
	 * Allocated sprites are attached to this scene.
	 */
	private BaseScene mScene;
	// ===========================================================
	// Constructors
	// ===========================================================

	public CurveLinePool(final GameActivity pParent, final GameScene pScene) {
		this.mParent = pParent;
		this.mScene = pScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized CurveLineSprite obtainPoolItem() {
		final CurveLineSprite mBullet = super.obtainPoolItem();
		// Clears state left from the item's previous use before it is handed out again.
		mBullet.reset();
		return mBullet;
	}

	@Override
	public synchronized void recyclePoolItem(final CurveLineSprite mBullet) {
		// Recycled items stay attached to the scene. They are hidden, moved to (0, 700) and stop
		// updating.
		mBullet.setVisible(false);
		mBullet.setPosition(0, 700);
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}
 
	@Override
	protected CurveLineSprite onAllocatePoolItem() {

		// Created once at (0, 480) and attached with z-index 1. It is never detached on recycle.
		final CurveLineSprite mBullet = new CurveLineSprite(0, 480);
		this.mScene.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);
		return mBullet;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public CurveLineSprite ObtainSprite(float px, float py) {

		final CurveLineSprite mBullet = this.obtainPoolItem();
		// Undoes the hiding and update freeze applied in recyclePoolItem.
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);
		return mBullet;
	}
	

}
