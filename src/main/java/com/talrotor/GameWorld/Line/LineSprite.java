/*
 * Draws a line segment with a tappable handle at each end and a hidden cancel button, and backs it
 * with a kinematic Box2D line body. The handles act through shared Registry fields: the left
 * handle puts this line in remove mode (isRemoved, remove_Line) and shows its cancel button, while
 * the right handle's hit area puts it in edit mode (isEdited, editor_Line) and clears remove mode.
 * Tapping the cancel button marks the line dead, moves its body away and queues it on
 * LineManager's mNeedToCleanBody list. Init records the start point and revives the line, and
 * setEnd or edit then builds the body from start to end.
 */
package com.talrotor.GameWorld.Line;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;

import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;

public class LineSprite extends Sprite {
	public float birthX;
	public float birthY;
	public float endX;
	public float endY; 
	private Body LineBody;
	private Sprite leftPoint;
	private Sprite rightPoint;
	private Body body;
	/**
	 * Static, so all instances share one map; each constructor replaces it, and setEnd and edit
	 * store "type" = "block" in the current map and attach it to the body.
	 */
	private static HashMap<String, String> userData;
	private Rectangle touchRight;
	private Sprite cancelButton;
	/**
	 * Set through setDead, which also parks the sprite off-screen when true.
	 */
	private boolean isDead;
	
	public LineSprite(float pX, float pY){
		// The sprite starts at 0 by 0, so the handles below are first placed from a zero size;
		// onManagedUpdate moves them each frame once the size changes.
		super(pX, pY, 0, 0, ResourcesManager.getInstance().Line800Region, ResourcesManager.getInstance().vbom);
		userData = new HashMap<String, String>();
		leftPoint = new Sprite(0.0f, this.getHeight() * 0.5f + 1.0f, ResourcesManager.getInstance().pointRegion, ResourcesManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean result = false;
				// A tap on the left end puts this line in remove mode. Edit mode is cleared first,
				// so only one of the two modes is active at a time, and a line already in remove
				// mode parks its cancel button off-screen again.
				if(pSceneTouchEvent.isActionDown()) {
					if(Registry.isEdited) {
						Registry.isEdited = false;
						Registry.editor_Line = null;
					}
					if(Registry.isRemoved) {
						Registry.remove_Line.getCancelButton().setPosition(10000.0f, 10000.0f);
					}
					Registry.isRemoved = true;
					Registry.remove_Line = LineSprite.this;
					// Shows the cancel button 64 units above the left handle, in this line's local
					// coordinates.
					cancelButton.setPosition(0.0f, leftPoint.getY() + 64.0f);
					result = true;
				}
				return result;
			}
		}; 
		this.attachChild(leftPoint);
			
		rightPoint = new Sprite(this.getWidth(), this.getHeight() * 0.5f + 1.0f, ResourcesManager.getInstance().pointMoveRegion, ResourcesManager.getInstance().vbom);
		this.attachChild(rightPoint);
		
