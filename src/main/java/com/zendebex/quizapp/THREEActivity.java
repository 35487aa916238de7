/*
 * A game screen where the player finds three hidden numbers, one after another, with a number
 * picker whose range is fetched from Firebase Realtime Database and kept in activity-private
 * preferences. The start dialog triggers the range fetch and then builds three distinct random
 * targets from whatever range is already stored, falling back to a retry dialog while that range
 * is missing or too narrow. Submit checks the picked value against the targets in order. Every
 * third miss locks Submit until a rewarded ad ends. After the third hit, the stored answers are
 * read back and a score record is written, along with a winner record when none exists yet.
 */
package com.zendebex.quizapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class THREEActivity extends AppCompatActivity  implements NumberPicker.OnValueChangeListener {
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final long COUNTER_TIME = 10;
    private static final int GAME_OVER_REWARD = 1;
    public static final String preferences = "myPreference";
    public static final String number = "number";
    private RewardedAd rewardedAd;
    private boolean gameOver;
    private boolean gamePaused;
    private long timeRemaining;
    private static int GUESSED_NUMBER_MIN_LIMIT;
    private static int GUESSED_NUMBER_MAX_LIMIT;
    private static int GUESSED_NUMBER;
    ImageView imageView;
    TextView numberView;
    TextView token_count;
    TextView wrong_counter;
    /**
     * Total misses in this round, never reset; it is the wrong-attempt count sent with the score
     * in RetriveUserDetails.
     */
    int wrong_counterNum = 0;
    private TextView tvShowNumbers;
    Button submit;
    TextView textView1, textView2, textView3;
    /**
     * Activity-private preferences from getPreferences, holding the "mini"/"max" range strings; a
     * different store from sharedPreferences below.
     */
    private SharedPreferences sharedPref;
    private FirebaseAuth firebaseAuth;
    boolean isLoading;
    int count = 0;

    /**
     * Static so the static showConnectionState can reach it; it is assigned in onCreate before the
     * network receiver is registered.
     */
    static TextView tv_check_connection;
    private BroadcastReceiver mNetworkReceiver;
    /**
     * The "myPreference" store, where CountNumberOfWrongs saves the miss count under the key
     * "number".
     */
    SharedPreferences sharedPreferences;
    /**
     * Misses since the last lock, cycling 0, 1, 2 and back to 0 on the third miss; the
     * wrong_counter label shows this value.
     */
    int Thecount = 0;

    String one, two, three;
    /**
     * Decimal strings of the three random targets, compared in order; they stay null until
     * GetAllMainData succeeds.
     */
    String guessOne, guessTwo, guessThree, Myvalues;

    private DatabaseReference mDatabase;
    String MgameId = "that of the game";
    String MgameType = "threenumber unaweza iweka kama prediened or from db depend on the need";
    String MuserId = "that from login method";
    String MUserName = "sample player";
    String MStartTime = "ya serve ili wotw wame na muda sawa";
    String MFinishingTime = "from server itasaidia kupata time spent on the game";
    String MNumberOfTimeTonekenRenewed = "4";
    private CountDownTimer countDownTimer;
    MediaPlayer mPlayer2;

    private int coinCount = 0;


    /**
     * Binds views, starts the ads SDK and the first ad load, and prefetches the stored answers. It
     * then wires the Submit and field listeners, opens the start dialog and registers the
     * connectivity receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_h_r_e_e);
        firebaseAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        sharedPref = getPreferences(Context.MODE_PRIVATE);
        imageView = findViewById(R.id.imageView);
        numberView = findViewById(R.id.numberView);
        token_count = findViewById(R.id.token_count);
        wrong_counter = findViewById(R.id.wrong_counter);
        tvShowNumbers = findViewById(R.id.tvShowNumbers);
        submit = findViewById(R.id.submit);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load an ad.
        loadRewardedAd();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        sharedPreferences = getSharedPreferences (preferences, Context.MODE_PRIVATE);
        RetriveData();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets must be found in order: the second is accepted only once textView1 holds
                // text, and the third only once textView2 does. Otherwise the attempt counts as a
                // miss. With targets 4, 9 and 2, picking 9 first is a miss.
                if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessOne)) {
                    textView1.setText(guessOne);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessTwo) && !(textView1.getText().toString().matches(""))) {
                    textView2.setText(guessTwo);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessThree) && !(textView2.getText().toString().matches(""))) {
                    textView3.setText(guessThree);
                    Correct();
                    // Disabled for good here; the ad callbacks re-enable Submit only after a lock
                    // for misses.
                    submit.setEnabled(false);


                    // Fetches the stored answers and, once they arrive, saves the score.
                    RetriveUserDetails();

                } else {
                    WrongAttempts();
                }
            }
        });

        textView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves only for single-character text, so a target such as "12" (length 2)
                // leaves focus on textView1.
                if (s.length() == 1) {
                    textView2.requestFocus();

                }

            }
        });

        textView2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1 &&
                        !(textView1.getText().toString().matches(""))){

                    textView3.requestFocus();
                }

            }
        });

        textView3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    textView2.getText().toString().matches("");
                }

            }
        });



        showStartDialog();
       // Must be assigned before registration below, because the receiver's callback may use this
       // static view.
       tv_check_connection = findViewById(R.id.tv_check_connection);
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
    }
    /**
     * Green "back" banner that hides itself after 3000 ms, or a red banner that stays until the
     * next connected call.
     */
    public static void showConnectionState(boolean isConnected){
        if(isConnected){
            tv_check_connection.setVisibility(View.VISIBLE);
            tv_check_connection.setText("We are back !!!");
            tv_check_connection.setBackgroundColor(Color.GREEN);
            tv_check_connection.setTextColor(Color.WHITE);
            // A Handler created here binds to the calling thread's looper, so this method has to
            // be called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tv_check_connection.setVisibility(View.GONE);
                }
            }, 3000);

        }else{
            tv_check_connection.setVisibility(View.VISIBLE);
            tv_check_connection.setText("Could not Connect to internet");
            tv_check_connection.setBackgroundColor(Color.RED);
            tv_check_connection.setTextColor(Color.WHITE);
        }
    }
    /**
     * Both branches register the same receiver, so it is registered on API 23 and above and not at
     * all below that.
     */
    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
    protected void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // as happens below API 23; catching it keeps onDestroy from crashing.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
    }

    /**
     * Builds the round from the range that is already stored. Because the fetch started just
     * before this call is asynchronous, the values read here come from an earlier fetch, so the
     * first run can land in the retry dialog.
     */
    private void GetAllMainData() {

        sharedPref = getPreferences(Context.MODE_PRIVATE);
        int max, mini;
        List<Integer> numbers = new ArrayList<Integer>();

        // A gap of at least 2 gives max - mini + 1 ≥ 3 candidates, so three distinct values exist
        // and the loop below ends. For example, mini 1 and max 3 yields some order of 1, 2 and 3.
        // A non-numeric string makes parseInt throw NumberFormatException.
        if (sharedPref.getString("mini", "").matches("") || sharedPref.getString("max", "").matches("")
                || Integer.parseInt(sharedPref.getString("max", "")) - Integer.parseInt(sharedPref.getString("mini", "")) < 2) {
            Toast.makeText(this, "Try Again...", Toast.LENGTH_SHORT).show();
            showRetryDialog();

        } else {

            mini = Integer.parseInt(sharedPref.getString("mini", ""));
            max = Integer.parseInt(sharedPref.getString("max", ""));

            GUESSED_NUMBER_MIN_LIMIT = Integer.parseInt(sharedPref.getString("mini", ""));
            GUESSED_NUMBER_MAX_LIMIT = Integer.parseInt(sharedPref.getString("max", ""));

            // pick three distinct random numbers in the range
            while (numbers.size() < 3) {
                // nextInt(bound) returns 0 to bound - 1, so mini 5 and max 9 gives nextInt(5) + 5,
                // which is 5 to 9 inclusive.
                final int r = new Random().nextInt(max - mini + 1) + mini;
                if (!numbers.contains(r)) {
                    numbers.add(r);
                }
            }

            guessOne = String.valueOf(numbers.get(0));
            guessTwo = String.valueOf(numbers.get(1));
            guessThree = String.valueOf(numbers.get(2));

            numberView.setText("max= " + max + " mini= " + mini);

            // configure a number picker
            NumberPicker numberPicker = findViewById(R.id.numberPicker);
            // The picker spans exactly the target range, so every target can be picked.
            numberPicker.setMinValue(GUESSED_NUMBER_MIN_LIMIT);
            numberPicker.setMaxValue(GUESSED_NUMBER_MAX_LIMIT);
            // display at least two digits, like 02
            numberPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Values are zero-padded only for display (7 shows as "07"); onValueChange
                    // still receives the int, so tvShowNumbers gets "7" and matches guess strings,
                    // which are unpadded.
                    return String.format("%02d", value);
                }
            });
            // set a change listener
            numberPicker.setOnValueChangedListener(this);
        }

    }

    /**
     * Shown when the range is missing or too narrow. Its button refetches the range and reopens
     * the start dialog, whose button tries GetAllMainData again.
     */
    private void showRetryDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(THREEActivity.this);
        View view = getLayoutInflater().inflate(R.layout.my_dialog, null);

        Button btnDialog = view.findViewById(R.id.btnDialog);
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showStartDialog();
                RetriveDatafromfirebaseDatabse();
                alertDialog.dismiss();

            }
        });
    }

    private void showStartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(THREEActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_postive_layout, null);

        Button btnDialog = view.findViewById(R.id.btnDialog);
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fetch is started first, but its result is written only when Firebase
                // answers, so GetAllMainData reads the previous stored range.
                RetriveDatafromfirebaseDatabse();
                GetAllMainData();

                alertDialog.dismiss();

            }
        });
    }

    /**
     * This range path uses "Three number quiz" with capitals, while the answers path below uses
     * "three number quiz". Firebase keys are case-sensitive, so these are separate nodes.
     */
    private void RetriveDatafromfirebaseDatabse() {
        mDatabase.child("Numbers")
                .child("today quiz")
                .child("Three number quiz")
                .child("Three number quiz Range")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // getValue returns null for a missing child, and a null stored here fails
                        // the matches("") test when read back as the default "" by GetAllMainData.
                        String mini = snapshot.child("minimum").getValue(String.class);
                        String max = snapshot.child("maximum").getValue(String.class);


                        sharedPref = getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("mini", mini);
                        editor.putString("max", max);
                        // commit writes synchronously, so the values are on disk before this
                        // callback returns.
                        editor.commit();

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Toast.makeText(THREEActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The picker is the only writer of tvShowNumbers, so Submit compares against the last picked
     * value, or an empty string if the picker was never moved.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        tvShowNumbers.setText(newVal + "");
    }

    void Correct() {
        Toast.makeText(THREEActivity.this, "Success", Toast.LENGTH_SHORT).show();
        imageView.setBackgroundResource(R.drawable.happyemoji);
        // The player releases itself when playback ends, so each hit creates and frees its own
        // instance.
        MediaPlayer player = MediaPlayer.create(THREEActivity.this, R.raw.positive);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    int WrongMessege() {
        wrong_counterNum = wrong_counterNum + 1;

        return wrong_counterNum;
    }

    /**
     * Plays the miss feedback and bumps the total, then hands off to CountNumberOfWrongs. That
     * call overwrites the label with the cyclic count just set from the total.
     */
    void WrongAttempts() {

        Toast.makeText(THREEActivity.this, "Wrong", Toast.LENGTH_LONG).show();
        wrong_counterNum = wrong_counterNum + 1;

        wrong_counter.setText("" + wrong_counterNum);
        MediaPlayer player = MediaPlayer.create(THREEActivity.this, R.raw.negative);
        player.setOnCompletionListener(MediaPlayer::release);
        imageView.setBackgroundResource(R.drawable.sademoji);
        player.start();





        // Must run after the total is updated; it decides whether this miss triggers the ad lock.
        CountNumberOfWrongs();
    }

    /**
     * On the third miss since the last lock it disables Submit, resets the counter and shows a
     * rewarded ad; otherwise it only records and shows the count. For example, misses show 1, then
     * 2, then 0 with Submit locked.
     */
    void CountNumberOfWrongs(){
        Thecount = Thecount+1;

        if(Thecount == 3){
            // third wrong attempt since the last lock: lock the input until the rewarded ad is over
            submit.setEnabled(false);
        // Reset before the ad so that the saved value and the delayed label both read 0.
        Thecount=0;
        showRewardedVideo();

        // Updates the label 100 ms later, after the ad has been requested.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wrong_counter.setText("" + Thecount);
            }
        }, 100);


            // Persists the cyclic count, not the total, to the "myPreference" store.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(number,Thecount);
            editor.apply();
        Toast.makeText(THREEActivity.this, "count is " + Thecount, Toast.LENGTH_SHORT).show();


    }else {

            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt(number,Thecount);
            editor.apply();
        Toast.makeText(THREEActivity.this, "count is " + Thecount, Toast.LENGTH_SHORT).show();
        wrong_counter.setText("" + Thecount);

    }

    }
    /**
     * Reads the answer node, shows its three values in numberView and then saves the score with
     * the total miss count. The save waits for this read because it runs inside the callback.
     */
    private void RetriveUserDetails() {
        mDatabase.child("Numbers")
                .child("today quiz")
                .child("three number quiz")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        one = snapshot.child("one").getValue(String.class);
                        two = snapshot.child("two").getValue(String.class);
                        three = snapshot.child("three").getValue(String.class);
                        Myvalues = one + "  " + two + " " + three;
                        numberView.setText(Myvalues);

                        // Identity and time fields come from the fixed string fields above; only
                        // the miss count varies between rounds.
                        SaveScores(MgameId, MgameType,
                                MuserId, MUserName, MStartTime,
                                MFinishingTime, String.valueOf(wrong_counterNum), MNumberOfTimeTonekenRenewed);


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(THREEActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Same read as RetriveUserDetails without display or saving; it only fills one, two, three and
     * Myvalues.
     */
    private void RetriveData() {

        mDatabase.child("Numbers")
                .child("today quiz")
                .child("three number quiz")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        one = snapshot.child("one").getValue(String.class);
                        two = snapshot.child("two").getValue(String.class);
                        three = snapshot.child("three").getValue(String.class);
                        Myvalues = one + "  " + two + " " + three;

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(THREEActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }



    /**
     * If the winner node is empty, the caller becomes the winner and is also written to the score
     * list. Otherwise the caller is added to the score list only when no entry with the matching
     * userId exists.
     */
    void SaveScores(String gameId, String gameType,
                    String userId, String userName,
                    String startTime, String finishingTime,
                    String numberOfWrongAttempst, String numberOfTimeTonekenRenewed) {


        mDatabase.child("Numbers")
                .child("winnerOfTheDay ")
                .child("three number quiz")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    String id = mDatabase.push().getKey();

                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        Scores scores = new Scores(gameId,gameType,
                                userId,userName,
                                startTime,
                                finishingTime,
                                numberOfWrongAttempst,
                                numberOfTimeTonekenRenewed );


                        // The child count is used only in toasts; the branch depends on exists(),
                        // which is false for an empty node.
                        count = (int) snapshot.getChildrenCount();
                        if (snapshot.exists()) {

                            for (DataSnapshot ds : snapshot.getChildren()) {


                                Toast.makeText(getApplicationContext(), "there winner is there  and count is " + count, Toast.LENGTH_LONG).show();
                            }

                            // Compares userId with the same literal that MuserId is initialized
                            // with, so this finds records written under that id.
                            mDatabase.child("Numbers")
                                    .child("Sores")
                                    .child("three number quiz")
                                    .orderByChild("userId").equalTo("that from login method").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){
                                        for (DataSnapshot person : snapshot.getChildren()){
                                            Toast.makeText(getApplicationContext(), "user exist ", Toast.LENGTH_LONG).show();

                                        }
                                    } else {


                                        // Keyed by MuserId, so a second write for the same id
                                        // replaces the first rather than adding a record.
                                        mDatabase.child("Numbers")
                                                .child("Sores")
                                                .child("three number quiz")
                                                .child(MuserId)
                                                .setValue(scores).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                Toast.makeText(THREEActivity.this, task.isSuccessful() ? "Inserted to Score" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();

                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Toast.makeText(THREEActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });


                        } else {


                            Toast.makeText(getApplicationContext(), "You are the winner  " + count, Toast.LENGTH_LONG).show();
                            // The "winnerOfTheDay " key includes a trailing space and must match
                            // the read above exactly. setValue replaces the whole node with this
                            // single record.
                            mDatabase.child("Numbers")
                                    .child("winnerOfTheDay ")
                                    .child("three number quiz")
                                    .setValue(scores).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    Toast.makeText(THREEActivity.this, task.isSuccessful() ? "Hongera sana ..._" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            });

                            // The winner also gets a score entry at the same per-user path used in
                            // the other branch.
                            mDatabase.child("Numbers")
                                    .child("Sores")
                                    .child("three number quiz")
                                    .child(MuserId)
                                    .setValue(scores).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    Toast.makeText(THREEActivity.this, task.isSuccessful() ? "Inserted to the database" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            });


                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(THREEActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * Adds to the running total and shows it as "Coins: n"; a negative amount lowers it.
     */
    private void addCoins(int coins) {
        
        coinCount  += coins;
        token_count.setText("Coins: " + coinCount);
    }
    /**
     * Every outcome (closed, rewarded, failed to show, or not loaded) re-enables Submit, so a lock
     * for misses always ends.
     */
    private void showRewardedVideo() {
        // rewardedAd is never null here, because onCreate calls loadRewardedAd before any click
        // can happen.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {

                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    Toast.makeText(THREEActivity.this,
                            "onRewardedAdOpened",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdClosed() {
                    Toast.makeText(THREEActivity.this,
                            "onRewardedAdClosed",
                            Toast.LENGTH_SHORT).show();
                    // Ad closed, with or without the reward: the game goes on.
                    loadRewardedAd();
                    // A fresh ad is requested for the next lock, because the ad just shown is used
                    // up.
                    submit.setEnabled(true);
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.

                    Toast.makeText(THREEActivity.this,
                            "onUserEarnedReward",
                            Toast.LENGTH_SHORT).show();
                    // Coins grow by the reward amount less 8, so an amount of 10 adds 2 and an
                    // amount of 5 removes 3.
                    addCoins(reward.getAmount() -8);
                    submit.setEnabled(true);


                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display
                    Toast.makeText(THREEActivity.this,
                            "onRewardedAdFailedToShow",
                            Toast.LENGTH_SHORT).show();
                    submit.setEnabled(true);
                }
            };

            rewardedAd.show(THREEActivity.this, adCallback);
        } else {
            // No video to watch: the game goes on.
            submit.setEnabled(true);
        }
    }

    /**
     * Creates and loads a new ad object only when there is none or the current one is not loaded,
     * so an ad that is ready is kept.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            rewardedAd = new RewardedAd(this,
                    AD_UNIT_ID);
            // Marks a load as in flight; both load callbacks clear it, whether the load succeeds
            // or fails.
            isLoading = true;


            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    isLoading = false;
                    Toast.makeText(THREEActivity.this,
                            "onRewardedAdLoaded",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    isLoading = false;
                    Toast.makeText(THREEActivity.this,
                            "onRewardedAdFailedToLoad",
                            Toast.LENGTH_SHORT).show();
                }
            };

            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }
}
