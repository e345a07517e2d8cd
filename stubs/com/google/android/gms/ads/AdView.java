// Stand-in for Google's mobile ads SDK (not served by any registry here): a banner view that
// shows no ad and contacts nothing. It keeps the request it last loaded and whether it was
// destroyed, so that what the app asked of it can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdRequest loadedRequest;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** Size and unit only matter to an ad that is shown; this stand-in shows none. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
        destroyed = false;
    }

    public void destroy() {
        destroyed = true;
    }

    public AdRequest getLoadedRequest() {
        return loadedRequest;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
