// Stand-in for AndEngine's Entity (GLES2-AnchorCenter): keeps the entity tree, the AnchorCenter transform and the update order; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

/**
 * A node of the scene graph. Coordinates have y pointing up. (x, y) is where the anchor point
 * (a fraction of the size, 0.5/0.5 by default) sits in the parent's local space, whose origin is
 * the parent's bottom-left corner. Rotation is clockwise in degrees about the rotation centre and
 * scale is about the scale centre, both fractions of the size.
 */
public class Entity implements IEntity {

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    protected float mRotation;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mAnchorCenterX = 0.5f;
    protected float mAnchorCenterY = 0.5f;
    protected float mRotationCenterX = 0.5f;
    protected float mRotationCenterY = 0.5f;
    protected float mScaleCenterX = 0.5f;
    protected float mScaleCenterY = 0.5f;

    /**
     * Colour, alpha, visibility and culling are only stored, because nothing is drawn here.
     */
    protected float mRed = 1;
    protected float mGreen = 1;
    protected float mBlue = 1;
    protected float mAlpha = 1;

    protected boolean mVisible = true;
    protected boolean mCullingEnabled;
    protected boolean mIgnoreUpdate;
    protected int mZIndex;

    protected IEntity mParent;
    protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    @Override
    public float getWidth() {
        return this.mWidth;
    }

    @Override
    public float getHeight() {
        return this.mHeight;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        this.mHeight = pHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        this.setWidth(pWidth);
        this.setHeight(pHeight);
    }

    @Override
    public float getRotation() {
        return this.mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        this.mRotation = pRotation;
    }

    @Override
    public float getScaleX() {
        return this.mScaleX;
    }

    @Override
    public float getScaleY() {
        return this.mScaleY;
    }

    public void setScale(final float pScale) {
        this.setScale(pScale, pScale);
    }

    @Override
    public void setScale(final float pScaleX, final float pScaleY) {
        this.mScaleX = pScaleX;
        this.mScaleY = pScaleY;
    }

