// Stand-in for AndEngine's IEntity (GLES2-AnchorCenter): the entity tree, transform and update members the game uses.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public interface IEntity extends IUpdateHandler {

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    void setWidth(float pWidth);

    void setHeight(float pHeight);

    void setSize(float pWidth, float pHeight);

    float getRotation();

    void setRotation(float pRotation);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY);

    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    float[] getSceneCenterCoordinates();

    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void detachChildren();

    IEntity getParent();

    void setParent(IEntity pEntity);

    boolean hasParent();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    IEntity getFirstChild();

    int getZIndex();

    void setZIndex(int pZIndex);

    void sortChildren();

    boolean isVisible();

    void setVisible(boolean pVisible);

    float getAlpha();

    void setAlpha(float pAlpha);

    Color getColor();

    void setColor(Color pColor);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    void setCullingEnabled(boolean pCullingEnabled);

    Object getUserData();

    void setUserData(Object pUserData);

    boolean isIgnoreUpdate();

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void clearUpdateHandlers();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    void dispose();

    boolean isDisposed();
}
