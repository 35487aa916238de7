/*
 * Stand-in for the mobile ad service, which is not rebuilt here: it shows no ad. Every ad loads
 * at once, and showing one reports what a player who watches it to the end would cause.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    /** Loading finishes inside loadAd, so an ad is never seen loading. */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses the loaded ad up. */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
