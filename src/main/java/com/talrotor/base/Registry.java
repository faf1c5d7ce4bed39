/*
 * Static globals shared across the game: the active world, scene and physics world, the end area
 * and panel, a debug flag, line edit/remove state and the current level's target and line count.
 */
package com.talrotor.base;

import com.talrotor.GameWorld.EndPanel.EndPanelSprite;
import com.talrotor.GameWorld.GameWorld;
import com.talrotor.GameWorld.Line.LineSprite;
import com.talrotor.scene.GameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public final class Registry {

    public static GameWorld sGameWorld;
    public static GameScene sGameScene;
   public static PhysicsWorld sPhysicsWorld;

    public static Rectangle endArea;
    public static EndPanelSprite endEntity;
    public static boolean GUI_DEBUG = false;
    public static boolean isRemoved = false;
    public static boolean isEdited = false;
    public static LineSprite  editor_Line,remove_Line;
    public static int LevelTargetResult;
    public static int LevelLineNo;

}
