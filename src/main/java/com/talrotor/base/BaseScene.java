/*
 * Abstract AndEngine scene base that copies the shared engine, activity, vertex buffer manager and
 * camera from the ResourcesManager singleton into protected fields, then builds itself at once.
 * Subclasses supply scene construction, back-key handling, a SceneType tag and disposal.
 */
package com.talrotor.base;

import android.app.Activity;

import com.ixsavel.activity.ShakeCamera;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;
 
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public BaseScene()
    {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // createScene runs inside the superclass constructor, before any subclass field
        // initializers, so subclass fields are still at their defaults while it builds the scene;
        // ResourcesManager must already hold its engine, activity, vbom and camera.
        createScene();
    }
 
    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void createScene();
    
    public abstract void onBackKeyPressed();
    
    public abstract SceneManager.SceneType getSceneType();
    
    public abstract void disposeScene();
}
