// Stand-in for AndEngine's Sound: keeps its playback state; nothing sounds.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
