/*
 * Singleton that turns touches into drawn lines and, for curved strokes, into Box2D line bodies.
 * Init must run first: it builds both pools, the line list, the body cleanup queue and the fixture
 * definitions that the other methods use. A straight line follows a down, move, up gesture and
 * uses up one of the scene's lineNumber. A curved stroke is cut into short segments, and each
 * segment becomes its own pooled sprite and its own line body. Every two seconds Update runs both
 * cleanup passes; each pass does its work on the engine's update thread, destroying queued bodies
 * and returning dead off-screen lines to their pool.
 */
package com.talrotor.GameWorld.Line;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class LineManager implements ILineManager {

	/**
	 * Lines being tracked; cleanLines takes out, and recycles, those that are dead and past the
	 * camera's right edge.
	 */
	public ArrayList<LineSprite> mLines;
	/**
	 * Bodies waiting to be destroyed; EditLined adds to it and cleanBodys empties it.
	 */
	public ArrayList<Body> mNeedToCleanBody;

	/**
	 * The line being dragged; it is null between gestures, so move and up events without a down
	 * are ignored.
	 */
	public LineSprite currentLine;
	public CurveLineSprite currentCurve;

	public LineSpritePool lineSpritePool;
	public CurveLinePool curveLinePool;
	public FixtureDef lineFixtureDef;
	public FixtureDef curFixtureDef;
	public float cleantime;
	/**
	 * Counts toward closing the current curve segment; it is reset on down and after each segment.
	 */
	private float cBupdateTime;
	// ===========================================================
	// Constants
	// ===========================================================
	private static final LineManager INSTANCE = new LineManager();

	public static LineManager getInstance() {
		return INSTANCE;
	}

	public void Init() {
		this.mNeedToCleanBody = new ArrayList<Body>();
		this.lineSpritePool = new LineSpritePool(ResourcesManager.getInstance().activity,Registry.sGameScene);
		this.curveLinePool = new CurveLinePool(ResourcesManager.getInstance().activity,Registry.sGameScene);
		mLines = new ArrayList<LineSprite>();
		// Arguments are density, elasticity and friction, then the sensor flag: straight lines
		// bounce at 0.92 with friction 0.5, and curves use 1 for both.
		this.lineFixtureDef=PhysicsFactory.createFixtureDef(1, 0.92f, 0.5f, false);
		this.curFixtureDef=PhysicsFactory.createFixtureDef(1, 1, 1, false);
		
		
		
		
	}
	// ===========================================================
	// Methods
	// ===========================================================
	public void Update(final float seconds){
		this.cleantime +=seconds;
		if(this.cleantime>=2.0f){
			this.cleanBodys();
			this.cleanLines();
			this.cleantime=0.0f;
		}
	}
	

	@Override
	public boolean createLine(final TouchEvent touchEvent) {
			// With no lines left, every touch is ignored and false is returned.
			if (Registry.sGameScene.lineNumber > 0) {

				if (touchEvent.isActionDown()) {
					LineSprite line = this.lineSpritePool.ObtainSprite(touchEvent.getX(), touchEvent.getY());
					line.Init(touchEvent.getX(), touchEvent.getY());
					line.setRotationCenter(0, 0.5f);
					line.setAnchorCenter(0, 0.5f);
					this.currentLine = line;
					this.mLines.add(this.currentLine);
				}

				if (touchEvent.isActionMove()) {
					if (this.currentLine != null) {
						// The length is clamped to 0..150 pixels; a drag 200 px away from the
						// start gives a width of 150.
						this.currentLine.setWidth(MathUtils.bringToBounds(0, 150,MathUtils.distance(this.currentLine.getBirthX(),this.currentLine.getBirthY(), touchEvent.getX(), touchEvent.getY())));
						this.currentLine.setHeight(16);
						// atan2 gives a counter-clockwise angle, and 360 minus it turns that into
						// the sprite's clockwise rotation. A drag straight up gives atan2 = 90 and
						// a rotation of 270.
						this.currentLine.setRotation(360 - MathUtils.radToDeg(MathUtils.atan2(touchEvent.getY() - this.currentLine.getBirthY(), touchEvent.getX()- this.currentLine.getBirthX())));
					}

				}

				if (touchEvent.isActionUp()) {
					if (this.currentLine != null) {

						// The end point is found from the rotation and the width: x + cos(r)*w and
						// y - sin(r)*w. With r = 270 and w = 100, that is (x, y + 100), straight
						// up as drawn.
						this.currentLine.setEnd(this.currentLine.getX()+ (float) (Math.cos(MathUtils.degToRad(this.currentLine.getRotation()))* this.currentLine.getWidth()),this.currentLine.getY() - (float) (Math.sin(MathUtils.degToRad(this.currentLine.getRotation()))* this.currentLine.getWidth()));
						this.currentLine=null;
						// A line is spent only when a drag finishes, and only then does the method
						// return true.
						Registry.sGameScene.updateLineNumber(-1);
						return true;
					}

				}

			}
		return false;

	}

	/**
	 * Does the same steps as a down, move and up gesture in one call, from given start and end
	 * points. It returns false whether or not a line is made.
	 */
	public boolean createLine(final float bx,final float by,final float ex,final float ey) {
			if (Registry.sGameScene.lineNumber > 0) {

					LineSprite line = this.lineSpritePool.ObtainSprite(bx, by);
					line.Init(bx, by);
					line.setRotationCenter(0, 0.5f);
					line.setAnchorCenter(0, 0.5f);
					this.currentLine = line;
					this.mLines.add(this.currentLine);
					
					this.currentLine.setWidth(MathUtils.bringToBounds(0, 150,MathUtils.distance(bx,by, ex, ey)));
					this.currentLine.setHeight(16);
					this.currentLine.setRotation(360 - MathUtils.radToDeg(MathUtils.atan2(ey - by,ex- bx)));
					this.currentLine.setEnd(this.currentLine.getX()+ (float) (Math.cos(MathUtils.degToRad(this.currentLine.getRotation()))* this.currentLine.getWidth()),this.currentLine.getY() - (float) (Math.sin(MathUtils.degToRad(this.currentLine.getRotation()))* this.currentLine.getWidth()));
					this.currentLine=null;
					Registry.sGameScene.updateLineNumber(-1);
			}
		return false;

	}
	
	

	/**
	 * Unlike createLine, this does not check or spend lineNumber, and it always returns true.
	 */
	public boolean createCurive(final TouchEvent touchEvent) {

			if (touchEvent.isActionDown()) {
				CurveLineSprite curve = this.curveLinePool.ObtainSprite(touchEvent.getX(), touchEvent.getY());
				curve.setBirthPoint(touchEvent.getX(), touchEvent.getY());
				curve.setRotationCenter(0, 0.5f);
				curve.setAnchorCenter(0, 0.5f);
				this.currentCurve = curve;
				this.cBupdateTime=0;
			}
			if (touchEvent.isActionMove()) {
				if (this.currentCurve != null) {
					// The counter grows by 0.02 on each move event and goes back to 0 after each
					// segment, so every move event closes a segment.
					this.cBupdateTime+=0.02f;
					if(cBupdateTime>=0.02f){
					// The extra 2 px carry the segment past the touch point, where the next
					// segment begins.
					this.currentCurve.setWidth((MathUtils.distance(this.currentCurve.getBirthX(),this.currentCurve.getBirthY(), touchEvent.getX(), touchEvent.getY()))+2);
					this.currentCurve.setHeight(8);
					this.currentCurve.setRotation(360 - MathUtils.radToDeg(MathUtils.atan2(touchEvent.getY() - this.currentCurve.getBirthY(), touchEvent.getX() - this.currentCurve.getBirthX())));
					this.currentCurve.setEndPoint(touchEvent.getX(), touchEvent.getY());
					// The body is built from the stored start and end points; it is not added to
					// mNeedToCleanBody, so neither cleanup pass destroys it.
					PhysicsFactory.createLineBody(Registry.sPhysicsWorld,this.currentCurve.getBirthX(),this.currentCurve.getBirthY(),this.currentCurve.getEndX(),this.currentCurve.getEndY(), this.curFixtureDef);
					
					// The next segment starts at this touch point, which keeps the stroke
					// unbroken.
					CurveLineSprite curve = this.curveLinePool.ObtainSprite(touchEvent.getX(), touchEvent.getY());
					curve.setBirthPoint(touchEvent.getX(), touchEvent.getY());
					curve.setRotationCenter(0, 0.5f);
					curve.setAnchorCenter(0, 0.5f);
					this.currentCurve = curve;
					cBupdateTime=0;
					}
				}

			}

			if (touchEvent.isActionUp()) {
				// Closes the last segment without the 2 px extension; this needs a down event in
				// the same gesture to have set currentCurve.
				this.currentCurve.setWidth(MathUtils.distance(this.currentCurve.getBirthX(),this.currentCurve.getBirthY(), touchEvent.getX(), touchEvent.getY()));
				this.currentCurve.setHeight(8);
				this.currentCurve.setRotation(360 - MathUtils.radToDeg(MathUtils.atan2(touchEvent.getY() - this.currentCurve.getBirthY(), touchEvent.getX() - this.currentCurve.getBirthX())));
				this.currentCurve.setEndPoint(touchEvent.getX(), touchEvent.getY());
				PhysicsFactory.createLineBody(Registry.sPhysicsWorld,this.currentCurve.getBirthX(),this.currentCurve.getBirthY(),this.currentCurve.getEndX(),this.currentCurve.getEndY(), this.curFixtureDef);
				this.currentCurve=null;
			}


		return true;
	}
	
	

	public void cleanBodys() {
		// The destroy work is handed to the engine's update thread, so it runs there and not on
		// the thread that calls Update.
		ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				Iterator<Body> iter = LineManager.this.mNeedToCleanBody.iterator();
				while (iter.hasNext()) {
					Body body = iter.next();
					Registry.sPhysicsWorld.destroyBody(body);
				}
				// Cleared after the loop, so each queued body is destroyed once.
				LineManager.this.mNeedToCleanBody.clear();
			}
		});

	}
	
	//清除已隐藏的线段
	public void cleanLines() {
		ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				// Walks backward so that removing an entry does not skip the one after it.
				for(int i=LineManager.this.mLines.size()-1;i>=0;i--){
					LineSprite line = LineManager.this.mLines.get(i);
					// A line is recycled only when it is dead and its x lies beyond the camera
					// width.
					if(line.isDead() && line.getX()>ResourcesManager.CAMERA_WIDTH){
						LineManager.this.mLines.remove(line);
						LineManager.this.lineSpritePool.recyclePoolItem(line);
					}
				}	
				
			}
		});

	}

	/**
	 * Drags the line held in Registry.editor_Line. Each move event resizes and rotates the line,
	 * and the first one also sends its old body away and queues it for destruction. Up applies the
	 * new end point and ends the edit by clearing the edit flag and the held line. The method
	 * always returns true.
	 */
	public boolean EditLined(final TouchEvent touchEvent ) {

			if (touchEvent.isActionMove()) {
				Registry.editor_Line.setWidth(MathUtils.bringToBounds(0, 150,MathUtils.distance(Registry.editor_Line.getX(),Registry.editor_Line.getY(), touchEvent.getX(), touchEvent.getY())));
				Registry.editor_Line.setRotation(360 - MathUtils.radToDeg(MathUtils.atan2(touchEvent.getY() - Registry.editor_Line.getY(), touchEvent.getX() - Registry.editor_Line.getX())));
				if (Registry.editor_Line.getLineBody() != null) {
					// move the old body out of the world and queue it for destruction
					Vector2 position = Vector2Pool.obtain(31.25f,-312.5f);
					Registry.editor_Line.getLineBody().setTransform(position, 0);
					Vector2Pool.recycle(position);
					this.mNeedToCleanBody.add(Registry.editor_Line.getLineBody());
					// Setting the body to null means only the first move event of an edit queues
					// it, so the body is not queued twice.
					Registry.editor_Line.setLineBody(null);
				}
				

			}

			if (touchEvent.isActionUp()) {
				// Uses the same end-point formula as createLine, here measured from the edited
				// line's own position.
				Registry.editor_Line.edit(Registry.editor_Line.getX()+ (float) (Math.cos(MathUtils.degToRad(Registry.editor_Line.getRotation()))* Registry.editor_Line.getWidth()),Registry.editor_Line.getY() - (float) (Math.sin(MathUtils.degToRad(Registry.editor_Line.getRotation()))* Registry.editor_Line.getWidth()));
				Registry.isEdited=false;
				Registry.editor_Line=null;
			}

		return true;

	}
	
	
}
