/*
 * Stand-in for the mobile ad service, which is not rebuilt here: it shows no ad. Every ad loads
 * at once, and showing one reports what a player who watches it to the end would cause.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
