// Stand-in for AndEngine's DynamicSpriteBatch: an entity that draws many sprites in one batch; here a plain Entity, as the game only declares a field of this type.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;

public class DynamicSpriteBatch extends Entity {
}
