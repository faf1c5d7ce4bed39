// Stand-in for AndEngine's HorizontalAlign: the text alignments callers set.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    CENTER
}
