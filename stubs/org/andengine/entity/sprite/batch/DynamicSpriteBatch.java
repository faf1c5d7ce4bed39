// Stand-in for AndEngine's DynamicSpriteBatch: the game only declares a field of this type, so it keeps nothing.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;

public class DynamicSpriteBatch extends Entity {
}
