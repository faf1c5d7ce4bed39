/*
 * Pools LineSprite objects with AndEngine's GenericPool: new lines are attached to the scene once,
 * recycled lines are hidden, moved and stop updating, and ObtainSprite revives one at a given
 * spot.
 */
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
		LineSprite line = super.obtainPoolItem();
		// Calls reset on each line handed out, whether it is new or reused.
		line.reset();
		return line;
	}
	
	@Override
	public synchronized void recyclePoolItem(LineSprite line)
	{
		line.setVisible(false);
		line.setPosition(0, 700);
		// Stops updates while the line sits in the pool; ObtainSprite turns them back on.
		line.setIgnoreUpdate(true);
		super.recyclePoolItem(line);
	}
	

	@Override
	protected LineSprite onAllocatePoolItem()
	{		
		LineSprite line = new LineSprite(0, 480);
		mScene.attachChild(line);
		line.setZIndex(1);
		line.setVisible(true);

		return line;
	}
	
	public LineSprite ObtainSprite(float px, float py)
	{
		LineSprite line = this.obtainPoolItem();
		line.Init();
		// A revived line starts 1 unit wide.
		line.setWidth(1.0f);
		line.setIgnoreUpdate(false);
		line.setVisible(true);
		line.setPosition(px, py);
		return line;
	}
	
}
