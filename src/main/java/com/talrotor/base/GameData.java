package com.talrotor.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {

    /**
     * Single lazily created instance. Static preference state below is shared no matter which
     * instance is used.
     */
    private static GameData INSTANCE;

    public static final String MYPREFS = "GAME";
    /**
     * Not final. WorldSelector uses MAXLEVELS / MAXWORLDS as levels per world (90 / 6 = 15), so
     * MAXWORLDS must stay non-zero.
     */
    public static int MAXWORLDS = 6;
    public static int MAXLEVELS = 90;

    private static final String SOUND_KEY = "soundKey";
    private static final String SOUND_SWITCH = "soundswitch";
    private static final String MUSIC_SWITCH = "musicswitch";
    private static final String CURRENTLEVEL = "currentlevel";

    public static SharedPreferences gamePreferences;
    public static SharedPreferences.Editor editor;
    public static Stats sStats;
    private boolean mSoundEnabled;
    private boolean mSoundSwitch = true;
    private boolean mMusicSwitch = true;
    public boolean isfulladshowed; // whether the full ad has been shown
    public boolean canshowsharebutton;
    public int SelectedLevel; // selected level no when user click on level select icon
    public int SelectedChapter; // selected chapter no when user click on world select icon
    private int CurrentLevel;

   /**
     * getInstance() is a static method of GameData,
     * checking for initialised INSTANCE variable.
     * -If no instance exists, creating new
     * -If an instance already exists, it just returns it.
     *
     * @return a GameData instance
     */
    public static synchronized GameData getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GameData();
        }
        return INSTANCE;
    }

    public synchronized void init(Context pContext) {
        // Runs its body only once per process because gamePreferences is static. Later calls with
        // another context change nothing. Defaults are level 1 with all sound flags on.
        if (gamePreferences == null) {
            gamePreferences=pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
            editor = gamePreferences.edit();
            CurrentLevel=gamePreferences.getInt(CURRENTLEVEL,1);
            mSoundEnabled=gamePreferences.getBoolean(SOUND_KEY,true);
            mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH,true);
            mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH,true);
            isfulladshowed=false;
            canshowsharebutton=true;
            sStats = new Stats();
        }
    }

    // Sound Enabled
    public synchronized boolean isSoundMuted() {
        // Returns the value stored under SOUND_KEY as is.
        return mSoundEnabled;
    }

    // Sound switch ON/OFF
    public synchronized boolean getmSoundSwitch(){ return mSoundSwitch;}

    // Music switch ON/OFF
    public synchronized boolean getmMusicSwitch() {return mMusicSwitch;}


    // Sound Enabler
    public synchronized void setSoundMuted(boolean pEnableSound) {
        mSoundEnabled = pEnableSound;
        // editor is null until init has run, so calling any setter before init throws
        // NullPointerException. commit writes synchronously on the calling thread.
        editor.putBoolean(SOUND_KEY, mSoundEnabled);
        editor.commit();
    }
	
	// setting sound checkbox
    public synchronized void setmSoundSwitch(boolean sound) {
        mSoundSwitch = sound;
        editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
        editor.commit();
    }

    // setting music checkbox
    public synchronized void setmMusicSwitch(boolean music) {
        mMusicSwitch = music;
        editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
        editor.commit();
    }

    //get the current unlocked level
    public synchronized int getCurrentLevel()
    {
            return CurrentLevel;
    }


    // unlocks next level
    public synchronized void unlockNextLevel() {
        // There is no cap at MAXLEVELS, so each call stores one more.
        CurrentLevel++;
        editor.putInt(CURRENTLEVEL, CurrentLevel);
        editor.commit();
    }

    //Sets current level
    public synchronized void setCurrentlevel(int levelnumber) {
        // Any int is accepted and persisted without range checks.
        CurrentLevel=levelnumber;
        editor.putInt(CURRENTLEVEL, CurrentLevel);
        editor.commit();
    }
}
