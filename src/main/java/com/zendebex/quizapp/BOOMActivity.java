/*
 * Runs a number-guessing game whose range is read from the Firebase Realtime Database, with AdMob
 * rewarded ads around it. The start button fetches the range into this activity's preferences and
 * opens a dialog, and the dialog button calls GetAllMainData, which reads the saved bounds, draws
 * the target and sets the static limits and trial count. Each guess, from the check button or the
 * Enter key, goes through checkNumberAndStartGame, which compares it with the target and limits,
 * spends a trial through updateViews and keeps a wrong-guess count under "theCount" in the
 * preferences. Running out of trials shows a rewarded ad, and REPLAY relaunches the activity.
 */
package com.zendebex.quizapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Random;

public class BOOMActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener {
    private EditText userGuessEditText;
    private TextView resultTextView, remainTrialsTextView;
    private Button checkButton;
    /**
     * Static, so these are shared by every instance of the activity: after REPLAY the new instance
     * keeps the previous limits until GetAllMainData sets them again, while initializeViews
     * redraws the target.
     */
    private static int GUESSED_NUMBER,GUESSED_NUMBER_MAX_LIMIT,GUESSED_NUMBER_MIN_LIMIT;
        /**
         * Counts down in updateViews. It is reset to 10 when GetAllMainData starts a game, when the
         * number is found and when the count reaches 0.
         */
        private static int TRIALS = 10;
    /**
     * Flags that end the round: once either is true, checkNumberAndStartGame only shows a toast,
     * until REPLAY creates an instance with both false.
     */
    boolean isFound = false;
    boolean isTrialFinished = false;
    /**
     * Holds the last checked guess, and only an immediate repeat is rejected. It is static, and
     * GetAllMainData clears it when a game starts.
     */
    static int usersTempNumber;
    Button getAllData_btn;
    private TextView tv_show_guess_range;
    private DatabaseReference mDatabase;
    private SharedPreferences sharedPrefdb;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final long COUNTER_TIME = 10;
    private static final int GAME_OVER_REWARD = 1;
    private Button retryButton;
    boolean isLoading;
    private long timeRemaining;
    private boolean gamePaused;
    private boolean gameOver;
    private Button showVideoButton;
    private RewardedAd rewardedAd;
    private CountDownTimer countDownTimer;
    private TextView coinCountText;
    private int coinCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_o_o_m);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starting the first load here makes rewardedAd non-null before preloadRewardedAd or
        // showRewardedVideo read it.
        loadRewardedAd();
        initializeViews();
        tv_show_guess_range = findViewById(R.id.tv_show_guess_range);
        mDatabase = FirebaseDatabase.getInstance().getReference();
               sharedPrefdb = getPreferences(MODE_PRIVATE);

        initializeViews();
        getAllData_btn = findViewById(R.id.getAllData_btn);
        getAllData_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fetch is asynchronous, so its result may not be saved when the dialog opens;
                // the dialog button fetches again before reading.
                RetriveData();
                getAllData_btn.setVisibility(View.INVISIBLE);
                showStartDialog();

            }
        }); }
    //Alert Method

    private void showAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View customLayout = getLayoutInflater().inflate(R.layout.dialog_postive_layout, null);
        final Button btnDialog = customLayout.findViewById(R.id.btnDialog);

        builder.setView(customLayout);

        final AlertDialog alertDialog = builder.create();




        alertDialog.show();

        //set Listener on button
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reopens the start dialog and starts another fetch before closing this one, so
                // the user goes back through the range check in GetAllMainData.
                showStartDialog();
               RetriveData();

                alertDialog.dismiss();
            }
        });


    }
    private void showStartDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View customLayout = getLayoutInflater().inflate(R.layout.my_dialog, null);
        final Button btnDialog = customLayout.findViewById(R.id.btnDialog);

        builder.setView(customLayout);

        final AlertDialog alertDialog = builder.create();




        alertDialog.show();
        // With both settings off and the back key consumed below, the dialog button is the only
        // way to close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // consume the back key so the dialog stays open
                return keyCode == KeyEvent.KEYCODE_BACK;
            }

        });

        //set Listener on button
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


       // The fetch is not awaited: GetAllMainData reads whatever the last completed fetch saved,
       // and if that is nothing yet it reopens this dialog, so a later press picks up the new
       // values.
       RetriveData();
                   GetAllMainData();
                preloadRewardedAd();
                alertDialog.dismiss();
            }
        });


    }



    /**
     * Reads the range saved by RetriveData. If either bound is missing or empty, or the range holds
     * fewer than three numbers, it reopens the dialog so the user can try again; otherwise it
     * starts a game: it sets the limits and draws a target inside them. Stored text that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    private void GetAllMainData() {
        sharedPrefdb = getPreferences(MODE_PRIVATE);
        ArrayList<Integer> generated = new ArrayList<Integer>();
        // Example: mini "5" and max "6" give 6 - 5 = 1, below 2, so the dialog reopens; mini "5"
        // and max "7" give 2 and the game starts.
        if(sharedPrefdb.getString("mini","").matches("") ||sharedPrefdb.getString("max","").matches("")
                || Integer.parseInt(sharedPrefdb.getString("max","")) - Integer.parseInt(sharedPrefdb.getString("mini","")) < 2) { Toast.makeText(this, "Try Again...", Toast.LENGTH_SHORT).show();showStartDialog();}else {

        int min = Integer.parseInt(sharedPrefdb.getString("mini",""));
        int max = Integer.parseInt(sharedPrefdb.getString("max",""));

        GUESSED_NUMBER_MIN_LIMIT=Integer.parseInt(sharedPrefdb.getString("mini",""));
        GUESSED_NUMBER_MAX_LIMIT=Integer.parseInt( sharedPrefdb.getString("max",""));
        TRIALS = 10;
        // No typed guess can equal Integer.MIN_VALUE, since input is at most three characters
        // (lowest -99), so the first guess is never rejected as a repeat.
        usersTempNumber = Integer.MIN_VALUE;
        sharedPrefdb.edit().putInt("theCount", 0).commit();

        // pick distinct random numbers within the range
        while (generated.size() < 3) {
            Random rn = new Random();
            int range = max-min+1;
            // nextInt(range) gives 0 to range - 1, so adding min yields min to max inclusive; min
            // 5 and max 7 give range 3 and a result of 5, 6 or 7.
            int  randomNum=rn.nextInt(range)+min;
            if (!generated.contains(randomNum)) {
                generated.add(randomNum);

            }
        }

        GUESSED_NUMBER =generated.get(0);
        tv_show_guess_range.setText("max= " + max + "\n mini= " + min); }



    }

    /**
     * Reads "minimum" and "maximum" once, as strings.
     */
    private void RetriveData() {
        // A single read of the range node, so later changes on the server are seen only on the
        // next call.
        mDatabase.child("Numbers").child("today quiz").child("BOOM number quiz").child("BOOM number quiz Range").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A missing child gives null, and putString with null removes the key, so
                // GetAllMainData then reads "" and reopens the dialog.
                String mini = snapshot.child("minimum").getValue(String.class);
                String max = snapshot.child("maximum").getValue(String.class);
                sharedPrefdb = getPreferences(MODE_PRIVATE);
                //To save the data in the preferences
                SharedPreferences.Editor editor = sharedPrefdb.edit();
                editor.putString("mini", mini);
                editor.putString("max", max);
                editor.commit();
            }
            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(BOOMActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeViews() {
        // Gives the target a value from 0 to 99 before a game starts; GetAllMainData replaces it
        // with a value inside the fetched range.
        GUESSED_NUMBER=new Random().nextInt(100);
        checkButton = findViewById(R.id.checkButton);
        checkButton.setOnClickListener(this);
        Button replayButton = findViewById(R.id.buttonReplay);
        replayButton.setOnClickListener(this);
        resultTextView = findViewById(R.id.tvResult);
        remainTrialsTextView = findViewById(R.id.tvRemainTrials);
        userGuessEditText = findViewById(R.id.userGuessText);

        userGuessEditText.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkButton:
                checkNumberAndStartGame();
                break;
            case R.id.buttonReplay:
                startNewGame();
                break;
        }

        // Runs after either button, but hides the keyboard only when the field holds one to three
        // characters.
        hideSoftKeyboard();
    }

    // for hiding the soft keyboard
    private void hideSoftKeyboard() {
        String userNumberGuessed = userGuessEditText.getText().toString().trim();
        if (userNumberGuessed.length() != 0 && userNumberGuessed.length() <= 3) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void checkNumberAndStartGame() {
        if (isFound) {
            Toast.makeText(this, "Already found! (" + GUESSED_NUMBER + ")\nClick REPLAY button to start new game", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isTrialFinished) {
            Toast.makeText(this, "Trials are finished! \nClick REPLAY button to start new game", Toast.LENGTH_SHORT).show();

            return;
        }

        String userNumberGuessed = userGuessEditText.getText().toString().trim();
        // Only the length is checked here: "500" or "-99" pass and are then judged against the
        // limits, while text that is not an integer makes parseInt throw NumberFormatException.
        if (userNumberGuessed.length() == 0 || userNumberGuessed.length() > 3) {
            Toast.makeText(this, "Please enter a number between 0 and 100", Toast.LENGTH_SHORT).show();
        } else {
            int num = Integer.parseInt(userNumberGuessed);
           // Tested before any branch, so a repeated guess costs no trial and leaves the stored
           // count unchanged.
           if (usersTempNumber == num){
                Toast.makeText(this, "Number already checked, please try another one!", Toast.LENGTH_SHORT).show();
               return;
            }
            // Branches are tested in order, so a guess above the maximum is left to its own branch.
            // Each wrong guess spends a trial, adds to the stored count and preloads an ad.
            if (num > GUESSED_NUMBER && num <= GUESSED_NUMBER_MAX_LIMIT) {
                updateViews("It is smaller than your guess");
                // The count is read back from the preferences rather than kept in this instance,
                // so the total survives a relaunch.
                wrongGuessCount= sharedPrefdb.getInt("theCount",0);
                wrongGuessCount=wrongGuessCount+1;
                sharedPrefdb=getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefdb.edit();
                editor.putInt("theCount", wrongGuessCount);
                editor.commit();

                preloadRewardedAd();
            } else if (num<GUESSED_NUMBER_MIN_LIMIT){
                updateViews("YOU ARE OFF MINIMUM LIMIT");
                // GetAllMainData clears the stored count when a game starts.
                wrongGuessCount= sharedPrefdb.getInt("theCount",0);
                wrongGuessCount=wrongGuessCount+1;
                sharedPrefdb=getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefdb.edit();
                editor.putInt("theCount", wrongGuessCount);
                editor.commit();

                preloadRewardedAd();
            }else if (num>GUESSED_NUMBER_MAX_LIMIT){
                updateViews("YOU ARE OFF MAXIMUN LIMIT");
                wrongGuessCount= sharedPrefdb.getInt("theCount",0);
                wrongGuessCount=wrongGuessCount+1;
                sharedPrefdb=getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefdb.edit();
                editor.putInt("theCount", wrongGuessCount);
                editor.commit();

                preloadRewardedAd();
            }
            else if (num< GUESSED_NUMBER) {
                updateViews("It is bigger than your guess");
                wrongGuessCount= sharedPrefdb.getInt("theCount",0);
                wrongGuessCount=wrongGuessCount+1;
                sharedPrefdb=getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefdb.edit();
                editor.putInt("theCount", wrongGuessCount);
                editor.commit();

                preloadRewardedAd();
            }else {
                isFound = true;
                TRIALS = 10;
           // Removing the key listener stops the field from taking typed input for the rest of
           // this instance.
           userGuessEditText.setKeyListener(null);
            }
            // Only a wrong guess lowers TRIALS, so this fires on the tenth wrong guess, when 10
            // reaches 0; isTrialFinished then blocks more guesses until REPLAY, and the new
            // instance sees TRIALS already back at 10.
            if (TRIALS == 0) {
                showRewardedVideo();
                isTrialFinished = true;
                TRIALS = 10;
            }
            // Stored after every accepted guess, right or wrong, so the next check can reject an
            // immediate repeat.
            usersTempNumber = num;
       // This replaces the hint set by updateViews in the same call. wrongGuessCount is the last
       // value read, so a right guess shows the count so far.
       resultTextView.setText("Total  trials!  "+wrongGuessCount);
        }
    }

    int wrongGuessCount;
    /**
     * Called once per wrong guess, so this is where a trial is spent; with TRIALS at 10 the first
     * wrong guess shows "You have 9 trials left".
     */
    private void updateViews(String result) {
        resultTextView.setText(result);
        TRIALS--;
        remainTrialsTextView.setText("You have " + TRIALS + " trials left");
    }

    /**
     * A fresh instance resets isFound and isTrialFinished. Static fields such as TRIALS,
     * usersTempNumber and the limits keep their values until GetAllMainData starts the game.
     */
    private void startNewGame() {
        Toast.makeText(this, "New Game started!", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, BOOMActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter checks, so one press checks once; returning true keeps that
        // Enter from reaching the field. Unlike the button path, this does not call
        // hideSoftKeyboard.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            checkNumberAndStartGame();
            return true;
        }
        return false;
    }



    private void preloadRewardedAd() {
        // Does nothing when an ad is ready or a load is in flight; rewardedAd is already set
        // because onCreate called loadRewardedAd.
        if (rewardedAd.isLoaded() || isLoading) {

        } else {
            loadRewardedAd();
        }
    }

    private void showRewardedVideo() {
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Toast.makeText(BOOMActivity.this, "onRewardedAdOpened", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdClosed() {
                    Toast.makeText(BOOMActivity.this, "onRewardedAdClosed", Toast.LENGTH_SHORT).show();
                    // Closing starts the next load, so a later game over has an ad to show.
                    loadRewardedAd();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Toast.makeText(BOOMActivity.this, "onUserEarnedReward", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    Toast.makeText(BOOMActivity.this, "onRewardedAdFailedToShow", Toast.LENGTH_SHORT).show();
                }
            };
            rewardedAd.show(this, adCallback);
        }
    }

    private void loadRewardedAd() {
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            rewardedAd = new RewardedAd(this,
                    AD_UNIT_ID);
            // Both load callbacks clear this flag, so after a failed load the next
            // preloadRewardedAd tries again.
            isLoading = true;
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    isLoading = false;
                    Toast.makeText(BOOMActivity.this, "onRewardedAdLoaded", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    isLoading = false;
                    Toast.makeText(BOOMActivity.this, "onRewardedAdFailedToLoad", Toast.LENGTH_SHORT).show();

                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }

    //Double click to Exit
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Exits only on a second press within two seconds: a press at 0 s shows the toast, one at
        // 1.5 s exits, while one at 2.5 s finds the flag cleared and shows the toast again.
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
            }
        }, 2000);

    }

}
