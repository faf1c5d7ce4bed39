// Stand-in for AndEngine's BuildableBitmapTextureAtlas: keeps the regions added to it and lets a builder place them.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
    private final List<TextureRegion> mSources = new ArrayList<TextureRegion>();

    public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        super(pTextureManager, pWidth, pHeight, pTextureOptions);
    }

    /** Queues a region; its place in the atlas is set by {@link #build}. */
    public void addSource(final TextureRegion pTextureRegion) {
        this.mSources.add(pTextureRegion);
    }

    public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<TextureRegion, BuildableBitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
        pTextureAtlasBuilder.build(this, this.mSources);
        return this;
    }
}
