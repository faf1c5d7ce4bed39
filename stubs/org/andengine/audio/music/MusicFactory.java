// Stand-in for AndEngine's MusicFactory: opens the asset (IOException when missing) and returns a silent Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * Only checks that the asset opens; AndEngine would also load it into a MediaPlayer.
     */
    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        final String path = sAssetBasePath + pAssetPath;
        try {
            pContext.getAssets().open(path).close();
        } catch (final IOException e) {
            throw new IOException("Cannot open music asset " + path, e);
        }
        return new Music();
    }
}
