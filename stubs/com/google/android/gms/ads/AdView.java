// Stand-in for Google's ads AdView: keeps a plain view that takes a size, a unit id and a request; it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(final Context pContext) {
        super(pContext);
    }

    public void setAdSize(final AdSize pAdSize) {
    }

    public void setAdUnitId(final String pAdUnitId) {
    }

    public void loadAd(final AdRequest pAdRequest) {
    }
}
