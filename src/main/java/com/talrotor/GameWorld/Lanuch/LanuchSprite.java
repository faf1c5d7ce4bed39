/*
 * A spinning launcher sprite that owns 20 reusable water drops and fires one of them on each call
 * to createWater. The constructor builds the visuals, including a clipped inner sprite whose
 * height pulses, and attaches the drops to the game scene's last layer. Init must be called next:
 * it starts the spin and turns an angle and a force into the impulse vector that createWater
 * applies. createWater takes the first inactive drop, so no more than 20 drops can be in flight at
 * once, and a call while all 20 are active does nothing.
 */
package com.talrotor.GameWorld.Lanuch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleDef;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleSystem;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;

import java.util.ArrayList;

import org.andengine.entity.clip.ClipEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.DynamicSpriteBatch;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseLinear;

public class LanuchSprite extends Sprite{
	private float lanuchRotate;
	private float lanuchForce;
	private float lanuchForceX;
	private float lanuchForceY;
	
	
	private float particleRadius;
	
	
	private ParticleSystem particleSystem;
	private DynamicSpriteBatch particles;
	private ParticleDef pd;



	// clipped inner sprite whose visible height grows and shrinks between 0 and 36
	private ClipEntity lanuchReal = new ClipEntity(this.getWidth()*0.5f, 0, this.getWidth() ,this.getHeight()){
		boolean isPlus=true;
		protected void onManagedUpdate(final float pSecondsElapsed){
			super.onManagedUpdate(pSecondsElapsed);
			if(isPlus){
				// At 10 units per second, one rise from 0 to 36 takes about 3.6 s, and so does the
				// fall back to 0.
				this.setHeight(this.getHeight()+10*pSecondsElapsed);
				if(getHeight()>=36){
					isPlus=false;
				}
			}else{
				this.setHeight(this.getHeight()-10*pSecondsElapsed);
				if(getHeight()<=0){
					isPlus=true;
				}
			}
		}
	};
	public ArrayList<WaterSprite> mWaters;
	public LanuchSprite(float pX, float pY) {
		super(pX, pY, ResourcesManager.getInstance().LanuchNormalRegion,ResourcesManager.getInstance().vbom);
		
		lanuchReal.setClippingEnabled(true);
		lanuchReal.attachChild(new Sprite(lanuchReal.getWidth()*0.5f, lanuchReal.getHeight()*0.5f,ResourcesManager.getInstance().LanuchNormalRealRegion,ResourcesManager.getInstance().vbom));
		this.attachChild(lanuchReal);

		// A negative z-index plus sortChildren makes the inner part draw before the launcher's own
		// texture, so it shows behind it.
		lanuchReal.setZIndex(-1);
		lanuchReal.setAnchorCenter(0.5f, 0.0f);
		this.sortChildren();
		this.mWaters = new ArrayList<WaterSprite>();

		// The drops are made once here and then reused; each one starts inactive and parked.
		for (int i = 0; i < 20; i++) {
			WaterSprite water = new WaterSprite();
			this.mWaters.add(water);
			 Registry.sGameScene.lastlayer.attachChild(water);
		}

		
	}
	
	public void Init( float lR, float lF) {
		this.clearEntityModifiers();
		// Turns once every 1.2 s, and the outer loop count of -1 repeats this without end.
		this.registerEntityModifier(new LoopEntityModifier(null, -1, null,new LoopEntityModifier(new RotationModifier(1.2f, 0, 360, EaseLinear.getInstance()))));
		this.lanuchRotate = lR;				
		this.lanuchForce = lF;
		// The angle is measured from the +y axis: sin gives the x share and cos gives the y share.
		// For example, lR=90 and lF=5 give about (5, 0), and lR=0 gives (0, 5).
		this.lanuchForceX=this.lanuchForce*((float)Math.sin(MathUtils.degToRad(lanuchRotate)));
		this.lanuchForceY=this.lanuchForce*((float)Math.cos(MathUtils.degToRad(lanuchRotate)));
		
	}
	
	public void createWater(){

		for (WaterSprite water : this.mWaters) {
			if (!water.isActivted()) {
				water.getWaterBody().setLinearVelocity(0,0);
				// Scene pixels divided by 32 give physics-world units, the inverse of the *32 that
				// WaterSprite uses.
				Vector2 position = Vector2Pool.obtain(this.getX()/32,this.getY()/32);
				water.getWaterBody().setTransform(position, 0);
				Vector2Pool.recycle(position);
				// The body must be dynamic before the impulse; an impulse on the parked static
				// body would not move it.
				water.getWaterBody().setType(BodyDef.BodyType.DynamicBody);
				// The impulse is applied at the body's own position, so it only sets the drop's
				// starting speed along (lanuchForceX, lanuchForceY).
				water.getWaterBody().applyLinearImpulse(this.lanuchForceX, this.lanuchForceY, water.getWaterBody().getPosition().x, water.getWaterBody().getPosition().y, true);
				water.setActivted(true);
				// Stops after the first drop it finds, so each call fires one drop at most.
				break;
			}
		}
	}
		

}
