/*
 * Runs a five-number guessing round. A button reads a minimum and maximum from the Firebase
 * Realtime Database into this activity's private preferences. A dialog then draws five distinct
 * random integers in that range, and a NumberPicker limited to the range writes the chosen value
 * into tvShowNumbers. Submit checks that value against the hidden numbers in order, filling
 * textView1 to textView5 and playing a sound on each match. Misses are counted and saved in the
 * "myPreference" file, and every fourth miss resets the count, disables submit and offers a
 * rewarded ad whose callbacks add coins and enable submit again.
 */
package com.zendebex.quizapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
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

public class FIVEActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {
    /**
     * Static, so these limits are shared by every instance of this activity and outlive it;
     * GetAllMainData sets the minimum and maximum from the stored range before handing them to the
     * NumberPicker.
     */
    private static int GUESSED_NUMBER_MIN_LIMIT,GUESSED_NUMBER_MAX_LIMIT, GUESSED_NUMBER;
    /**
     * Key under which the miss count is written to the "myPreference" file.
     */
    public static final String number = "number";
    TextView numberView;
    Button submit, getData;
    /**
     * Activity-private preferences from getPreferences, kept in a file named after this activity
     * class; they hold the "mini" and "max" strings read from the database.
     */
    private SharedPreferences sharedPref;
    private DatabaseReference mDatabase;

    /**
     * Separate "myPreference" file, used in this class only for the miss count under the key held
     * in number.
     */
    SharedPreferences sharedPreferences;

    String one= "28";

    String two= "14";

    String three= "64";


    String four= "59";
    String five= "74";


    ImageView imageView;

    /**
     * Holds the picker's current value as text; submit compares this text, not the picker itself.
     */
    private TextView tvShowNumbers;

    String Myvalues="28,14,64,59,74";

    TextView token_count;

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    TextView wrong_counter;



    /**
     * Raised by WrongAttempts and WrongMessege; unlike Thecount, nothing here sets it back to
     * zero.
     */
    int wrong_counterNum = 0;

    int count = 0;
    /**
     * Misses since the last reset: it counts 1 to 3, and the fourth miss sets it back to 0.
     */
    int Thecount = 0;
    /**
     * Coins from rewarded ads, held only in this field, so it starts at 0 for each new instance of
     * the activity.
     */
    private int coinCount = 0;
    /**
     * Current ad object; loadRewardedAd replaces it whenever it is null or not yet loaded.
     */
    private RewardedAd rewardedAd;
    boolean isLoading;
    MediaPlayer mPlayer2;





    TextView textView1,textView2,textView3,textView4,textView5;


