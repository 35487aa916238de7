/*
 * Shows a celebration screen and offers a rewarded ad, logging each earned reward to the Firebase
 * Realtime Database. onCreate starts loading the ad, loads the animated drawable with Glide and
 * opens the "PREFS_NAME" preferences that hold the user name and phone; showRewardedVideo is then
 * tried after 100 ms, from the button and after each first back press. When a reward is earned, a
 * record with the name, phone and this page's running reward count is written under a new push
 * key, and closing the ad starts loading the next one.
 */
package com.zendebex.quizapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class CongratuationPage extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    boolean isLoading;
    boolean doubleBackToExitPressedOnce = false;
    private static final long COUNTER_TIME = 10;
    private static final int GAME_OVER_REWARD = 1;
    private RewardedAd rewardedAd;
    private boolean gamePaused;
    private boolean gameOver;
    private long timeRemaining;
    /**
     * Holds "username" and "PhoneNumber", which are read only when a reward is earned.
     */
    SharedPreferences settings1;
    private DatabaseReference mDatabase;
    /**
     * Counts rewards on this instance only; it starts at 0 each time the page is created, so the
     * stored count is per visit.
     */
    int rewardCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratuation_page);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mDatabase = FirebaseDatabase.getInstance().getReference();
        loadRewardedAd();
        ImageView gifImageView = findViewById(R.id.imageView);
        Glide.with(this).load(R.drawable.cogratuation).into(gifImageView);

        //getting the user Name and Phone NUmber
        settings1 = getSharedPreferences("PREFS_NAME",
                Context.MODE_PRIVATE);

        // If the load has not finished by then, showRewardedVideo does nothing and the button is
        // left to show the ad later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                showRewardedVideo();
            }
        }, 100);
        //Button Will open video
        Button openVideoButton = findViewById(R.id.openvideoad);
        openVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedVideo();
            }
        });


    }
//Back Press Button
    @Override
    public void onBackPressed() {
        // A second press within 500 ms exits; otherwise the delayed task clears the flag and shows
        // an ad if one is loaded, so a single press can lead to an ad.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

            return;
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, " click  again to exit", Toast.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
                showRewardedVideo();
            }
        }, 500);

    }


    private void loadRewardedAd() {
        // A new ad object is made only when none is ready, so a loaded ad is kept for the next
        // show.
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            rewardedAd = new RewardedAd(this,
                    AD_UNIT_ID);
            isLoading = true;
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    isLoading = false;
                    Toast.makeText(CongratuationPage.this, "onRewardedAdLoaded", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    isLoading = false;
                    Toast.makeText(CongratuationPage.this, "onRewardedAdFailedToLoad", Toast.LENGTH_SHORT).show();

                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }
    private void showRewardedVideo() {
        // Does nothing unless an ad has finished loading, which covers every caller: the timer,
        // the button and the back-press task.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Toast.makeText(CongratuationPage.this, "onRewardedAdOpened", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdClosed() {
                    Toast.makeText(CongratuationPage.this, "onRewardedAdClosed", Toast.LENGTH_SHORT).show();
                    loadRewardedAd();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Toast.makeText(CongratuationPage.this, "onUserEarnedReward", Toast.LENGTH_SHORT).show();
                    //Added Counting uSer who have done This video Ads
                    rewardCount=rewardCount+1;
                    // push().getKey() makes a new unique key on the device, so each reward becomes
                    // its own record and none is overwritten.
                    String id = mDatabase.push().getKey();
                    String userName=settings1.getString("username", "");
                    String userPhone=settings1.getString("PhoneNumber", "");
                    // Missing preferences read as "", so with neither saved this field is a single
                    // space.
                    String namePhoneCombine=userName+" "+userPhone;
                    String counting=String.valueOf(rewardCount);
                    RewardVideoModel rewardVideoModel = new RewardVideoModel(id,namePhoneCombine, counting);
                    // onComplete runs on success and failure alike, so the toast tells which.
                    mDatabase.child("User Demo").child("Reward Video").child(id).setValue(rewardVideoModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // On failure the toast shows the exception's message instead.
                            Toast.makeText(CongratuationPage.this, task.isSuccessful() ? "Winneer Count   Added" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });


                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    Toast.makeText(CongratuationPage.this, "onRewardedAdFailedToShow", Toast.LENGTH_SHORT).show();
                }
            };
            rewardedAd.show(this, adCallback);
        }
    }

}
