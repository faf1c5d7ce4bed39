/*
 * Builds level content from map object data: addEntity takes one object's position, size, type
 * string and property map and passes it to a builder for that type. Builders create sprites and
 * Box2D bodies, or store level settings, mostly through the scene and physics world held in
 * Registry. Map coordinates are converted from a top-left, y-down layout into centre points with y
 * measured up from CAMERA_HEIGHT. Each addEntity call makes a new static userData map, so bodies
 * made in separate calls never share one. Registry.sGameScene must be set before most builders
 * run.
 */
package com.talrotor.tiledmap;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.ixsavel.activity.GameActivity;
import com.talrotor.GameWorld.EndPanel.EndPanelSprite;
import com.talrotor.GameWorld.Lanuch.LanuchManager;
import com.talrotor.base.Registry;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseLinear;

public class Entities {
    /**
     * Set only by addWall. addEntity clears it before dispatch and afterwards tags any body it
     * holds with the type string.
     */
    private static Body body;
    /**
     * A new map for each addEntity call, shared by whichever builder runs. Builders other than
     * addWall add the "type" entry themselves.
     */
    private static HashMap<String, String> userData;

    /**
     * Declared as Object but holding Strings, so pType.equals compares them by content.
     */
    public final static Object LEVEL_TYPE_WALL = "wall";
    public final static Object LEVEL_TYPE_BLOCK = "block";
    public final static Object LEVEL_TYPE_TRANGLE = "triangle";
    public final static Object LEVEL_TYPE_STAR = "star";
    public final static Object LEVEL_TYPE_CIRCLE = "circle";
    public final static Object LEVEL_TYPE_REMOVE = "removeblock";
    public final static Object LEVEL_TYPE_BIGBOX = "bigbox";
    public final static Object LEVEL_TYPE_RBOX = "rbox";

    public final static Object LEVEL_TYPE_END = "end";
    public final static Object LEVEL_TYPE_LANUCH = "lanuch";
    public final static Object LEVEL_TYPE_SETTING = "setting";




    
    /**
     * Matching is exact and case-sensitive. An empty type or an unmatched one creates nothing, and
     * a null pType throws NullPointerException at the first check. pParent, mapWidth and mapHeight
     * are not read.
     */
    public static void addEntity(GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType,
                                 Float mapWidth, Float mapHeight, HashMap<String, String> pProperties) {
        if (pType.equals("")) {
        	return;
        }
        // Cleared for each object so a body from an earlier wall is never tagged again.
        body = null;
        userData = new HashMap<String,String>();

        if (pType.equals(LEVEL_TYPE_WALL)) {
            addWall(pScene,pX,pY,pWidth,pHeight,pProperties);            
        } else if (pType.equals(LEVEL_TYPE_BLOCK)) {
            addBlock(pScene,pX,pY,pWidth,pHeight,pProperties);
        } else if (pType.equals(LEVEL_TYPE_TRANGLE)) {
            addTriangle(pX,pY,pProperties);
        } else if (pType.equals(LEVEL_TYPE_STAR)) {
            addStar(pX,pY,pProperties);
        } else if (pType.equals(LEVEL_TYPE_CIRCLE)) {
            addCircleBlock(pScene,pX,pY,pWidth,pHeight,pProperties);
        }else if (pType.equals(LEVEL_TYPE_REMOVE)) {
            addRemoveBlock(pScene,pX,pY,pWidth,pHeight,pProperties);
        }else if (pType.equals(LEVEL_TYPE_BIGBOX)) {
            addBigBoxBlock(pScene,pX,pY,pWidth,pHeight,pProperties);
        }else if (pType.equals(LEVEL_TYPE_RBOX)) {
            addRotateBox(pScene, pX, pY, pWidth, pHeight, pProperties);
        }else if(pType.equals(LEVEL_TYPE_END)){
            addEndPanel(pX,pY,pWidth,pHeight,pProperties);
        }else if(pType.equals(LEVEL_TYPE_LANUCH)){
            addLanuch(pX,pY,pWidth,pHeight,pProperties);
        }else if(pType.equals(LEVEL_TYPE_SETTING)){
            addSetting(pProperties);
        }

        // Only a wall leaves body set, so this tags walls with "wall". The other builders store
        // their own tag, which can differ from pType: triangle, star, circle, rbox and bigbox all
        // store "block".
        if (body != null) {
            userData.put("type",pType);
            body.setUserData(userData);
        }

    }


    
    /**
     * Moves an entity from its map top-left corner to its centre with y flipped. For example,
     * x=100, y=40, width 60 and height 20 become (130, CAMERA_HEIGHT-50).
     */
    private static void TransferPosition(Entity entity){
    entity.setPosition(entity.getX()+entity.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT-entity.getY()-entity.getHeight()*0.5f);
    }
    /**
     * Centre x from a corner x, e.g. 100 with width 60 gives 130.
     */
    private static float TransferPositionX(float x,float width){
        return 0.5f*width+x;
    }
    /**
     * Flips a top-down y into a bottom-up centre y, e.g. 40 with height 20 gives CAMERA_HEIGHT-50.
     */
    private static float TransferPositionY(float y,float Height){
        return  ResourcesManager.CAMERA_HEIGHT-y-0.5f*Height;
    }