    public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
        this.mAnchorCenterX = pAnchorCenterX;
        this.mAnchorCenterY = pAnchorCenterY;
    }

    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        this.mRotationCenterX = pRotationCenterX;
        this.mRotationCenterY = pRotationCenterY;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        this.mScaleCenterX = pScaleCenterX;
        this.mScaleCenterY = pScaleCenterY;
    }

    /**
     * Maps a point of this entity's local space into its parent's: scale about the scale centre,
     * rotate clockwise about the rotation centre, then put the anchor point at (x, y).
     */
    protected void localToParent(final float[] pPoint) {
        final float scx = this.mScaleCenterX * this.mWidth;
        final float scy = this.mScaleCenterY * this.mHeight;
        float px = scx + (pPoint[0] - scx) * this.mScaleX;
        float py = scy + (pPoint[1] - scy) * this.mScaleY;
        if (this.mRotation != 0) {
            final double rad = Math.toRadians(this.mRotation);
            final float cos = (float) Math.cos(rad);
            final float sin = (float) Math.sin(rad);
            final float rcx = this.mRotationCenterX * this.mWidth;
            final float rcy = this.mRotationCenterY * this.mHeight;
            final float dx = px - rcx;
            final float dy = py - rcy;
            px = rcx + dx * cos + dy * sin;
            py = rcy - dx * sin + dy * cos;
        }
        pPoint[0] = px + this.mX - this.mAnchorCenterX * this.mWidth;
        pPoint[1] = py + this.mY - this.mAnchorCenterY * this.mHeight;
    }

    /**
     * The inverse of {@link #localToParent(float[])}.
     */
    protected void parentToLocal(final float[] pPoint) {
        float px = pPoint[0] - this.mX + this.mAnchorCenterX * this.mWidth;
        float py = pPoint[1] - this.mY + this.mAnchorCenterY * this.mHeight;
        if (this.mRotation != 0) {
            final double rad = Math.toRadians(this.mRotation);
            final float cos = (float) Math.cos(rad);
            final float sin = (float) Math.sin(rad);
            final float rcx = this.mRotationCenterX * this.mWidth;
            final float rcy = this.mRotationCenterY * this.mHeight;
            final float dx = px - rcx;
            final float dy = py - rcy;
            px = rcx + dx * cos - dy * sin;
            py = rcy + dx * sin + dy * cos;
        }
        final float scx = this.mScaleCenterX * this.mWidth;
        final float scy = this.mScaleCenterY * this.mHeight;
        pPoint[0] = scx + (px - scx) / this.mScaleX;
        pPoint[1] = scy + (py - scy) / this.mScaleY;
    }

    @Override
    public float[] getSceneCenterCoordinates() {
        return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
    }

    /**
     * Each call returns a new array. AndEngine reuses a shared array that the next call
     * overwrites.
     */
    public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
        final float[] point = {pX, pY};
        for (Entity entity = this; entity != null; entity = (Entity) entity.mParent) {
            entity.localToParent(point);
        }
        return point;
    }

    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        final ArrayList<Entity> chain = new ArrayList<Entity>();
        for (Entity entity = this; entity != null; entity = (Entity) entity.mParent) {
            chain.add(entity);
        }
        final float[] point = {pX, pY};
        for (int i = chain.size() - 1; i >= 0; i--) {
            chain.get(i).parentToLocal(point);
        }
        return point;
    }

    @Override
    public void attachChild(final IEntity pEntity) {
        this.mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (this.mChildren.remove(pEntity)) {
            pEntity.setParent(null);
            return true;
        }
        return false;
    }

    public boolean detachSelf() {
        return this.mParent != null && this.mParent.detachChild(this);
    }

    public void detachChildren() {
        for (final IEntity child : this.mChildren) {
            child.setParent(null);
        }
        this.mChildren.clear();
    }

    @Override
    public IEntity getParent() {
        return this.mParent;
    }

    @Override
    public void setParent(final IEntity pEntity) {
        this.mParent = pEntity;
    }

    public boolean hasParent() {
        return this.mParent != null;
    }

    @Override
    public int getChildCount() {
        return this.mChildren.size();
    }

    @Override
    public IEntity getChildByIndex(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    public IEntity getFirstChild() {
        return this.mChildren.isEmpty() ? null : this.mChildren.get(0);
    }

    @Override
    public int getZIndex() {
        return this.mZIndex;
    }

    public void setZIndex(final int pZIndex) {
        this.mZIndex = pZIndex;
    }

    /**
     * Orders the children by z-index; children with equal z-index keep their order.
     */
    public void sortChildren() {
        Collections.sort(this.mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
    }

    @Override
    public boolean isVisible() {
        return this.mVisible;
    }

    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    public void setAlpha(final float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public void setColor(final Color pColor) {
        this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
        this.mAlpha = pAlpha;
    }

    public void setCullingEnabled(final boolean pCullingEnabled) {
        this.mCullingEnabled = pCullingEnabled;
    }

    public boolean isIgnoreUpdate() {
        return this.mIgnoreUpdate;
    }

    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        this.mIgnoreUpdate = pIgnoreUpdate;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        return this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        this.mUpdateHandlers.clear();
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        this.mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        this.mEntityModifiers.clear();
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!this.mIgnoreUpdate) {
            this.onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * Runs the update handlers, then the entity modifiers (dropping finished ones), then the
     * children. Each runs from a copy of its list and is skipped once removed, so handlers may
     * unregister themselves or others.
     */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            if (this.mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
            if (this.mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    this.mEntityModifiers.remove(modifier);
                }
            }
        }
        for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /**
     * Makes this entity and its children visible and updating again, at scale 1 and rotation 0.
     */
    @Override
    public void reset() {
        this.mVisible = true;
        this.mIgnoreUpdate = false;
        this.mScaleX = 1;
        this.mScaleY = 1;
        this.mRotation = 0;
        for (final IEntity child : this.mChildren) {
            child.reset();
        }
    }

    /**
     * This does nothing here. AndEngine's Entity marks itself disposed.
     */
    public void dispose() {
    }
}
