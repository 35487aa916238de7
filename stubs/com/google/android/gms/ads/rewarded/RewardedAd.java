/*
 * Stand-in for the mobile ad service, which is not rebuilt here: it shows no ad. Every ad loads
 * at once, and showing one reports what a player who watches it to the end would cause.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    /** What the stand-in grants for each video watched. */
    private static final int REWARD_AMOUNT = 10;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses the loaded ad up. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(() -> REWARD_AMOUNT);
        callback.onRewardedAdClosed();
    }
}