    /**
     * add level setting
     * @param properties
     */
    public static void addSetting(HashMap<String,String> properties){

        // Both properties are required; a missing one makes Integer.parseInt throw
        // NumberFormatException. The values go into static Registry fields, so a later setting
        // object overwrites an earlier one.
        int linno=Integer.parseInt(properties.get("lineN0"));
        int target=Integer.parseInt(properties.get("resultNo"));
        Registry.LevelLineNo=linno;
        Registry.LevelTargetResult=target;
    }

    public static void addEndPanel(int pX,int pY,int pWidth, int pHeight,HashMap<String,String> properties){
        // The panel is placed by its centre and kept in Registry, together with its collision
        // area, for later checks.
        Registry.endEntity= new EndPanelSprite(TransferPositionX(pX,pWidth),TransferPositionY(pY,pHeight), ResourcesManager.getInstance().EndPanelTiled);
        Registry.sGameScene.firstlayer.attachChild(Registry.endEntity);
        Registry.endArea=Registry.endEntity.getCollidesArea();
        // Any value for isLou, even an empty one, turns it on; only a missing key leaves it off.
        if(properties.get("isLou")!=null){
            Registry.endEntity.setLou(true);
            Log.v("DevLog","d");
        }

    }

    /**
     * add Lanuch
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */

    public static void addLanuch(int pX,int pY,int pWidth, int pHeight,HashMap<String,String> properties){
        // Both rotate and force must be present, or Float.parseFloat throws. LanuchManager builds
        // the launcher at the object's centre.
        float rotate= Float.parseFloat(properties.get("rotate"));
        float force= Float.parseFloat(properties.get("force"));

        LanuchManager.getInstance().createCircleLanuch(TransferPositionX(pX,pWidth),TransferPositionY(pY,pHeight),rotate,force);

    }



    /**
     * 增加方形的墙体
     * @param pScene
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */
    private static void addWall(GameScene pScene, int pX, int pY, int pWidth,
                                int pHeight, HashMap<String, String> properties) {
        // The rectangle starts at the raw map corner and is moved to its centre before the body is
        // made, because createBoxBody takes position and size from the shape.
        Rectangle wall = new Rectangle(pX,pY,pWidth,pHeight, ResourcesManager.getInstance().vbom);
        TransferPosition(wall);
        // Assigns the shared field, not a local, which is what lets addEntity tag walls.
        body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall,
                BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
    }

    /**
     * 增加block
     * @param pScene
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */
    private static void addBlock(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
                                 HashMap<String, String> properties) {

        // A missing rotate makes Float.parseFloat throw before anything is created. The body size
        // comes from the texture region; pWidth and pHeight are not used.
        float rotate= Float.parseFloat(properties.get("rotate"));
        Sprite block = new Sprite(0,0, ResourcesManager.getInstance()
                .longBlockRegion, ResourcesManager.getInstance().vbom);
        Registry.sGameScene.lastlayer.attachChild(block);
        // The body is made at the sprite's origin and moved below. The connector then copies the
        // body's position and rotation onto the sprite on each update.
        Body bodyBox = PhysicsFactory.createBoxBody( Registry.sPhysicsWorld,
                block, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                block, bodyBox, true, true));

