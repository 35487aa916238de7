/*
 * Runs a guessing game in which the player must find seven distinct random numbers, in order,
 * drawn from a range read from a Firebase Realtime Database. The getData button starts a one-time
 * read that stores the range as strings in the activity's own preferences, then opens a dialog
 * whose button calls GetAllMainData to draw the numbers and set up the NumberPicker. Until a
 * usable range is stored, the start and retry dialogs alternate. Each picker change is copied to
 * tvShowNumbers as text, and submit compares that text with the drawn numbers, filling one slot
 * per hit. Wrong answers are counted in a second preferences file, and every fourth one disables
 * submit and shows a rewarded ad, whose callbacks enable it again and may add coins.
 */
package com.zendebex.quizapp;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Seven-number guessing game. The player picks values from a NumberPicker and must find the seven
 * drawn numbers in order. A fourth wrong answer locks submit until a rewarded ad is over.
 */
public class SEVENActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {
    String one = "28";
    String two = "14";
    String three = "64";
    String four = "59";
    String five = "74";
    String six = "40";
    String seven = "60";

    String Myvalues = "28,14,64,59,74,40,60";
    TextView numberView;
    Button submit;
    TextView token_count;
    TextView wrong_counter;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;
    SharedPreferences sharedPreferences;
    ImageView imageView;
    String guessOne;
    String guessTwo;
    String guessThree;
    String guessFour;
    String guessFive;
    String guessSix;
    String guessSeven;
    /**
     * Total of wrong answers since the activity was created, raised by WrongMessege on every wrong
     * submit.
     */
    int wrong_counterNum = 0;
    int count = 0;
    /**
     * Wrong answers since the last lockout: CountNumberOfWrongs moves it through 1, 2 and 3, and
     * on the fourth sets it back to 0.
     */
    int Thecount = 0;



    /**
     * Root of the default Firebase database; RetriveDatafromfirebaseDatabse walks down from here
     * to the node holding the range.
     */
    private DatabaseReference mDatabase;


    MediaPlayer mPlayer2;
    /**
     * Key under which CountNumberOfWrongs stores Thecount in the "myPreference" file.
     */
    public static final String number = "number";

    /**
     * Coins from rewarded ads, changed only by addCoins; it is a plain field, so each new activity
     * instance starts at 0.
     */
    private int coinCount = 0;

    private static int GUESSED_NUMBER;
    /**
     * Copied from the stored range in GetAllMainData and used as the picker's limits; being
     * static, they keep their values across instances of the activity.
     */
    private static int GUESSED_NUMBER_MIN_LIMIT;
    private static int GUESSED_NUMBER_MAX_LIMIT;

    Button getData;

    /**
     * Activity-private preferences from getPreferences, holding the range under "mini" and "max";
     * a different store from sharedPreferences, which holds the wrong-answer count.
     */
    private SharedPreferences sharedPref;
    /**
     * Shows the picker's current value as plain digits; submit reads its text as the player's
     * answer.
     */
    private TextView tvShowNumbers;

