// Stand-in for AndEngine's SoundManager: keeps only the type; there is no audio device.
package org.andengine.audio.sound;

public class SoundManager {
}
