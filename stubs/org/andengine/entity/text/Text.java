// Stand-in for AndEngine's Text: keeps its string and font; its size is estimated from the font size.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends RectangularShape {
    private final Font mFont;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        this.mFont = pFont;
        this.setText(pText);
    }

    public CharSequence getText() {
        return this.mText;
    }

    /**
     * Also sets the size: half the font size per character wide, one font size high.
     */
    public void setText(final CharSequence pText) {
        this.mText = pText;
        this.setSize(pText.length() * this.mFont.getSize() * 0.5f, this.mFont.getSize());
    }

    public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
    }
}
