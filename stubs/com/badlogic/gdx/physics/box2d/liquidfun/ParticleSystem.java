// Stand-in for the LiquidFun extension's ParticleSystem: an empty type, only declared as a field.
package com.badlogic.gdx.physics.box2d.liquidfun;

public class ParticleSystem {
}
