// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs regions into the atlas by binary splitting of free space.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder<S extends TextureRegion, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
    private final int mBorderSpacing;
    private final int mSourceSpacing;
    private final int mSourcePadding;

    /** Spacing around the atlas border, spacing between sources, and padding on each side of every source. */
    public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
        this.mBorderSpacing = pBorderSpacing;
        this.mSourceSpacing = pSourceSpacing;
        this.mSourcePadding = pSourcePadding;
    }

    /** Largest sources first; each goes into the first free rectangle that takes it. */
    @Override
    public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
        final List<S> sorted = new ArrayList<S>(pSources);
        sorted.sort((a, b) -> Math.max(b.getImageWidth(), b.getImageHeight()) - Math.max(a.getImageWidth(), a.getImageHeight()));
        final Node root = new Node(this.mBorderSpacing, this.mBorderSpacing,
                pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing,
                pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing);
        for (final S source : sorted) {
            final int w = source.getImageWidth() + 2 * this.mSourcePadding + this.mSourceSpacing;
            final int h = source.getImageHeight() + 2 * this.mSourcePadding + this.mSourceSpacing;
            final Node node = root.insert(w, h);
            if (node == null) {
                throw new TextureAtlasBuilderException("Could not place " + source + " in the atlas");
            }
            source.setTexturePosition(node.mX + this.mSourcePadding, node.mY + this.mSourcePadding);
        }
    }

    private static class Node {
        final int mX, mY, mWidth, mHeight;
        Node mChildA, mChildB;
        boolean mUsed;

        Node(final int pX, final int pY, final int pWidth, final int pHeight) {
            this.mX = pX;
            this.mY = pY;
            this.mWidth = pWidth;
            this.mHeight = pHeight;
        }

        Node insert(final int pWidth, final int pHeight) {
            if (this.mChildA != null) {
                final Node node = this.mChildA.insert(pWidth, pHeight);
                return node != null ? node : this.mChildB.insert(pWidth, pHeight);
            }
            if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
                return null;
            }
            if (pWidth == this.mWidth && pHeight == this.mHeight) {
                this.mUsed = true;
                return this;
            }
            if (this.mWidth - pWidth > this.mHeight - pHeight) {
                this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
                this.mChildB = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
            } else {
                this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
                this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
            }
            return this.mChildA.insert(pWidth, pHeight);
        }
    }
}
