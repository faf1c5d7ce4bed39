/*
 * Keeps one shared list of launchers and, once a second of update time has built up, has each of
 * them fire one water drop. createCircleLanuch creates the list on first use, builds and starts a
 * LanuchSprite, attaches it to the game scene's first layer and adds it to the list. Until the
 * first launcher exists, Update fires nothing.
 */
package com.talrotor.GameWorld.Lanuch;

import com.talrotor.base.Registry;

import java.util.ArrayList;
import java.util.Iterator;

public class LanuchManager implements ILanuchManager{

	public ArrayList<LanuchSprite> mLanuchs;
	private float time=0;
	// ===========================================================
	// Constants
	// ===========================================================
	private static final LanuchManager INSTANCE=new LanuchManager();
	public static LanuchManager getInstance(){
		return INSTANCE;
	}
	public void Init(){
		
	}
	// ===========================================================
	// Methods
	// ===========================================================
	public void Update(float pSeconds){
		time+=pSeconds;
		// The timer is set back to 0 instead of having 1 subtracted, so leftover time is dropped;
		// a 1.3 s step fires once and the count starts again from 0.
		if(time>=1  &&mLanuchs!=null){
			Iterator<LanuchSprite> Lanuchs= mLanuchs.iterator();
			while(Lanuchs.hasNext()){
				LanuchSprite Lanuch = Lanuchs.next();
				Lanuch.createWater();
			}
			time=0;
		}
	}
	
	
		
	@Override
	public void createCircleLanuch(final float mX, final float mY,float roate, float lF) {
		if(mLanuchs==null){
			mLanuchs = new ArrayList<LanuchSprite>();
		}
		LanuchSprite mCircleLanuchSprite = new LanuchSprite(mX,mY);
		mCircleLanuchSprite.Init(roate, lF);
		Registry.sGameScene.firstlayer.attachChild(mCircleLanuchSprite);
		mLanuchs.add(mCircleLanuchSprite);
	}
	
	
}
