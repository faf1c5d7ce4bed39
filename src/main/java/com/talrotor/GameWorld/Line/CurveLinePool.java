/*
 * Recycles CurveLineSprite objects for the game scene so segments are not created again each time.
 * A new sprite is attached to the scene only once, when it is allocated, and stays attached.
 * Recycling only hides it, moves it to (0, 700) and stops its updates. ObtainSprite reverses this
 * by turning updates back on, showing the sprite and placing it at the point it is given.
 */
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
		final CurveLineSprite curve = super.obtainPoolItem();
		// reset runs on every obtain, for new and recycled sprites alike, before ObtainSprite sets
		// visibility and position.
		curve.reset();
		return curve;
	}

	@Override
	public synchronized void recyclePoolItem(final CurveLineSprite curve) {
		curve.setVisible(false);
		curve.setPosition(0, 700);
		curve.setIgnoreUpdate(true);
		super.recyclePoolItem(curve);
	}
 
	@Override
	protected CurveLineSprite onAllocatePoolItem() {

		final CurveLineSprite curve = new CurveLineSprite(0, 480);
		// Attached only here, so each sprite is added to the scene once no matter how often it is
		// reused.
		this.mScene.attachChild(curve);
		curve.setZIndex(1);
		curve.setVisible(true);
		return curve;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public CurveLineSprite ObtainSprite(float px, float py) {

		final CurveLineSprite curve = this.obtainPoolItem();
		// Undoes the setIgnoreUpdate(true) from recyclePoolItem; without it, a reused sprite would
		// stay frozen.
		curve.setIgnoreUpdate(false);
		curve.setVisible(true);
		curve.setPosition(px, py);
		return curve;
	}
	

}
