/*
 * Acts as a per-frame update handler for the game world: on construction it takes the engine, VBO
 * manager and camera from the ResourcesManager singleton, so that manager must be prepared first.
 * It also initialises the LineManager and LanuchManager singletons. Each frame it then passes the
 * elapsed seconds to the launch manager first and the line manager second.
 */
package com.talrotor.GameWorld;

import com.ixsavel.activity.ShakeCamera;
import com.talrotor.GameWorld.Lanuch.LanuchManager;
import com.talrotor.GameWorld.Line.LineManager;
import com.talrotor.manager.ResourcesManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameWorld implements IUpdateHandler {
	// ===========================================================
	// Fields
	// ===========================================================
	protected ResourcesManager resourceManager;

	protected Engine engine;

	protected VertexBufferObjectManager vbom;

	protected ShakeCamera camera;

	private LineManager lineManager;
	private LanuchManager lanuchManager;
	// ===========================================================
	// Constructors
	// ===========================================================
	public GameWorld() {
		this.resourceManager = ResourcesManager.getInstance();
		this.engine = resourceManager.engine;
		this.vbom = resourceManager.vbom;
		this.camera = resourceManager.camera;
		this.lineManager = LineManager.getInstance();
		this.lineManager.Init();
		this.lanuchManager = LanuchManager.getInstance();
		this.lanuchManager.Init();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// The launch manager updates before the line manager, so line updates see the same frame's
		// launch state.
		if (lanuchManager != null) {
			lanuchManager.Update(pSecondsElapsed);
		}
		if(lineManager != null)
		{
			lineManager.Update(pSecondsElapsed);
		}
		
	}
	@Override
	public void reset() {
		
	}

}