    /**
     * Replaced by loadRewardedAd whenever no loaded ad is held; showRewardedVideo shows it only
     * once it reports isLoaded.
     */
    private RewardedAd rewardedAd;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    /**
     * True from the start of a load until either load callback runs.
     */
    boolean isLoading;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_e_v_e_n);

        imageView = findViewById(R.id.imageView);

        numberView = findViewById(R.id.numberView);

        tvShowNumbers = findViewById(R.id.tvShowNumbers);

        submit = findViewById(R.id.submit);

        textView1 = findViewById(R.id.textView1);

        textView2 = findViewById(R.id.textView2);

        textView3 = findViewById(R.id.textView3);

        textView4 = findViewById(R.id.textView4);

        textView5 = findViewById(R.id.textView5);

        textView6 = findViewById(R.id.textView6);

        textView7 = findViewById(R.id.textView7);

        token_count = findViewById(R.id.token_count);

        wrong_counter = findViewById(R.id.wrong_counter);

        getData = findViewById(R.id.getData);


        // Starts the Mobile Ads SDK; the completion listener does nothing, and loadRewardedAd
        // below is called without waiting for it.
        MobileAds.initialize(SEVENActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Requests an ad at start so one may be ready by the time a fourth wrong answer calls
        // showRewardedVideo.
        loadRewardedAd();



        mDatabase = FirebaseDatabase.getInstance().getReference();




        //shared preference for internal memory storage
        sharedPref = getPreferences(MODE_PRIVATE);

        // A named preferences file, separate from sharedPref, used for the wrong-answer count
        // under the key number.
        sharedPreferences = getSharedPreferences("myPreference", MODE_PRIVATE);




        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch fills one slot. From the second slot on, the slot before must
                // already hold text, so the numbers can only be found in order. The first branch
                // has no such check and is tested first, so submitting the first number again
                // counts as correct each time. Before GetAllMainData runs the guesses are null,
                // equalsIgnoreCase returns false, and every submit goes to WrongAttempts.
                if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessOne)) {
                    textView1.setText(guessOne);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessTwo) && !textView1.getText().toString().matches("")) {
                    textView2.setText(guessTwo);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessThree) && !textView2.getText().toString().matches("")) {
                    textView3.setText(guessThree);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessFour) && !textView3.getText().toString().matches("")) {
                    textView4.setText(guessFour);
                    Correct();
                    // Only this branch clears tvShowNumbers after a hit; the other branches leave
                    // the submitted value in place.
                    tvShowNumbers.setText("");
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessFive) && !textView4.getText().toString().matches("")) {
                    textView5.setText(guessFive);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessSix) && !textView5.getText().toString().matches("")) {
                    textView6.setText(guessSix);
                    Correct();
                } else if (tvShowNumbers.getText().toString().equalsIgnoreCase(guessSeven) && !textView6.getText().toString().matches("")) {
                    textView7.setText(guessSeven);
                    Correct();
                } else {
                    // Any value that fills no slot counts as wrong, including a right number sent
                    // too early, such as the third number while textView2 is still empty.
                    WrongAttempts();
                }



            }
        });



        // Moves focus on once this slot holds exactly one character; setting a two-digit number
        // such as "28" gives length 2, and focus stays.
        textView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1){

                    textView2.requestFocus();
                }

            }
        });


        textView2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // From the second slot on, focus also moves only when the slot before holds text.
                if (editable.length() == 1 && !textView1.getText().toString().matches("") ){

                    textView3.requestFocus();
                }

            }
        });


        textView3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1 && !textView2.getText().toString().matches("")){

                    textView4.requestFocus();
                }
            }
        });


        textView4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1 && !textView3.getText().toString().matches("")){

                    textView5.requestFocus();
                }
            }
        });


        textView5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1 && !textView4.getText().toString().matches("")){

                    textView6.requestFocus();
                }
            }
        });


        textView6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1 && !textView5.getText().toString().matches("")){

                    textView7.requestFocus();
                }
            }
        });


        textView7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 1 && !textView6.getText().toString().matches("")){

                }
            }
        });


        // The only path shown that starts a round: fetch the range, then open the start dialog.
        getData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetriveDatafromfirebaseDatabse();
            }
        });

    }



    //********************* get the random numbers for the game from the stored range *************************
    private void GetAllMainData() {

        // Reads the range that RetriveDatafromfirebaseDatabse stored as strings under "mini" and
        // "max". Both must be there, with at least seven integers between them.
        sharedPref = getPreferences(MODE_PRIVATE);
        ArrayList<Integer> numbers = new ArrayList<>();
        // Worked check: mini "10" and max "16" give 16 - 10 = 6, which passes and leaves exactly
        // seven values, 10 to 16; max "15" fails and opens the retry dialog. Integer.parseInt
        // throws NumberFormatException if a stored string is not an integer.
        if (!sharedPref.getString("mini", "").matches("") && !sharedPref.getString("max", "").matches("")
                && Integer.parseInt(sharedPref.getString("max", "")) - Integer.parseInt(sharedPref.getString("mini", "")) >= 6) {


            int mini = Integer.parseInt(sharedPref.getString("mini", ""));
            int max = Integer.parseInt(sharedPref.getString("max", ""));

            GUESSED_NUMBER_MIN_LIMIT = Integer.parseInt(sharedPref.getString("mini", ""));
            GUESSED_NUMBER_MAX_LIMIT = Integer.parseInt(sharedPref.getString("max", ""));

            // The range holds at least seven integers (max - mini + 1 >= 7), so this loop
            // finishes, though duplicates are rejected and it keeps drawing.
            while (numbers.size() < 7) {
                Random r = new Random();
                // The range is inclusive. With mini 10 and max 20, nextInt(11) gives 0..10, so
                // result is 10..20.
                int result = r.nextInt(max - mini + 1) + mini;
                // Distinct values mean a submitted number can match at most one guess field.
                if (!numbers.contains(result)) {
                    numbers.add(result);
                }
            }
            // Draw order is slot order: numbers.get(0) belongs in textView1, and so on.
            // String.valueOf gives no leading zero, the same form that onValueChange writes.
            guessOne = String.valueOf(numbers.get(0));
            guessTwo = String.valueOf(numbers.get(1));
            guessThree = String.valueOf(numbers.get(2));
            guessFour = String.valueOf(numbers.get(3));
            guessFive = String.valueOf(numbers.get(4));
            guessSix = String.valueOf(numbers.get(5));
            guessSeven = String.valueOf(numbers.get(6));


            numberView.setText("max= " + max + "\n mini= " + mini);


            //setting myNumberPicker number options
            NumberPicker myNumberPicker = findViewById(R.id.numberPicker);

            myNumberPicker.setMinValue(GUESSED_NUMBER_MIN_LIMIT);
            myNumberPicker.setMaxValue(GUESSED_NUMBER_MAX_LIMIT);

            // The picker shows two digits, so 7 appears as "07", but onValueChange receives the
            // int, so tvShowNumbers reads "7" and can still equal a guess string.
            myNumberPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format("%02d", value);
                }
            });
            // From here each picker change reaches onValueChange, which feeds tvShowNumbers.
            myNumberPicker.setOnValueChangedListener(this);
        } else {
            Toast.makeText(SEVENActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
            // The retry dialog's button opens the start dialog, whose button calls this method
            // again, so the two alternate until a usable range is stored.
            showRetryDialog();
        }

    }


    /**
     * Both dialogs inflate the same my_dialog layout and differ only in what their button does.
     */
    private void showRetryDialog() {


        final AlertDialog.Builder builder = new AlertDialog.Builder(SEVENActivity.this);

        View view = getLayoutInflater().inflate(R.layout.my_dialog, null);
        Button button = view.findViewById(R.id.btnDialog);
        builder.setView(view);
        final AlertDialog myDialog = builder.create();
        myDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showStartDialog();
                myDialog.dismiss();
            }
        });

    }

    private void showStartDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(SEVENActivity.this);

        View view = getLayoutInflater().inflate(R.layout.my_dialog, null);
        Button button = view.findViewById(R.id.btnDialog);
        builder.setView(view);
        final AlertDialog myDialog = builder.create();
        myDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Draws from whatever range is stored at the moment of the tap.
                GetAllMainData();
                myDialog.dismiss();
            }
        });

    }


    private void RetriveDatafromfirebaseDatabse() {
        // The listener is asynchronous and is called once with the range as it is now. The drawn
        // numbers change only when GetAllMainData runs again.
        mDatabase.child("Numbers").child("today quiz").child("Seven number quiz").
                child("Seven number quiz Range").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Both values are read as String. A null value is passed to putString, which then
                // removes the key, so GetAllMainData sees its default empty string and asks for a
                // retry.
                String minimum = dataSnapshot.child("minimum").getValue(String.class);
                String maximum = dataSnapshot.child("maximum").getValue(String.class);

                sharedPref = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("mini", minimum);
                editor.putString("max", maximum);
                // commit writes synchronously, so the range is in preferences before the toast
                // appears.
                editor.commit();
                Toast.makeText(SEVENActivity.this, "Retrive Done...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On failure nothing is stored, and the dialogs go on using whatever range is
                // already in preferences.
                Toast.makeText(SEVENActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // These steps run at once, before the read completes. A tap on the start dialog that comes
        // first uses a range left in preferences by an earlier run, or, with none stored, leads to
        // the retry dialog.
        getData.setVisibility(View.INVISIBLE);
        submit.setVisibility(View.VISIBLE);
        showStartDialog();

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Writes the plain int with no leading zero, for example "7" for 7.
        tvShowNumbers.setText("" + newVal);

    }


    /**
     * Feedback for a filled slot; it changes no counter. Each MediaPlayer releases itself when
     * playback ends.
     */
    void Correct() {
        Toast.makeText(SEVENActivity.this, "Success", Toast.LENGTH_SHORT).show();
        imageView.setBackgroundResource(R.drawable.happyemoji);
        MediaPlayer player = MediaPlayer.create(this, R.raw.positive);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();

    }

    int WrongMessege() {
        // Pre-increment returns the new total, so 0 becomes 1 and 1 is returned; WrongAttempts
        // ignores the returned value.
        return ++wrong_counterNum;
    }

    //wrong counter methodes
    void WrongAttempts() {

        Toast.makeText(SEVENActivity.this, "Wrong", Toast.LENGTH_LONG).show();
        WrongMessege();
        // This total is never reset. CountNumberOfWrongs overwrites the same label with Thecount,
        // which is the value left showing.
        wrong_counter.setText(wrong_counterNum + "");
        MediaPlayer player = MediaPlayer.create(this, R.raw.negative);
        player.setOnCompletionListener(MediaPlayer::release);
        imageView.setBackgroundResource(R.drawable.sademoji);
        player.start();
        CountNumberOfWrongs();
    }

    /**
     * Trace: wrong answers one to three store and show 1, 2 and 3; the fourth makes Thecount 4,
     * takes the else branch, resets it to 0, stores 0 and starts the ad, so a lockout comes every
     * four wrong answers.
     */
    void CountNumberOfWrongs() {
        if (++Thecount <= 3) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(number, Thecount);

            // apply writes to disk in the background and returns at once.
            editor.apply();


            Toast.makeText(SEVENActivity.this, "count is " + Thecount, Toast.LENGTH_SHORT).show();
            wrong_counter.setText(String.valueOf(Thecount));
        } else {
            // Submit stays disabled until the rewarded ad is over, or is enabled at once when no
            // ad can be shown.
            submit.setEnabled(false);
            Thecount = 0;
            showRewardedVideo();
            final Handler handler = new Handler();
            // The label shows 0 about 100 ms later, posted through a Handler on the thread that
            // created it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wrong_counter.setText(String.valueOf(Thecount));
                }
            }, 100);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(number, Thecount);

            editor.apply();


            Toast.makeText(SEVENActivity.this, "count is " + Thecount, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Adds to the in-memory total and redraws the label with the new sum.
     */
    private void addCoins(int coins) {
        coinCount += coins;
        token_count.setText("Coins: " + coinCount);
    }

    private void showRewardedVideo() {
        // If no ad has finished loading, nothing is shown, and submit is enabled again.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    Toast.makeText(SEVENActivity.this, "onRewardedAdOpened", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    Toast.makeText(SEVENActivity.this, "onRewardedAdClosed", Toast.LENGTH_SHORT).show();
                    // Requests the next ad when this one closes, so a later lockout can find one
                    // loaded. With or without the reward, the game goes on.
                    loadRewardedAd();
                    submit.setEnabled(true);
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.
                    Toast.makeText(SEVENActivity.this, "onUserEarnedReward", Toast.LENGTH_SHORT).show();
                    // Adds the reward amount less 8, so an amount of 10 adds 2 coins. Submit is
                    // enabled here and again when the ad closes.
                    addCoins(reward.getAmount() - 8);
                    submit.setEnabled(true);
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display
                    Toast.makeText(SEVENActivity.this, "onRewardedAdFailedToShow", Toast.LENGTH_SHORT).show();
                    // Enabling submit here keeps a failed display from leaving the game locked.
                    submit.setEnabled(true);
                }
            };
            // Submit stays disabled while the ad is on screen; one of the callbacks above enables
            // it.
            rewardedAd.show(SEVENActivity.this, adCallback);
        } else {
            submit.setEnabled(true);
        }

    }


    private void loadRewardedAd() {
        // A new RewardedAd is built only when none exists or the held one is not loaded, so a
        // loaded ad is kept until it is shown.
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            rewardedAd = new RewardedAd(this, "ca-app-pub-3940256099942544/5224354917");
            isLoading = true;
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    isLoading = false;
                    Toast.makeText(SEVENActivity.this, "onRewardedAdLoaded", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    isLoading = false;
                    Toast.makeText(SEVENActivity.this, "onRewardedAdFailedToLoad", Toast.LENGTH_SHORT).show();
                }
            };
            // The load runs asynchronously; isLoaded stays false until onRewardedAdLoaded runs.
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }
}
