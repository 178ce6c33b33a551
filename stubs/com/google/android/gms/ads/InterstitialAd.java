// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Loaded once loadAd is called; show() shows nothing, unloads it and reports it closed. */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(AdView.TAG, "interstitial unit " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(AdView.TAG, "interstitial show");
        loaded = false;
        // Reports closed at once; the library waits for the user.
        if (adListener != null) adListener.onAdClosed();
    }
}
