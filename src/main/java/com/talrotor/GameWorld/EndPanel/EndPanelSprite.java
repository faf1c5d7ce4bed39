/*
 * Displays an end-of-round panel: a pulsing animated icon with a collision rectangle, and beside
 * it a framed progress sprite with five tiles. Init sets the target and clears progress,
 * updateResultProcess moves the progress and picks a tile, and onManagedUpdate drains the progress
 * by one step every 1.55 seconds while the isLou flag is set. Reaching the target shows tile 4 and
 * calls roundWon on the registered game scene.
 */
package com.talrotor.GameWorld.EndPanel;

import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;

public class EndPanelSprite extends Entity {
    private Rectangle collidesArea;
    public AnimatedSprite EndPanelIcon;
    private AnimatedSprite resultProcess;
    private boolean isLou = false;
    private float targetResult;
    private float currentResult;
    private float updatTime;
    /**
     * Static, so every constructor call replaces the map shared by all instances.
     */
    private static HashMap<String, String> userData;
    public EndPanelSprite(float pX, float pY, ITiledTextureRegion pTiled) {
        super(pX, pY);
        userData = new HashMap<String, String>();
        EndPanelIcon = new AnimatedSprite(0, 0, pTiled, ResourcesManager.getInstance().vbom);
        this.attachChild(EndPanelIcon);

        // Placed at half the icon's width and 0.45 of its height, and 32 by 45 units smaller than
        // the icon, so it covers less than the whole image.
        collidesArea = new Rectangle(EndPanelIcon.getWidth() * 0.5f, EndPanelIcon.getHeight() * 0.45f,
        EndPanelIcon.getWidth()  - 32, EndPanelIcon.getHeight() - 45, ResourcesManager.getInstance().vbom);
        EndPanelIcon.attachChild(collidesArea);
        // Loops forever (-1): one second easing the Y scale down to 0.97, one second back to 1,
        // with the X scale fixed at 1.
        EndPanelIcon.registerEntityModifier(new LoopEntityModifier(null, -1, null,
                new SequenceEntityModifier(new ScaleModifier(1, 1, 1, 1, 0.97f, EaseSineOut.getInstance()),
                        new ScaleModifier(1, 1, 1, 0.97f, 1, EaseSineIn.getInstance()))));

        // The icon sits at 0,0, so the frame goes half an icon width plus 20 units to the side of
        // it.
        Sprite resultFrame = new Sprite(EndPanelIcon.getX() + 0.5f * EndPanelIcon.getWidth() + 20, EndPanelIcon.getY(), ResourcesManager.getInstance().endPanelFrameRegion, ResourcesManager.getInstance().vbom);
        attachChild(resultFrame);
        resultProcess = new AnimatedSprite(resultFrame.getWidth() * 0.5f, resultFrame.getHeight() * 0.5f, ResourcesManager.getInstance().endPanelRealRegion, ResourcesManager.getInstance().vbom);
        resultProcess.setScaleCenter(0.5f, 0.5f);
        resultProcess.setZIndex(-1);
        resultFrame.attachChild(resultProcess);
        resultFrame.sortChildren();
        if (Registry.GUI_DEBUG) {
            collidesArea.setVisible(true);
            collidesArea.setAlpha(0.65f);
        }
        else
        {
            collidesArea.setVisible(false);
        }
    }

    public void Init(float target)
    {
        targetResult = target;
        currentResult = 0;
        resultProcess.setCurrentTileIndex(0);
    }
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (isLou) {
            updatTime += pSecondsElapsed;
            // The timer is reset to zero rather than reduced, so any time past 1.55 seconds is
            // dropped.
            if (updatTime >= 1.55f) {
                updateResultProcess(-1);
                updatTime = 0;
            }
        }
    }

    public void updateResultProcess(float paddingUpdate)
    {
        currentResult += paddingUpdate;
        // Every call that lands at or above the target clamps the value and calls roundWon again,
        // not just the first one.
        if(currentResult >= targetResult)
        {
            currentResult = targetResult;
            resultProcess.setCurrentTileIndex(4);
            Registry.sGameScene.roundWon();
        }
        else if(currentResult <= 0)
        {
            resultProcess.setCurrentTileIndex(0);
            currentResult = 0;
        }
        else
        {
            // Maps progress to tiles 0 to 4: with target 10, a value of 6 gives 6*100/10*0.05 = 3,
            // and 9.9 gives 4.95, which truncates to 4.
            resultProcess.setCurrentTileIndex((int)(currentResult * 100 / targetResult * 0.05f));
        }
    }

    public boolean isLou() {
        return isLou;
    }

    public void setLou(boolean isLou) {
        this.isLou = isLou;
    }

    public Rectangle getCollidesArea() {
        return collidesArea;
    }
}
