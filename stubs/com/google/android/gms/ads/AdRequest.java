/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), an ad service: a plain request, built
 * empty.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
