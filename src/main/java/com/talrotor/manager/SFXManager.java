/*
 * Loads the game's looping background track and a fixed set of short effect clips from the "sfx/"
 * asset folder once, when the static singleton is first built, then serves them through static
 * play and mute methods. Mute state lives in two flags on the singleton, seeded from the GameData
 * switches at construction. Each setter or toggle writes the inverse of its flag back to GameData,
 * so the switch is true when that channel is not muted. Every effect play goes through playSound,
 * which checks the sound flag, while music muting pauses or plays the track directly. Because the
 * constructor runs during class initialization, ResourcesManager's engine, activity and context
 * must be ready before any static member is first used.
 */
package com.talrotor.manager;

import com.talrotor.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {

    /**
     * Created during class initialization, so the first use of any static member runs the
     * constructor and all its asset loading.
     */
    private final static SFXManager INSTANCE = new SFXManager();

    public static SFXManager getInstance() {

        return INSTANCE;
    }

    /* Sounds & Music */
    private static Sound mClick;
    private static Sound sBang;
    /**
     * Eight piano clips, loaded from white1.ogg to white8.ogg in order, each with its own play
     * method below.
     */
    private static Sound sPiano1;
    private static Sound sPiano2;
    private static Sound sPiano3;
    private static Sound sPiano4;
    private static Sound sPiano5;
    private static Sound sPiano6;
    private static Sound sPiano7;
    private static Sound sPiano8;
    private static Sound sEat;
    private static Sound sDead;
    private static Sound sWon;

    /**
     * The single looping track, created with the engine's music manager; its pause and play are
     * driven by the music mute flag.
     */
    private static Music mMusic;

    /**
     * Boolean flag that indicates whether or not the sound are muted.
     */
    public boolean mSoundsMuted = true;

    /**
     * Boolean flag that indicates whether or not the music is muted.
     */
    public boolean mMusicMuted = true;

    /**
     * Both factories resolve file names under "sfx/", so each base path is set before that
     * factory's create calls.
     */
    public SFXManager() {

        /* <--Sound--> */
        MusicFactory.setAssetBasePath("sfx/");

        // If the track fails to load, the IOException is only logged and mMusic keeps its default
        // null.
        try {
            mMusic = MusicFactory.createMusicFromAsset(
                    ResourcesManager.getInstance().engine.getMusicManager(),
                    ResourcesManager.getInstance().activity, "music.mp3");

            mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }

        // Every effect clip below is registered with this SoundManager instance, which is created
        // here.
        final SoundManager soundManager = new SoundManager();
        SoundFactory.setAssetBasePath("sfx/");
        // All effects load in one try block, so an IOException on one file skips every clip after
        // it and leaves those fields null.
        try {
            mClick = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "click.ogg");
            sBang = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "bang.ogg");
            sPiano1 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white1.ogg");
            sPiano2 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white2.ogg");
            sPiano3 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white3.ogg");
            sPiano4 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white4.ogg");
            sPiano5 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white5.ogg");
            sPiano6 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white6.ogg");
            sPiano7 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white7.ogg");
            sPiano8 = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "white8.ogg");
            sEat = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "eat.ogg");
            sDead = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "dead1.ogg");
            sWon = SoundFactory.createSoundFromAsset(soundManager,
                    ResourcesManager.getInstance().activity, "roundwin.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        // GameData is initialized with the app context before its switches are read; a switch of
        // true means enabled, so each mute flag is its negation, e.g. a false music switch gives
        // mMusicMuted true.
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        if (GameData.getInstance().getmMusicSwitch() == true)
            mMusicMuted = false;
        else
            mMusicMuted = true;
        if (GameData.getInstance().getmSoundSwitch() == true)
            mSoundsMuted = false;
        else
            mSoundsMuted = true;
    }

    /**
     * Applies one volume to the click, bang, eat, dead and won clips; the sound mute methods pass
     * 0 when muted and 1 otherwise.
     */
    private static void setVolumeForAllSounds(final float pVolume) {

        mClick.setVolume(pVolume);
        sBang.setVolume(pVolume);
        sEat.setVolume(pVolume);
        sDead.setVolume(pVolume);
        sWon.setVolume(pVolume);
    }

    public static boolean isSoundMuted() {

        return SFXManager.getInstance().mSoundsMuted;
    }

    /**
     * Sets the flag first, then the clip volumes, then stores the inverse of pMuted as the sound
     * switch.
     */
    public static void setSoundMuted(final boolean pMuted) {

        SFXManager.getInstance().mSoundsMuted = pMuted;

        setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);

        GameData.getInstance().setmSoundSwitch(!pMuted);
    }

    /**
     * Flips the flag and returns the new muted state, e.g. a call while unmuted sets volumes to 0,
     * stores a false sound switch and returns true.
     */
    public static boolean toggleSoundMuted() {
        SFXManager.getInstance().mSoundsMuted = !SFXManager.getInstance().mSoundsMuted;

        setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);

        GameData.getInstance().setmSoundSwitch(!SFXManager.getInstance().mSoundsMuted);
        return SFXManager.getInstance().mSoundsMuted;
    }

    public static boolean isMusicMuted() {
        return SFXManager.getInstance().mMusicMuted;
    }

    /**
     * Muting pauses the track and unmuting starts it with play, then GameData receives the inverse
     * of pMuted.
     */
    public static void setMusicMuted(final boolean pMuted) {
        SFXManager.getInstance().mMusicMuted = pMuted;

        if (SFXManager.getInstance().mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }

        GameData.getInstance().setmMusicSwitch(!pMuted);
    }

    /**
     * Same steps as setMusicMuted on the flipped flag; returns true when the music ends up muted.
     */
    public static boolean toggleMusicMuted() {

        SFXManager.getInstance().mMusicMuted = !SFXManager.getInstance().mMusicMuted;

        if (SFXManager.getInstance().mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }

        GameData.getInstance().setmMusicSwitch(!SFXManager.getInstance().mMusicMuted);
        return SFXManager.getInstance().mMusicMuted;

    }

    /**
     * Starts the track whatever the music flag says; resumeMusic is the variant that checks it.
     */
    public static void playMusic() {
        mMusic.play();
    }

    public static void pauseMusic() {
        mMusic.pause();
    }

    /**
     * Resumes only while music is unmuted, so coming back from a pause keeps muted music silent.
     */
    public static void resumeMusic() {

        if (!isMusicMuted()) {
            mMusic.resume();
        }
    }

    public static float getMusicVolume() {

        return mMusic.getVolume();
    }

    public static void setMusicVolume(final float pVolume) {

        mMusic.setVolume(pVolume);
    }

    /**
     * Rate and volume pass straight to playSound; each play method below does the same for its own
     * clip.
     */
    public static void playClick(final float pRate, final float pVolume) {

        playSound(mClick, pRate, pVolume);
    }

    public static void playsBang(final float pRate, final float pVolume) {

        playSound(sBang, pRate, pVolume);
    }

    public static void playsPiano1(final float pRate, final float pVolume) {

        playSound(sPiano1, pRate, pVolume);
    }

    public static void playsPiano2(final float pRate, final float pVolume) {

        playSound(sPiano2, pRate, pVolume);
    }

    public static void playsPiano3(final float pRate, final float pVolume) {

        playSound(sPiano3, pRate, pVolume);
    }

    public static void playsPiano4(final float pRate, final float pVolume) {

        playSound(sPiano4, pRate, pVolume);
    }

    public static void playsPiano5(final float pRate, final float pVolume) {

        playSound(sPiano5, pRate, pVolume);
    }

    public static void playsPiano6(final float pRate, final float pVolume) {

        playSound(sPiano6, pRate, pVolume);
    }

    public static void playsPiano7(final float pRate, final float pVolume) {

        playSound(sPiano7, pRate, pVolume);
    }

    public static void playsPiano8(final float pRate, final float pVolume) {

        playSound(sPiano8, pRate, pVolume);
    }

    public static void playsEat(final float pRate, final float pVolume) {

        playSound(sEat, pRate, pVolume);
    }

    public static void playsDead(final float pRate, final float pVolume) {

        playSound(sDead, pRate, pVolume);
    }

    public static void playWon(final float pRate, final float pVolume) {

        playSound(sWon, pRate, pVolume);
    }

    /**
     * When sounds are muted the clip is left untouched; otherwise rate and volume are set on the
     * shared Sound object before play, so they remain on that clip until the next call sets them
     * again.
     */
    private static void playSound(final Sound pSound, final float pRate, final float pVolume) {

        if (!isSoundMuted()) {
            pSound.setRate(pRate);
            pSound.setVolume(pVolume);
            pSound.play();
        }
    }
}
