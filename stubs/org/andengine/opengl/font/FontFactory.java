// Stand-in for AndEngine's FontFactory: opens the font asset (so a missing one fails) and returns a plain Font.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * Only checks that the asset opens; anti-aliasing, colours, stroke width and the font manager
     * are ignored, whereas the library builds a font that renders glyphs with them.
     */
    public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath,
            final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
        final String path = sAssetBasePath + pAssetPath;
        try {
            pAssetManager.open(path).close();
        } catch (final IOException e) {
            throw new UncheckedIOException("Cannot open font asset " + path, e);
        }
        return new Font(pTexture, pSize);
    }
}