    /**
     * The five drawn numbers as strings, null until GetAllMainData succeeds; equalsIgnoreCase with
     * null is false, so before that every submit counts as a miss.
     */
    String guessOne,guessTwo,guessThree,guessFour,guessFive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_i_v_e);
        imageView = findViewById(R.id.imageView);
        numberView = findViewById(R.id.numberView);

        tvShowNumbers = findViewById(R.id.tvShowNumbers);


        token_count = findViewById(R.id.token_count);

        wrong_counter = findViewById(R.id.wrong_counter);

        submit = findViewById(R.id.submit);
        getData = findViewById(R.id.getData);


        textView1 = findViewById(R.id.textView1);
        textView2 =findViewById(R.id.textView2);
        textView3 =findViewById(R.id.textView3);
        textView4 =findViewById(R.id.textView4);
        textView5 =findViewById(R.id.textView5);

        // The completion listener is empty, and the rewarded ad is requested right after without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadRewardedAd();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Both preference files are opened here; GetAllMainData and the database callback fetch
        // sharedPref again themselves.
        sharedPref = getPreferences(Context.MODE_PRIVATE);

        sharedPreferences = getSharedPreferences("myPreference", Context.MODE_PRIVATE);


        // Each later match needs the previous box to be filled, so the numbers must be found in
        // order. Example: with guesses 12, 17, 30, 41, 55 and textView1 empty, picking 17 fails
        // the second test, passes none of the others and ends in WrongAttempts. Matching guessOne
        // again only rewrites textView1 and plays the success sound.
        submit.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {

                         if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessOne)){

                             textView1.setText(guessOne);
                             Correct();
                         }


              //here If guess 1

                         else  if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessTwo)
                                 && !textView1.getText().toString().matches(""))
                         {

                             textView2.setText(guessTwo);
                             Correct();
                         }


                         //here if guess 2

                         else   if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessThree)
                                 && !textView2.getText().toString().matches(""))
                         {

                             textView3.setText(guessThree);
                             Correct();
                         }

                         //here if guess 3

                         else   if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessFour)
                                 && !textView3.getText().toString().matches(""))
                         {

                             textView4.setText(guessFour);
                             Correct();
                             // Only the fourth match clears the shown value; onValueChange fills
                             // it again only when the picker value changes, so submitting before
                             // that compares an empty string and counts as a miss.
                             tvShowNumbers.setText("");
                         }


                         //last guess


                         else   if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessFive)
                                 && !textView4.getText().toString().matches(""))
                         {

                             textView5.setText(guessFive);
                             Correct();
                         }

                         else

                         {

                             // Any other value, including a right number whose earlier box is
                             // still empty, counts as a miss.
                             WrongAttempts();
                         }

                      }


                  });




        // Focus moves on only when the text is exactly one character, so a two-digit guess such as
        // 12 leaves focus where it is.
        textView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 1){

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

                // Also needs textView1 to be filled before focus moves on to textView3.
                if (s.length() == 1 && !textView1.getText().toString().matches("")){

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

                if (s.length() == 1 && !textView2.getText().toString().matches("")){

                    textView4.requestFocus();
                }


            }

        });



        textView4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 1 && !textView3.getText().toString().matches("")){

                    textView5.requestFocus();
                }


            }

        });



        textView5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 1 && !textView4.getText().toString().matches("")){

                }


            }

        });





        // Starts the database read; RetriveDatafromfirebaseDatabse then swaps the buttons and
        // opens the start dialog.
        getData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                RetriveDatafromfirebaseDatabse();

            }
        });


    }


    /**
     * Reads the stored range, draws the five hidden numbers and sets up the picker; in this class
     * it runs only from the start dialog's button.
     */
    private void GetAllMainData() {
        // Fetched again so it reads the same file that the database callback writes to.
        sharedPref = getPreferences(Context.MODE_PRIVATE);

        ArrayList<Integer> numbers = new ArrayList<>();
        // An empty key means no range has been stored yet, and a range of fewer than five integers
        // cannot give five numbers, so the dialogs are shown again instead.
        if (sharedPref.getString("mini", "").matches("") || sharedPref.getString("max", "").matches("")
                || Integer.parseInt(sharedPref.getString("max", "")) - Integer.parseInt(sharedPref.getString("mini", "")) < 4) {
            Toast.makeText(this, "Try Again...", Toast.LENGTH_SHORT).show();
            showRetryDialog();
        } else {
            // Both keys are set here. A non-numeric value makes parseInt throw
            // NumberFormatException.
            int low = Integer.parseInt(sharedPref.getString("mini", ""));
            int high = Integer.parseInt(sharedPref.getString("max", ""));

            GUESSED_NUMBER_MIN_LIMIT = Integer.parseInt(sharedPref.getString("mini", ""));
            GUESSED_NUMBER_MAX_LIMIT = Integer.parseInt(sharedPref.getString("max", ""));

            // The range holds at least five integers, so this ends. Example: mini 10, max 20 gives
            // nextInt(11) + 10, so values run from 10 to 20, and duplicates are drawn again.
            while (numbers.size() < 5) {

                Random rand = new Random();
                int result = rand.nextInt((high - low) + 1) + low;
                if (!numbers.contains(result)) {
                    numbers.add(result);
                }


            }

            // The guesses keep draw order, not sorted order, so guessOne may be larger than
            // guessTwo; the submit chain asks for them in this order.
            guessOne = String.valueOf(numbers.get(0));
            guessTwo= String.valueOf(numbers.get(1));
            guessThree= String.valueOf(numbers.get(2));
            guessFour= String.valueOf(numbers.get(3));
            guessFive= String.valueOf(numbers.get(4));

            // Shows only the limits; the drawn numbers stay hidden.
            numberView.setText("max= " + high + "\n mini= " + low);

            // The picker is set up only after a successful draw, so before that its changes do not
            // reach tvShowNumbers.
            NumberPicker numberPicker = findViewById(R.id.numberPicker);
            // NumberPicker rejects a negative minimum with IllegalArgumentException, so a stored
            // mini below zero fails here.
            numberPicker.setMinValue(GUESSED_NUMBER_MIN_LIMIT);
            numberPicker.setMaxValue(GUESSED_NUMBER_MAX_LIMIT);
            numberPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Padding is for display only: 7 shows as 07 and 123 as 123, while the value
                    // passed to onValueChange stays the plain int.
                    return String.format("%02d", value);
                }
            });
            numberPicker.setOnValueChangedListener(this);
        }
    }
    /**
     * Uses the same my_dialog layout as the start dialog, so after a failed draw the player
     * presses twice before GetAllMainData runs again.
     */
    private void showRetryDialog() {
        final AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.my_dialog, null);


        final Button btnDialog = view.findViewById(R.id.btnDialog);


        alertbuilder.setView(view);
        final AlertDialog dialog = alertbuilder.create();
        dialog.show();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showStartDialog();
                dialog.dismiss();

            }
        });

    }
    /**
     * The button runs GetAllMainData before dismissing, so a failed draw opens the retry dialog
     * while this one is still showing.
     */
    private void showStartDialog() {
        final AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.my_dialog, null);


        final Button btnDialog = view.findViewById(R.id.btnDialog);


        alertbuilder.setView(view);
        final AlertDialog dialog = alertbuilder.create();
        dialog.show();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                GetAllMainData();
                dialog.dismiss();
            }
        });

    }
    /**
     * The listener is called once with the range stored at this path, and then dropped.
     */
    private void RetriveDatafromfirebaseDatabse() {
        // The read is asynchronous: the lines after this call run at once, so the start dialog can
        // appear before onDataChange has saved the range, and a press at that point finds empty
        // keys and leads to the retry dialog.
        mDatabase.child("Numbers").child("today quiz").child("Five number quiz").child("Five number quiz Range").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the value as it is now.
                // Both fields must be stored as strings. A missing child yields null, and
                // putString with null removes the key, so getString later falls back to "".
                String mini = dataSnapshot.child("minimum").getValue(String.class);
                String max = dataSnapshot.child("maximum").getValue(String.class);
                // commit writes synchronously, so the values can be read as soon as it returns.
                sharedPref = getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("mini", mini);
                editor.putString("max", max);
                editor.commit();

                Toast.makeText(FIVEActivity.this, "Retrive Done...", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Toast.makeText(FIVEActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // These run before the read finishes, whatever its outcome.
        getData.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.VISIBLE);
        showStartDialog();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Concatenation gives the plain number without the picker's padding, so 7 becomes "7", the
        // same form String.valueOf gives the guesses.
        tvShowNumbers.setText(""+newVal);
    }






    /**
     * Each call makes its own MediaPlayer and releases it from the completion listener, so sounds
     * that overlap each free their own player.
     */
    void Correct() {

        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();

        imageView.setBackgroundResource(R.drawable.happyemoji);
        MediaPlayer  mPlayer = MediaPlayer.create(this, R.raw.positive);
        mPlayer.setOnCompletionListener(MediaPlayer::release);
        mPlayer.start();

    }




    /**
     * Adds one to the counter that WrongAttempts also raises and returns the new value.
     */
    int WrongMessege()
    {
        wrong_counterNum += 1 ;
        return wrong_counterNum ;
    }

    /**
     * This shows wrong_counterNum, but CountNumberOfWrongs then overwrites the same label with
     * Thecount.
     */
    void WrongAttempts()
    {
        Toast.makeText(this, "Wrong", Toast.LENGTH_LONG).show();
        wrong_counterNum += 1 ;

        wrong_counter.setText(""+wrong_counterNum);

        MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.negative);
        mPlayer.setOnCompletionListener(MediaPlayer::release);
        imageView.setBackgroundResource(R.drawable.sademoji);
        mPlayer.start();

        CountNumberOfWrongs();

    }

    /**
     * Example: misses one to three save and show 1, 2 and 3; the fourth sets Thecount to 0, saves
     * 0, offers the ad and shows 0 on the label.
     */
    void CountNumberOfWrongs()
    {

        Thecount += 1 ;
        if (Thecount <= 3)
        {
            SharedPreferences.Editor editor  = sharedPreferences.edit();
            editor.putInt(number ,Thecount);
            editor.apply();

            Toast.makeText(this, "count is " + Thecount , Toast.LENGTH_SHORT).show();

            wrong_counter.setText(""+Thecount);

        }

        else
        {


            // Submit is enabled again once the rewarded ad is over, or at once without one.
            submit.setEnabled(false);
            Thecount = 0;
            showRewardedVideo();

            // The label is set 100 ms later on the thread that made the Handler, here the main
            // thread, since this runs from the submit click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    wrong_counter.setText(""+Thecount);

                }
            }, 100);



            // Saves the reset value 0 under the same key.
            SharedPreferences.Editor editor  = sharedPreferences.edit();
            editor.putInt(number ,Thecount);
            editor.apply();

            Toast.makeText(this, "count is " + Thecount , Toast.LENGTH_SHORT).show();





        }




    }

    private void addCoins(int coins) {
        coinCount += coins;
        token_count.setText("Coins: " + coinCount);
    }

    private void showRewardedVideo() {


        // Nothing is shown when no ad has finished loading, and the game goes on.
        if (rewardedAd.isLoaded()) {
            // Enabling submit sits in the reward, close and failed-to-show callbacks, so any one
            // of them ends the wait.
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    Toast.makeText(FIVEActivity.this, "onRewardedAdOpened", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    Toast.makeText(FIVEActivity.this, "onRewardedAdClosed", Toast.LENGTH_SHORT).show();
                    // Preload the next video ad. With or without the reward, the game goes on.
                    loadRewardedAd();
                    submit.setEnabled(true);
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                    Toast.makeText(FIVEActivity.this, "onUserEarnedReward", Toast.LENGTH_SHORT).show();

                    // Example: an amount of 10 adds 2 coins, and an amount of 5 takes 3 away.
                    int rewardAmount =   reward.getAmount() - 8;

                    addCoins(rewardAmount);
                    submit.setEnabled(true);


                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display.
                    Toast.makeText(FIVEActivity.this, "onRewardedAdFailedToShow", Toast.LENGTH_SHORT).show();
                    submit.setEnabled(true);
                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            submit.setEnabled(true);
        }



    }

    /**
     * Starts a new load only when there is no ad or the current one is not loaded, so a loaded ad
     * is kept; isLoading is set here and cleared by either load callback.
     */
    private void loadRewardedAd() {

        if (rewardedAd == null || !rewardedAd.isLoaded()) {

            rewardedAd = new RewardedAd(this,
                    AD_UNIT_ID);
            isLoading = true;
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    isLoading = false;
                    Toast.makeText(FIVEActivity.this, "onRewardedAdLoaded", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    isLoading = false;
                    Toast.makeText(FIVEActivity.this, "onRewardedAdFailedToLoad", Toast.LENGTH_SHORT).show();
                }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }

    }




}
