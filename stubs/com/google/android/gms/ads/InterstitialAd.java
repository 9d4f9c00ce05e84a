// Stand-in for the Google Mobile Ads SDK: no ad is fetched. A load ends on a later turn of the
// main looper and fails with no network; show opens and closes the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;

public class InterstitialAd {
    private Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    /**
     * Discards the ID, while the SDK keeps it and needs one before an ad can load.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) { listener = adListener; }

    public void loadAd(AdRequest request) {
        context.getMainExecutor().execute(new Runnable() {
            public void run() {
                loaded = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
                if (loaded) listener.onAdLoaded(); else listener.onAdFailedToLoad(2);
            }
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