		// A 24 by 24 hit area centred on the right handle takes the edit taps; it is hidden each
		// frame unless Registry.GUI_DEBUG is set.
		touchRight = new Rectangle(rightPoint.getWidth() * 0.5f, rightPoint.getHeight() * 0.5f, 24.0f, 24.0f, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean result = false;
				if(pSceneTouchEvent.isActionDown()) {
					// Taking edit mode clears remove mode and hides the cancel button of whichever
					// line held it.
					if(Registry.isRemoved) {
						Registry.isRemoved = false;
						Registry.remove_Line.getCancelButton().setPosition(10000.0f, 10000.0f);
						Registry.remove_Line = null;
					}
					Registry.isEdited = true;
					Registry.editor_Line = LineSprite.this;
					result = true;
				}
				return result;
			}
		};
		touchRight.setZIndex(-1);
		rightPoint.attachChild(touchRight);
		
		// Registry.sGameScene must already be set when a line is built, or these registrations
		// fail.
		Registry.sGameScene.registerTouchArea(touchRight);
		Registry.sGameScene.registerTouchArea(leftPoint);
		// Starts at (10000, 10000), off-screen, until the left handle brings it into view.
		cancelButton = new Sprite(10000.0f, 10000.0f, ResourcesManager.getInstance().cancelRegion, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean result = false;
				if(pSceneTouchEvent.isActionDown()) {
					// The isDead guard makes a repeat tap harmless: the body is queued and
					// updateLineNumber(1) is called only once per removal.
					if(!isDead()){
						setDead(true);
						
						// Move the body out of the play area before it is cleaned up
			    		Vector2 vec = Vector2Pool.obtain(31.25f, -312.5f);
			    		LineBody.setTransform(vec, 0.0f);
			    		Vector2Pool.recycle(vec);
			    		
                		// The body is only queued here; LineManager works through mNeedToCleanBody
                		// separately.
                		LineManager.getInstance().mNeedToCleanBody.add(LineBody);
						Registry.sGameScene.updateLineNumber(1);
						Registry.isRemoved = false;
						Registry.remove_Line.getCancelButton().setPosition(10000.0f, 10000.0f);
						Registry.remove_Line = null;
					}
					result = true;
				}
				return result;
			}
		};
		this.attachChild(cancelButton);
		Registry.sGameScene.registerTouchArea(cancelButton);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);	
		// Keeps the handles on the line's ends as its size changes; for example, at width 1 the
		// right handle sits at x = 1.
		rightPoint.setPosition(LineSprite.this.getWidth(), LineSprite.this.getHeight() * 0.5f);
		leftPoint.setPosition(0.0f, LineSprite.this.getHeight() * 0.5f);
		if (!Registry.GUI_DEBUG){
			if (touchRight.isVisible()){
				touchRight.setVisible(false);
			}
		}
		
	}

	/**
	 * The start point must be set before setEnd, which builds the body from birthX and birthY.
	 */
	public void Init(float bx, float by){
		birthX = bx;
		birthY = by;
		this.setDead(false);
	}
	public void Init(){
		this.setDead(false);
	}

	public void setEnd(float ex, float ey){
		endX = ex;
		endY = ey;
		// Each call creates a new body, and LineBody then refers to the newest one.
		body = PhysicsFactory.createLineBody(Registry.sPhysicsWorld, birthX, birthY, endX, endY, LineManager.getInstance().lineFixtureDef);
		body.setType(BodyDef.BodyType.KinematicBody);
		setLineBody(body);
		userData.put("type", "block");
		body.setUserData(userData);
	}

	public void edit(float ex, float ey){
		// Unlike setEnd, the start is taken from the sprite's current position, not from the
		// stored start point.
		birthX = this.getX();
		birthY = this.getY();
		endX = ex;
		endY = ey;
		body = PhysicsFactory.createLineBody(Registry.sPhysicsWorld, birthX, birthY, endX, endY, LineManager.getInstance().lineFixtureDef);
		body.setType(BodyDef.BodyType.KinematicBody);
		setLineBody(body);
		userData.put("type", "block");
		body.setUserData(userData);
	}
	public float getBirthY() {
		return birthY;
	}

	public float getBirthX() {
		return birthX;
	}

	public float getEndX() {
		return endX;
	}

	public float getEndY() {
		return endY;
	}

	public Body getLineBody() {
		return LineBody;
	}

	public void setLineBody(Body lineBody) {
		LineBody = lineBody;
	}

	public Sprite getRightPoint() {
		return rightPoint;
	}

	public Sprite getCancelButton() {
		return cancelButton;
	}

	public boolean isDead() {
		return isDead;
	}

	public void setDead(boolean isDead) {
		this.isDead = isDead;
		// Only true moves the sprite, to (1000, 10000); false leaves its position as it is.
		if(isDead)
			this.setPosition(1000.0f, 10000.0f);
	}

}
