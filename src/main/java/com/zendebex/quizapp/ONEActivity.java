/*
 * Runs a number-guessing round: a range is read from the Firebase Realtime Database into
 * activity-private preferences, a target is drawn from it, and the player gets hints, a
 * chronometer and interstitial ads until a hit or four wrong guesses. The start dialog's button
 * calls RetriveDatafromfirebaseDatabse, GetAllMainData and returnUserData in a row, but both
 * database reads answer later through callbacks that only write preferences. Guesses go through
 * checkNumberAndStartGame, which uses the static limits and TRIALS, counts wrong guesses in the
 * "theCount" preference, and calls SaveScores on a win or when trials run out. Two preference
 * files are involved: settings1 supplies the name and "PhoneNumber", while sharedPref holds the
 * range, counters and the looked-up user. Replaying relaunches this activity, so instance fields
 * start fresh while the statics carry over.
 */
package com.zendebex.quizapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as its own click listener for the check and replay buttons and its own key listener for
 * the guess field.
 */
public class ONEActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener {
    Chronometer chronometer;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final long GAME_LENGTH_MILLISECONDS = 3000;

    /**
     * These are static, so they outlive the activity instance that startNewGame recreates. TRIALS
     * goes back to 4 when GetAllMainData starts a game, on a win and when trials run out.
     */
    private static int GUESSED_NUMBER;
    private static int GUESSED_NUMBER_MIN_LIMIT;
    private static int GUESSED_NUMBER_MAX_LIMIT;
    private static int TRIALS = 4;
    /**
     * Per-instance end-of-game flags: once either is set, checkNumberAndStartGame refuses further
     * guesses until startNewGame brings up a new instance with both false.
     */
    boolean isFound = false;
    boolean isTrialFinished = false;

    private TextView resultTextView;
    private TextView remainTrialsTextView;
    private EditText userGuessEditText;
    private Button retryButton;
    private Button checkButton;
    private InterstitialAd interstitialAd;

    private CountDownTimer countDownTimer;
    private long timerMilliseconds;

    private boolean gameIsInProgress;
    private TextView textView;
    /**
     * A separate preference file from sharedPref; it supplies "username" and "PhoneNumber"
     * (capital P) for the user lookup and the score record.
     */
    SharedPreferences settings1;
   private ProgressBar progressBar;

    private int progressStatus = 0;

    private Handler handler = new Handler();

    /**
     * Activity-private preferences holding "mini", "max", "theCount", "addcount", "id" and
     * "phoneNumber"; several methods reassign it to the same file before writing.
     */
    private SharedPreferences sharedPref;
   /**
    * Wrong-guess total as last read from "theCount"; it is set only in the wrong-guess branches
    * and when trials run out, and SaveScores sends it as the trial count.
    */
   int wrongGuessCount;
    /**
     * The last guess checked, kept across recreated instances because it is static. GetAllMainData
     * clears it when a game starts.
     */
    static int usersTempNumber;
   private  DatabaseReference mDatabase;
    private TextView tv_show_guess_range;

    ProgressBar simpleProgressBar;

    Context c;
    int progress=0;
    boolean IsdataAvailable=true;

    /**
     * Times the trials ran out in this instance; it starts at 0 in each new instance and is
     * mirrored to "addcount", which onAdClosed sets back to 0.
     */
    int addCount=0;
    boolean doubleBackToExitPressedOnce = false;

