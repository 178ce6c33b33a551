// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves: no ads are fetched or shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
