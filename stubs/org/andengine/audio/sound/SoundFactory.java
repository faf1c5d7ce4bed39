// Stand-in for AndEngine's SoundFactory: opens the asset (IOException when missing) and returns a silent Sound.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * Only checks that the asset opens; AndEngine would also load it into its SoundPool.
     */
    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        final String path = sAssetBasePath + pAssetPath;
        try {
            pContext.getAssets().open(path).close();
        } catch (final IOException e) {
            throw new IOException("Cannot open sound asset " + path, e);
        }
        return new Sound();
    }
}
