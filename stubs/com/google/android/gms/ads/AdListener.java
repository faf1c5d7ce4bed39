// Stand-in for Google's ads AdListener: keeps the onAdClosed callback.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
