// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset PNG's own header.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** Places the image at (pTextureX, pTextureY) of a plain atlas. */
    public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        final String path = sAssetBasePath + pAssetPath;
        final int[] size = readSize(pContext, path);
        final TextureRegion region = new TextureRegion(pAtlas, path, size[0], size[1]);
        // Only the region's position is set, whereas the library also adds the image to the atlas
        // as a source to be uploaded.
        region.setTexturePosition(pTextureX, pTextureY);
        return region;
    }

    public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
        final String path = sAssetBasePath + pAssetPath;
        final int[] size = readSize(pContext, path);
        final TextureRegion region = new TextureRegion(pAtlas, path, size[0], size[1]);
        pAtlas.addSource(region);
        return region;
    }

    public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        final String path = sAssetBasePath + pAssetPath;
        final int[] size = readSize(pContext, path);
        final TiledTextureRegion region = new TiledTextureRegion(pAtlas, path, size[0], size[1], pTileColumns, pTileRows);
        pAtlas.addSource(region);
        return region;
    }

    /** Width and height from the PNG IHDR chunk (big-endian ints at bytes 16 and 20). */
    private static int[] readSize(final Context pContext, final String pPath) {
        // The size comes from fixed header bytes rather than from decoding the image with
        // Android's bitmap decoder as the library does.
        try (InputStream in = pContext.getAssets().open(pPath)) {
            final DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            return new int[] { data.readInt(), data.readInt() };
        } catch (final IOException e) {
            throw new UncheckedIOException("Cannot read texture asset " + pPath, e);
        }
    }
}
