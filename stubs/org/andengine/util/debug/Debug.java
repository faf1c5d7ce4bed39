// Stand-in for AndEngine's Debug: logs to Android's Log under one tag.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
    private static final String TAG = "AndEngine";

    public static void e(final Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }
}
