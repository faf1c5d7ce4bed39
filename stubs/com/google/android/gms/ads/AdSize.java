// Stand-in for Google's ads AdSize: keeps the FULL_BANNER size.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize FULL_BANNER = new AdSize();

    private AdSize() {
    }
}
