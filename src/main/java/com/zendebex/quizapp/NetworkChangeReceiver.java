package com.zendebex.quizapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by THREEActivity for connectivity changes. Each broadcast asks whether the device is
 * connected now and lets THREEActivity.showConnectionState show the result.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        THREEActivity.showConnectionState(networkInfo != null && networkInfo.isConnected());
    }
}
