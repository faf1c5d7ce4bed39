/*
 * Declares the one operation that places a launcher at a point with an angle and a force.
 */
package com.talrotor.GameWorld.Lanuch;

public interface ILanuchManager {
	void createCircleLanuch(float mX, float mY,float roate, float lF);
	
}
