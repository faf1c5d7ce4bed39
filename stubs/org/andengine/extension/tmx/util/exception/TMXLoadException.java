// Stand-in for AndEngine's TMX extension TMXLoadException: keeps the checked failure of loading a map.
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {

    private static final long serialVersionUID = 1L;

    public TMXLoadException(final Throwable pThrowable) {
        super(pThrowable);
    }
}
