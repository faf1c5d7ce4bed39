/*
 * A curved-line texture sprite that also stores a segment's start and end points apart from its
 * drawn position; LineManager reads them back to build the matching physics line. It is built with
 * a size of 0 by 0 and anchored at its left edge, so setting the width stretches it out from the
 * start point.
 */
package com.talrotor.GameWorld.Line;

import com.talrotor.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;

public class CurveLineSprite extends Sprite {

	private float birthX;
	private float birthY;
	private float endX;
	private float endY;



	public CurveLineSprite(float pX, float pY) {
		super(pX, pY, 0, 0 ,ResourcesManager.getInstance().Curive800Region, ResourcesManager.getInstance().vbom);
		this.setAnchorCenter(0, 0.5f);
	}
	
	public void setBirthPoint(float bx,float by){
		this.birthX=bx;
		this.birthY=by;
	}
	public void setEndPoint(float ex,float ey){
		this.endX=ex;
		this.endY=ey;
	}
	public float getBirthX(){
		return this.birthX;
	}
	public float getBirthY(){
		return this.birthY;
	}
	public float getEndX(){
		return this.endX;
	}
	public float getEndY(){
		return this.endY;
	}

}
