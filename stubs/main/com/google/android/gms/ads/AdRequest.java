// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an empty ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
