// Stand-in for AndEngine's Music: keeps its playback state; nothing sounds.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
