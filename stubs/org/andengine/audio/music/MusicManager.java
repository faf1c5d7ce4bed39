// Stand-in for AndEngine's MusicManager: keeps only the type; there is no audio device.
package org.andengine.audio.music;

public class MusicManager {
}
