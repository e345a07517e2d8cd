// Stand-in for Google's mobile ads SDK (not served by any registry here): initialising contacts
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
