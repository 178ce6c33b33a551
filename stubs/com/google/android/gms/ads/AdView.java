// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** A plain view where the banner would be; its calls only log. */
public class AdView extends View {
    static final String TAG = "Ads";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        Log.i(TAG, "banner size set");
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "banner unit " + adUnitId);
    }

    /**
     * Only logs; the library fetches a banner and shows it.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "banner load");
    }

    public void pause() {
        Log.i(TAG, "banner pause");
    }

    public void resume() {
        Log.i(TAG, "banner resume");
    }

    public void destroy() {
        Log.i(TAG, "banner destroy");
    }
}
