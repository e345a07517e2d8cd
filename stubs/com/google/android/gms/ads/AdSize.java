// Stand-in for Google's mobile ads SDK (not served by any registry here): the banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
