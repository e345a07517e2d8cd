// Stand-in for Google's mobile ads SDK (not served by any registry here): a plain ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private AdRequest() {
    }

    public static final class Builder {
        /** Test devices only change which ads the real SDK serves; this stand-in serves none. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
