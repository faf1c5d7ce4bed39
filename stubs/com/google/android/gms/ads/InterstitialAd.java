// Stand-in for Google's ads InterstitialAd: keeps the load and show cycle; a request counts as loaded, show closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(final Context pContext) {
    }

    public void setAdUnitId(final String pAdUnitId) {
    }

    public void setAdListener(final AdListener pAdListener) {
        this.mAdListener = pAdListener;
    }

    public void loadAd(final AdRequest pAdRequest) {
        this.mLoaded = true;
    }

    public boolean isLoaded() {
        return this.mLoaded;
    }

    public void show() {
        this.mLoaded = false;
        if (this.mAdListener != null) {
            this.mAdListener.onAdClosed();
        }
    }
}
