/*
 * Contract for a line manager: set up, advance each frame, and turn touch events into straight or
 * curved lines.
 */
package com.talrotor.GameWorld.Line;

import org.andengine.input.touch.TouchEvent;

public interface ILineManager {
	void Init();
	void Update(final float seconds);
	boolean createLine(final TouchEvent touchEvent);	
	boolean createCurive(final TouchEvent touchEvent);	
}