    Button getAllData_btn;
    String maximum;
    String minimum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_n_e);

        progressBar=findViewById(R.id.progressBar);
        tv_show_guess_range=findViewById(R.id.tv_show_guess_range);


        // Root reference; the range read, the user lookup and the score write all take child paths
        // from it.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        initializeViews();

        chronometer = findViewById(R.id.chronometerExample);

        // Initialization is started before the load request in onCreate; the completion callback
        // does nothing, so loading does not wait on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // Load results are only toasted; closing the ad, which is shown when trials run out,
        // restarts the game and zeroes "addcount".
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Toast.makeText(ONEActivity.this, "onAdLoaded()", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = "onAdFailedToLoad() with error code: " + errorCode;
                Toast.makeText(ONEActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                startNewGame();  // After ads is finished go back to game
                /// set addCount 0
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("addcount",0);
                editor.commit();
            }
        });

        getAllData_btn=findViewById(R.id.getAllData_btn);


        // Starts the range read and the user lookup, hides this button and opens the start dialog,
        // whose own button draws the target.
        getAllData_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RetriveDatafromfirebaseDatabse();

            getAllData_btn.setVisibility(View.INVISIBLE);
               showStartDialog();
               returnUserData();


            }
        });

        LoadAds();

        settings1 = getSharedPreferences("PREFS_NAME",Context.MODE_PRIVATE);
        settings1.getString("username", "");

        TextView username = findViewById(R.id.username);
        username.setText("I THIS IS MY CHANCE TO WIN THIS GAME..");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 0);



    }


    /**
     * Same start sequence as the start dialog's button (read the range, draw the target) but
     * without the user lookup or the chronometer, in a dialog that can be cancelled.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_postive_layout, null);
        Button button = view.findViewById(R.id.btnDialog);

        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetriveDatafromfirebaseDatabse();
                GetAllMainData();
                alertDialog.dismiss();

            }
        });
    }


    /**
     * setCancelable(false) and the outside-touch setting keep this dialog open, so only its button
     * moves the game on.
     */
    private void showStartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.my_dialog, null);
        Button button = view.findViewById(R.id.btnDialog);

        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);


        // Consume the back key so the dialog cannot be dismissed with it
        alertDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The read may answer later, so the values read next can be the ones cached by an
                // earlier callback, and GetAllMainData asks to try again while none are stored.
                RetriveDatafromfirebaseDatabse();
                GetAllMainData();
                returnUserData();
                // start the chronometer from zero, when the game starts
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                // If GetAllMainData reopened the start dialog, the new one is already showing when
                // this one is dismissed.
                alertDialog.dismiss();

            }
        });
    }



    /**
     * Starts a game from the stored range: checks it, sets the static limits, resets the per-game
     * state and draws the target.
     */
    private void GetAllMainData() {
        //getAllTheData from the sharedPref
        sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        final ArrayList<Integer> numbers = new ArrayList<Integer>();
        int random1;
        // Until both keys are stored, with at least three values between them (max - mini >= 2)
        // for the draw below, the dialog is shown again instead.
        if (sharedPref.getString("mini", "").matches("") || sharedPref.getString("max", "").matches("")
                || Integer.parseInt(sharedPref.getString("max", "")) - Integer.parseInt(sharedPref.getString("mini", "")) < 2) {
            Toast.makeText(this, "Try Again...", Toast.LENGTH_SHORT).show();
            showStartDialog();
            return;
        }
        int mini = Integer.parseInt(sharedPref.getString("mini", ""));
        int max = Integer.parseInt(sharedPref.getString("max", ""));
        GUESSED_NUMBER_MIN_LIMIT=Integer.parseInt(sharedPref.getString("mini", ""));
        GUESSED_NUMBER_MAX_LIMIT=Integer.parseInt(sharedPref.getString("max", ""));
        // A new game: all trials, no previous guess and no wrong guess counted.
        TRIALS = 4;
        usersTempNumber = Integer.MIN_VALUE;
        sharedPref.edit().putInt("theCount", 0).commit();

        // Draws with replacement and keeps only unseen values until three distinct ones are held;
        // the size check above ensures at least three candidates exist, else this would never end.
        // Example: mini 10, max 12 gives nextInt(3) + 10, so the list ends as some order of 10, 11
        // and 12, and only the first becomes GUESSED_NUMBER.
        while (numbers.size() < 3) {
            Random random = new Random();
            random1= random.nextInt(max - mini + 1) + mini;
            if (!numbers.contains(random1)) {
                numbers.add(random1);
            }
        }

        GUESSED_NUMBER=numbers.get(0);


        tv_show_guess_range.setText("max= "+max+" " +"," +"mini= "+mini+" \n");

        // A tap on the range text adds the drawn target, numbers.get(0), to the display.
        tv_show_guess_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_show_guess_range.setText("max= "+max+", "+ "mini= "+mini+"\n the number is : " +
                        "\n"+numbers.get(0));
            }
        });

    }



    /**
     * Copies the "minimum" and "maximum" strings of the range node into "mini" and "max"; a
     * missing child yields null, and putString with null removes the key, which GetAllMainData
     * then treats as not stored.
     */
    private void RetriveDatafromfirebaseDatabse() {

        // The listener is called once with the range as it is now, and then dropped.
        mDatabase
                .child("Numbers")
                .child("today quiz")
                .child("One number quiz")
                .child("One number quiz Range")
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                String minimumData = dataSnapshot.child("minimum").getValue(String.class);
                String maximumData = dataSnapshot.child("maximum").getValue(String.class);


             SharedPreferences.Editor editor = sharedPref.edit();
             editor.putString("mini",minimumData);
             editor.putString("max",maximumData);

                editor.commit();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // After a failed read nothing is written, so any earlier "mini" and "max" stay in
                // place.
                Toast.makeText(ONEActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });



    }



    /**
     * Binds both buttons to onClick and the guess field to onKey, all handled by this activity.
     */
    private void initializeViews() {

        checkButton = findViewById(R.id.checkButton);
        checkButton.setOnClickListener(this);

        Button replayButton = findViewById(R.id.buttonReplay);
        replayButton.setOnClickListener(this);

        resultTextView = findViewById(R.id.tvResult);
        remainTrialsTextView = findViewById(R.id.tvRemainTrials);

        userGuessEditText = findViewById(R.id.userGuessText);
        userGuessEditText.setOnKeyListener(this);
    }

    // Implement the OnClickListener callback
    @Override
    public void onClick(View v) {
        // Whichever button was pressed, hideSoftKeyboard runs afterwards.
        switch(v.getId()) {

            case R.id.checkButton:
                checkNumberAndStartGame();
                break;

            case R.id.buttonReplay:
                startNewGame();
                break;
        }

        hideSoftKeyboard();
    }


    /**
     * Hides the keyboard only when the field holds 1 or 2 characters, the same lengths
     * checkNumberAndStartGame accepts, so after an invalid entry the keyboard stays open.
     */
    private void hideSoftKeyboard() {
        String userNumberGuessed = userGuessEditText.getText().toString().trim();

        if (userNumberGuessed.length() != 0 && userNumberGuessed.length() <=2) {
            InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Checks one guess against GUESSED_NUMBER and the static limits, then ends the game on a hit
     * or when TRIALS reaches 0.
     */
    private void checkNumberAndStartGame() {
        if(isFound) {
            Toast.makeText(this, "Already found! (" + GUESSED_NUMBER + ")\n" +
                    "Click REPLAY button to start new game", Toast.LENGTH_SHORT).show();
            return;
        }

        if(isTrialFinished) {
            Toast.makeText(this, "Trials are finished! \n" +
                    "Click REPLAY button to start new game", Toast.LENGTH_SHORT).show();
            return;
        }

        String userNumberGuessed = userGuessEditText.getText().toString().trim();

        // Only 1 or 2 characters are parsed; anything else gets the toast at the end and costs no
        // trial.
        if (userNumberGuessed.length() != 0 && userNumberGuessed.length() <=2) {
            int userNumber = Integer.parseInt(userNumberGuessed);

            // Only the immediately previous guess is compared; a repeat is rejected without using
            // a trial or counting as wrong.
            if(userNumber == usersTempNumber) {
                Toast.makeText(this, "Number already checked, please try another one!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Branches are tested in order. A guess above the maximum is left to its own branch.
            if(userNumber > GUESSED_NUMBER && userNumber <= GUESSED_NUMBER_MAX_LIMIT) {
                updateViews("It is smaller than your guess");
                // Each wrong branch adds 1 to the stored count and commits at once, so the total
                // survives the activity being recreated.
                wrongGuessCount = sharedPref.getInt("theCount", 0) + 1;
                sharedPref = this.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("theCount",wrongGuessCount);
                editor.commit();
            }
            else if (userNumber < GUESSED_NUMBER_MIN_LIMIT)
            {
                updateViews("YOU ARE OFF MINIMUM LIMIT");
                // "theCount" counts this game's wrong guesses in preferences. SaveScores reports it
                // as the trial count.
                wrongGuessCount = sharedPref.getInt("theCount", 0) + 1;
                sharedPref = this.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("theCount",wrongGuessCount);
                editor.commit();

            }
            else if (userNumber > GUESSED_NUMBER_MAX_LIMIT)
            {
                updateViews("YOU ARE OFF MAXIMUN LIMIT");
                wrongGuessCount = sharedPref.getInt("theCount", 0) + 1;
                sharedPref = this.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("theCount",wrongGuessCount);
                editor.commit();


            }
            else if(userNumber < GUESSED_NUMBER) {
                updateViews("It is bigger than your guess");
                wrongGuessCount = sharedPref.getInt("theCount", 0) + 1;
                sharedPref = this.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("theCount",wrongGuessCount);
                editor.commit();

            }
            else {
                // Resetting TRIALS here also keeps the TRIALS == 0 check below from firing on a
                // win.
                isFound = true;
                TRIALS = 4;

                chronometer.stop();

                Toast.makeText(ONEActivity.this, "Time taken is"+chronometer.getText().toString(), Toast.LENGTH_SHORT).show();
                // Sent with this instance's addCount and with wrongGuessCount as last set by a
                // wrong guess, which stays 0 if this instance saw none.
                SaveScores(String.valueOf(addCount));

                userGuessEditText.setKeyListener(null); // Disable guess edit for the rest of the game


               Intent intent=new Intent(ONEActivity.this,CongratuationPage.class);
                startActivity(intent);


            }

            // Reached on the fourth wrong guess, since updateViews lowers TRIALS once per wrong
            // branch: 4, 3, 2, 1, 0.
            if(TRIALS == 0) {
                // The ad's close callback starts the next game; if no ad is loaded, only a toast
                // appears and REPLAY is left to restart.
                showInterstitial();
                isTrialFinished = true;
                TRIALS = 4;

                // This reads without adding 1, giving this game's total stored so far.
                wrongGuessCount = sharedPref.getInt("theCount", 0);
                // Counted, stored and read back, so SaveScores gets the value just committed.
                addCount++;
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("addcount",addCount);
                editor.commit();

                SaveScores(String.valueOf(sharedPref.getInt("addcount",0)));

            }

            // Stored after every parsed guess, the winning one included, for the repeat check
            // above.
            usersTempNumber = userNumber;

        } else {
            Toast.makeText(this, "Please enter a number between 0 and 100", Toast.LENGTH_SHORT).show();
        }
    }

    private void showInterstitial() {
        // Show the ad if it's ready
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Called from onCreate and on every wrong guess; the guard avoids a second request while one
     * is pending or a loaded ad is still unshown.
     */
    private void LoadAds() {
        // Skip when an ad is already loading or loaded
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the interstitial ad
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the hint, asks for an ad and uses one trial; for example TRIALS 4 becomes 3 and the
     * text reads "You have 3 trials left".
     */
    private void updateViews(String resultText ) {
        resultTextView.setText(resultText);

        LoadAds();

        TRIALS--;
        remainTrialsTextView.setText("You have " + TRIALS + " trials left");
    }

    /**
     * Relaunches this activity with FLAG_ACTIVITY_CLEAR_TOP; the static fields keep their values,
     * while instance fields start fresh in the new instance.
     */
    private void startNewGame() {



        Toast.makeText(this, "New Game started!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, ONEActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Enter key-down in the guess field runs the same check as the button; returning true consumes
     * it, while other keys return false so typing works as usual.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            checkNumberAndStartGame();

            return true;
        }
        return false;
    }


    // onBackPressed

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first goes to the default back handling.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, " click " +" again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, so a later single press only warns again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }


    //returnUserData
    String returnUserData()
    {

        // The number looked up comes from settings1 under "PhoneNumber", not from sharedPref.
        String mDefPhoneNumber=settings1.getString("PhoneNumber","");
        Toast.makeText(this, "Number is "+mDefPhoneNumber, Toast.LENGTH_SHORT).show();



       // Looks up users whose "phoneNumber" equals the stored one, once, and stores "id" and
       // "phoneNumber" of the user found.
       mDatabase.child("User Demo")
               .child("All Users")
               .orderByChild("phoneNumber")
                .equalTo(mDefPhoneNumber)

                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // will get the ID of the matching user, a child of the query's snapshot
                        String id = null, phoneNumber = null;
                        // With several matches the last child's values win; with none, both stay
                        // null and putString with null removes the keys.
                        for (DataSnapshot user : dataSnapshot.getChildren()) {
                            id = user.child("id").getValue(String.class);
                            phoneNumber = user.child("phoneNumber").getValue(String.class);
                        }


                        // store data on sharedPref
                        sharedPref = ONEActivity.this.getPreferences(Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("id", id);
                        editor.putString("phoneNumber", phoneNumber);

                        editor.commit();


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Toast.makeText(ONEActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                });




        // Read before this query's callback has run, so it returns what an earlier lookup stored,
        // or the "" default if none did.
        return sharedPref.getString("phoneNumber","");


    }



    /**
     * Writes one score record under a new push key, combining the name and number from settings1,
     * the chronometer text and wrongGuessCount as they are at the call.
     */
    void SaveScores(String addcount)
    {

        String name = settings1.getString("username", ""); // stores the name...";
        String phoneNumber= settings1.getString("PhoneNumber", "");


       // push().getKey() only generates a unique, time-ordered key on the device; the record
       // itself is written by setValue below.
       final String mDefID = mDatabase.push().getKey();
        String username_NUmber=name+" "+phoneNumber;
        // Chronometer text such as "01:05" for 65 seconds; on a win it is read after stop(), when
        // trials run out while it still runs.
        String timeTaken = chronometer.getText().toString();
        String trialCount = String.valueOf(wrongGuessCount);


        DemoModelSaveScore demoModelSaveScore = new DemoModelSaveScore(mDefID, username_NUmber,timeTaken,trialCount,addcount);
        mDatabase
                .child("User Demo")
                .child("Game Details")
                .child(mDefID)

                .setValue(demoModelSaveScore)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    // onComplete runs on success and on failure alike, so the toast tells which.
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Toast.makeText(ONEActivity.this, task.isSuccessful() ? "Score  Added" : task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }




}