        // The centre in pixels, with y flipped, is divided by 32 to give Box2D metres. For
        // example, pX 64 with a 128 px sprite gives ox 128, which is 4 m. The degree angle is
        // negated because the y axis is flipped.
        float ox  = pX + block.getWidth() * 0.5f;
        float oy = ResourcesManager.CAMERA_HEIGHT - pY +  block.getHeight() * 0.5f;
        bodyBox.setTransform(ox / 32.0f , oy / 32.0f,
                MathUtils.degToRad(-1*rotate));
        // Tagged here because this body is local and addEntity never sees it.
        userData.put("type","block");
        bodyBox.setUserData(userData);

    }
    
    /**
     * 增加方形旋转block
     * @param pScene
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */
    private static void addRotateBox(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
                                     HashMap<String, String> properties) {

        // Same steps as addBlock, using the rbox texture. It is also tagged "block", so its tag
        // alone does not tell it apart from a block.
        float rotate= Float.parseFloat(properties.get("rotate"));
        Sprite rBlock = new Sprite(0,0, ResourcesManager.getInstance()
                .rboxBlockRegion, ResourcesManager.getInstance().vbom);
        Registry.sGameScene.lastlayer.attachChild(rBlock);
        Body rboxboydBox = PhysicsFactory.createBoxBody( Registry.sPhysicsWorld,
                rBlock,BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
        		rBlock, rboxboydBox, true, true));

        float ox  = pX + rBlock.getWidth() * 0.5f;
        float oy = ResourcesManager.CAMERA_HEIGHT - pY +  rBlock.getHeight() * 0.5f;
        rboxboydBox.setTransform(ox / 32.0f , oy / 32.0f,
                MathUtils.degToRad(-1*rotate));
        userData.put("type","block");
        rboxboydBox.setUserData(userData);

    }

    /**
     * add triangle
     *
     * @param pX
     * @param pY
     * @param properties
     */
    private static void addTriangle(int pX, int pY, HashMap<String, String> properties) {
        float rotate= Float.parseFloat(properties.get("rotate"));
        Sprite triangle= new Sprite(0, 0, ResourcesManager.getInstance()
                .TriangleRegion, ResourcesManager.getInstance().vbom);
        Registry.sGameScene.lastlayer.attachChild(triangle);
        // The outline comes from the shape named "t" in the physics editor library. As a kinematic
        // body it ignores gravity and collision forces and moves only by set velocities.
        Body body = ResourcesManager.getInstance().physicsEditorShapeLibrary.
                createBody("t", triangle, Registry.sGameScene.mPhysicsWorld);
        body.setType(BodyDef.BodyType.KinematicBody);
        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                triangle, body, true, true));

        // Placement, the conversion to metres and the angle negation match addBlock.
        float ox  = pX + triangle.getWidth() * 0.5f;
        float oy = ResourcesManager.CAMERA_HEIGHT - pY +  triangle.getHeight() * 0.5f;
        body.setTransform(ox / 32.0f , oy / 32.0f,
                MathUtils.degToRad(-1*rotate));
        userData.put("type","block");
        body.setUserData(userData);
    }

    /**
     * add star
     *
     * @param pX
     * @param pY
     * @param properties
     */
    private static void addStar(int pX, int pY, HashMap<String, String> properties) {
        float rotate= Float.parseFloat(properties.get("rotate"));
        Sprite star = new Sprite(0,0, ResourcesManager.getInstance()
                .StarRegion, ResourcesManager.getInstance().vbom);

        Registry.sGameScene.lastlayer.attachChild(star);
        // Star outline from the "large_star_glow" shape, kinematic like the triangle.
        Body body = ResourcesManager.getInstance().physicsEditorShapeLibrary
                .createBody("large_star_glow", star, Registry.sGameScene.mPhysicsWorld);
        body.setType(BodyDef.BodyType.KinematicBody);

        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                star, body, true, true));

        float ox  = pX + star.getWidth() * 0.5f;
        float oy = ResourcesManager.CAMERA_HEIGHT - pY +  star.getHeight() * 0.5f;
        body.setTransform(ox / 32.0f , oy / 32.0f,
                MathUtils.degToRad(-1*rotate));
        userData.put("type","block");
        body.setUserData(userData);
    }

    /**
     * 添加CIRCLE BLOCK
     * @param pScene
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */
    public static  void addCircleBlock(GameScene pScene,  int pX,int pY,int pWidth,int pHeight,
                                       HashMap<String, String> properties){
        Sprite circle=new Sprite(TransferPositionX(pX, pWidth), TransferPositionY(pY, pHeight),
                ResourcesManager.getInstance().CircleBlockRegion,ResourcesManager.getInstance().vbom);
        Registry.sGameScene.lastlayer.attachChild(circle);
        // The scale is pWidth divided by the texture width, since *100 and *0.01 cancel, minus
        // 0.15 while the body is built. For example, pWidth 100 on a 50 px texture gives 1.85, so
        // the collision circle is smaller than the drawn circle.
        circle.setScale(((float)pWidth*100/circle.getWidth())*0.01f - 0.15f);
        Body  circleBody = PhysicsFactory.createCircleBody( Registry.sPhysicsWorld,
                circle,BodyDef.BodyType.StaticBody,GameScene.STATIC_FIXTURE_DEF);
        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                circle, circleBody, true, true));
 
        // Restores full scale for drawing only; the fixture already made keeps the smaller radius.
        circle.setScale(((float)pWidth*100/circle.getWidth())*0.01f);
        // Spins forever (loop count -1), one full turn every 3 to 7 seconds, with the duration
        // chosen once per block.
        circle.registerEntityModifier(new LoopEntityModifier(null,-1,null, new RotationModifier(MathUtils.random(3, 7),0,360, EaseLinear.getInstance())));
        userData.put("type","block");
        circleBody.setUserData(userData);

    }

    /**
     * 添加large box block
     * @param pScene
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */
    public static  void addBigBoxBlock(GameScene pScene,  int pX,int pY,int pWidth,int pHeight,
                                       HashMap<String, String> properties){
        // Placed directly at its centre and scaled before the body is built, so the box matches
        // the drawn size. It uses OBJECT_BODY_FIXTURE_DEF instead of the static fixture def.
        Sprite bigbox=new Sprite(TransferPositionX(pX, pWidth), TransferPositionY(pY, pHeight),
                 ResourcesManager.getInstance().bigboxBlockRegion,ResourcesManager.getInstance().vbom);
        Registry.sGameScene.lastlayer.attachChild(bigbox);
        bigbox.setScale(((float)pWidth*100/bigbox.getWidth())*0.01f);
        Body bigboxBody = PhysicsFactory.createBoxBody( Registry.sPhysicsWorld,
                bigbox,BodyDef.BodyType.StaticBody,GameScene.OBJECT_BODY_FIXTURE_DEF);
        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                bigbox, bigboxBody, true, true));
        userData.put("type","block");
        bigboxBody.setUserData(userData);

    }

    /**
     *添加 可以删除的block
     * @param pScene
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param properties
     */
    public static  void addRemoveBlock(GameScene pScene,  int pX,int pY,int pWidth,int pHeight,
                                       HashMap<String, String> properties){
        Sprite remove=new Sprite(TransferPositionX(pX, pWidth), TransferPositionY(pY, pHeight),
                ResourcesManager.getInstance().removeBlockRegion,ResourcesManager.getInstance().vbom);
        Registry.sGameScene.lastlayer.attachChild(remove);
        // Shrunk by 0.1 while the circle body is built and then restored, so the collision circle
        // is slightly smaller than the sprite.
        remove.setScale(((float)pWidth*100/remove.getWidth())*0.01f-0.1f);
        Body  removeBody = PhysicsFactory.createCircleBody( Registry.sPhysicsWorld,
                remove,BodyDef.BodyType.StaticBody,GameScene.STATIC_FIXTURE_DEF);
        Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                remove, removeBody, true, true));
        
        // The only builder here that tags its body "remove" rather than "block".
        userData.put("type","remove");
        removeBody.setUserData(userData);
        
        remove.setScale(((float)pWidth*100/remove.getWidth())*0.01f);
        
        // The sprite is also kept in the scene's mRemoves list so it can be found later.
        Registry.sGameScene.mRemoves.add(remove);
        
      // Rocks from 9 to -9 degrees and back, one second each way, forever.
      remove.registerEntityModifier(new LoopEntityModifier(null,-1,null, new SequenceEntityModifier(
              new RotationModifier(1f, 9, -9), 
              new RotationModifier(1f, -9, 9))
         ));
        // Runs once for every removable block built in chapter 2, level 15, pointing the intro at
        // that block's position.
        if (Registry.sGameScene.mChapter == 2&&Registry.sGameScene.mLevel == 15){
        	 Registry.sGameScene.Level15Intro(remove.getX(),remove.getY());
        }

    }

}
