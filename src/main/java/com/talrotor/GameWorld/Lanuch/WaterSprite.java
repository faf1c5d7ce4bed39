/*
 * A reusable water drop: an animated icon kept in step with a Box2D circle body through a physics
 * connector, and switched between active and parked by setActivted. While it is active, each
 * update looks for three ways out: falling below y -100, touching the end area, or touching one of
 * the scene's removal entities. A hit on the end area plays a sound, runs the end panel animation
 * and reports a result. A hit on a removal entity starts an effect at the drop's pixel position
 * and plays another sound. Each way out deactivates the drop, which parks its body as static so
 * LanuchSprite can fire it again.
 */
package com.talrotor.GameWorld.Lanuch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;

public class WaterSprite  extends Entity{
	private Body  WaterBody;
	private AnimatedSprite  WaterIcon;
	/**
	 * The field is static, but each constructor puts a new map in it before filling it, so every
	 * body keeps its own map; its "index" entry holds that drop's toString.
	 */
	private static HashMap<String, String> userData ;

	private boolean isActivted;
	
	public WaterSprite() {

		userData = new HashMap<String, String>();

		
		// Starts far off-screen; after this, the connector moves it with the body.
		this.WaterIcon = new AnimatedSprite(-1000, -10000, ResourcesManager.getInstance().WaterMudRegion,ResourcesManager.getInstance().vbom);
		this.attachChild(WaterIcon);
		this.WaterIcon.setScale(0.85f);
		
		// Created static, so the drop does not move until LanuchSprite makes it dynamic and
		// launches it.
		WaterBody = PhysicsFactory.createCircleBody(Registry.sPhysicsWorld, this.WaterIcon, BodyDef.BodyType.StaticBody, GameScene.OBJECT_FIXTURE_DEF);
		Registry.sPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.WaterIcon, WaterBody, true, true));
		userData.put("type", "water");	
		userData.put("index",toString());
		this.WaterBody.setUserData(userData);

		this.WaterIcon.setScale(0.9f);
		// Deactivating here also parks the new body at the shared off-screen spot.
		this.setActivted(false);
	}
	
	
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.isActivted){
			// A drop below y -100 is treated as having fallen out of play.
			if(this.getWaterIcon().getY()<-100){
				this.setActivted(false);
			}
		}
		// Checked again so that a drop that just fell out is not tested against the end area or
		// the removal entities.
		if(this.isActivted){
			if(this.getWaterIcon().collidesWith(Registry.endArea)){
				this.setActivted(false);
				SFXManager.getInstance().playsEat(1, 1);
				// Plays at 88 ms per frame without looping. When it ends, the icon returns to
				// frame 0 and one result is reported. A drop eaten while it still runs restarts it
				// and replaces the listener, so the earlier drop's result is reported here.
				if(Registry.endEntity.EndPanelIcon.isAnimationRunning()){
					Registry.endEntity.updateResultProcess(1);
				}
				Registry.endEntity.EndPanelIcon.animate(88,false,new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

						pAnimatedSprite.setCurrentTileIndex(0);

						Registry.endEntity.updateResultProcess(1);
					}
					
				});
				// During the intro, a drop reaching the end area also hides the level.
				if(Registry.sGameScene.isIntro){
					Registry.sGameScene.LevelHide();
				}

			}
			// Each removal entity the icon overlaps is tested in turn against the icon's current
			// position.
			for (int i = 0; i < Registry.sGameScene.mRemoves.size(); i++) {
				if (this.getWaterIcon().collidesWith(Registry.sGameScene.mRemoves.get(i))) {
					// enablePS takes pixel coordinates, so the body's world position is multiplied
					// back by 32.
					Registry.sGameScene.enablePS(this.getWaterBody().getPosition().x*32, this.getWaterBody().getPosition().y*32);
					SFXManager.getInstance().playsDead(1, 1);
					this.setActivted(false);
				}
			}
		}
	}
	public Body getWaterBody() {
		return WaterBody;
	}

	public AnimatedSprite getWaterIcon() {
		return WaterIcon;
	}


	public boolean isActivted() {
		return isActivted;
	}

	public void setActivted(boolean isActivted) {
		this.isActivted = isActivted;
		if(!this.isActivted){
			// park the body off-screen as a static body until it is launched again
			this.getWaterBody().setLinearVelocity(0,0);
			// At 32 pixels per unit, this spot is (1000, -50) in scene pixels.
			Vector2 position = Vector2Pool.obtain(31.25f,-1.5625f);
			this.getWaterBody().setTransform(position, 0);
			Vector2Pool.recycle(position);
			// Static type keeps the parked body from falling; LanuchSprite makes it dynamic again
			// before it applies the impulse.
			this.getWaterBody().setType(BodyDef.BodyType.StaticBody);
		}
	}
	
	



	
}
