// Stand-in for AndEngine's IEntity (GLES2-AnchorCenter): the entity tree, transform and update members the game uses.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Declares far fewer members than AndEngine's IEntity: there are no drawing, colour or touch
 * members.
 */
public interface IEntity extends IUpdateHandler {

    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getRotation();

    void setRotation(float pRotation);

    float getScaleX();

    float getScaleY();

    void setScale(float pScaleX, float pScaleY);

    float[] getSceneCenterCoordinates();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    IEntity getParent();

    void setParent(IEntity pEntity);

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    int getZIndex();

    boolean isVisible();
}
