/*
 * Shows a singleton overlay with a dark backdrop and two buttons, exit and restart, and slides it
 * vertically between the camera centre and one camera height past it. onLoadLayer builds the
 * overlay and parks it at the far position. onShowLayer registers SlideIn, which moves it to the
 * centre. onHideLayer registers SlideOut, which moves it back and then calls
 * SceneManager.hideLayer. Each slide handler unregisters itself once it reaches its target.
 */
package com.talrotor.Layer;

import com.talrotor.base.ManagedLayer;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class OptionsLayer extends ManagedLayer {
	
	private static final OptionsLayer INSTANCE = new OptionsLayer();
	
	public static OptionsLayer getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Moves the layer 3600 units per second; at 0.016 s per frame that is 57.6 units, and Math.max
	 * clamps the last step onto the centre so the next frame unregisters the handler.
	 */
	IUpdateHandler SlideIn = new IUpdateHandler() {
		
		@Override
		public void reset() {
		}
		
		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (OptionsLayer.getInstance().getY() > ResourcesManager.CAMERA_HEIGHT / 2.0f){
				OptionsLayer.getInstance().setPosition(OptionsLayer.getInstance().getX(), 
						Math.max(OptionsLayer.getInstance().getY() - 3600.0f * pSecondsElapsed, 
								ResourcesManager.CAMERA_HEIGHT / 2.0f));
			}	else {
				OptionsLayer.getInstance().unregisterUpdateHandler(this);
			}
		}
	};
	
	IUpdateHandler SlideOut = new IUpdateHandler() {
		
		@Override
		public void reset() {
		}
		
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Mirrors SlideIn, with Math.min clamping the last step at one camera height past the
			// centre.
			if (OptionsLayer.getInstance().getY() < ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT){
				OptionsLayer.getInstance().setPosition(OptionsLayer.getInstance().getX(), 
						Math.min(OptionsLayer.getInstance().getY() + 3600.0f * pSecondsElapsed, 
								ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT));
			}	else {
				OptionsLayer.getInstance().unregisterUpdateHandler(this);
				// Hides the layer only after it has fully left the view.
				SceneManager.getInstance().hideLayer();
			}
		}
	};
	
	@Override
	public void onLoadLayer() {
		// Covers the whole camera area at 70 percent black opacity; both buttons are its children.
		Rectangle backdrop = new Rectangle(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
		backdrop.setColor(0.0f, 0.0f, 0.0f, 0.7f);
		this.attachChild(backdrop);
		
		Sprite exitMenu = new Sprite(0.0f, 0.0f, ResourcesManager.getInstance().mExitMenu, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY){
				// A press enlarges the button by 10 percent and the release restores it; returning
				// true takes every touch event on the button.
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()){
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 0.5f);
				}
				return true;
			}
		};
			
		// The two buttons sit at 35 and 65 percent of the width, centred vertically.
		exitMenu.setPosition(backdrop.getWidth() * 0.35f, backdrop.getHeight() * 0.5f);
		registerTouchArea(exitMenu);
		backdrop.attachChild(exitMenu);

		Sprite restartMenu = new Sprite(0.0f, 0.0f, ResourcesManager.getInstance().mRestartMenu, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionDown())
					this.setScale(1.1f);
				if (pSceneTouchEvent.isActionUp()){
					this.setScale(1.0f);
					// Restarts the level first, then starts the slide out from the new HUD.
					Registry.sGameScene.resetGame();
					// The new level puts its own HUD on the camera, so the layer moves onto it to
					// keep being updated while it slides out.
					ResourcesManager.getInstance().engine.getCamera().getHUD().setChildScene(OptionsLayer.this);
					SFXManager.playClick(1.0f, 0.5f);
					OptionsLayer.this.onHideLayer();
				}
				return true;
			}
		};
			
		restartMenu.setPosition(backdrop.getWidth() * 0.65f, backdrop.getHeight() * 0.5f);
		registerTouchArea(restartMenu);			
		backdrop.attachChild(restartMenu);
		// Starting at the slide-out target lets the first onShowLayer slide the layer in from
		// off-screen.
		this.setPosition(ResourcesManager.CAMERA_WIDTH / 2.0f, ResourcesManager.CAMERA_HEIGHT / 2.0f + ResourcesManager.CAMERA_HEIGHT);
	}

	@Override
	public void onShowLayer() {
		this.registerUpdateHandler(SlideIn);
	}

	@Override
	public void onHideLayer() {
		this.registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
	}

}
