/*
 * Helpers shared by the screen tests. Each runs posted work on the main looper with idle and
 * reaches the in-memory database directly through at and read. Category constants give spinner
 * positions, and the sound helpers record each media player Robolectric creates. Reflection
 * helpers read the picker games' drawn numbers and replace their ad.
 */
package com.zendebex.quizapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the screens' tests share: the admin's writes, dialogs, pickers and database reads. */
final class QuizTestSupport {
    /**
     * Positions in the category spinner, as choose passes them to setSelection.
     */
    static final int ONE = 1, THREE = 2, FIVE = 3, SEVEN = 4, FIFTEEN = 5, BOOM = 6;

    private QuizTestSupport() {
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks have finished before the next
     * assertion.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Shadows of every media player created since the last allowSounds call, oldest first.
     */
    private static final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    /** Host set-up: Robolectric plays a sound only for media it has been told about. */
    static void allowSounds() {
        sounds.clear();
        // Every source gets a 100 ms duration and no preparation delay, so players can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    /**
     * Fails with an index error if no player was created since allowSounds.
     */
    static ShadowMediaPlayer lastSound() {
        return sounds.get(sounds.size() - 1);
    }

    /** The raw resource of the sound started last. */
    static int lastSoundPlayed() {
        ShadowMediaPlayer last = lastSound();
        // The sound must have been started, not just created.
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        return last.getSourceResId();
    }

    static AddNumbers adminScreen() {
        return Robolectric.buildActivity(AddNumbers.class).setup().get();
    }

    static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling lets the spinner's selection callback run before the caller reads the labels it
        // sets.
        idle();
    }

    /**
     * Sets the text without idling; the caller's next click reads it.
     */
    static void type(Activity activity, int fieldId, String text) {
        ((EditText) activity.findViewById(fieldId)).setText(text);
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Saves a range for the category at this position, as the admin does on AddNumbers. */
    static AddNumbers saveRange(int category, String minimum, String maximum) {
        // A fresh admin screen is built on each call, returned, and left open.
        AddNumbers admin = adminScreen();
        choose(admin, R.id.spinner_GamesCateories, category);
        type(admin, R.id.minimum_number_1, minimum);
        type(admin, R.id.maximun_number_1, maximum);
        admin.findViewById(R.id.Generate_1_Number_ranges).performClick();
        idle();
        return admin;
    }

    static void pressDialogButton() {
        // Clicks btnDialog on whichever dialog Robolectric saw last, so any later dialog would be
        // pressed instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialog).performClick();
        idle();
    }

    /** Turns the number picker to a value, as the player's swipe does. */
    static void pick(Activity activity, int value) {
        NumberPicker picker = activity.findViewById(R.id.numberPicker);
        int old = picker.getValue();
        // setValue does not notify the listener, so the helper calls it with the old and new
        // values, as a swipe would.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    static void submit(Activity activity, int value) {
        pick(activity, value);
        activity.findViewById(R.id.submit).performClick();
        idle();
    }

    /**
     * Names of the fields the picker games keep their drawn numbers in, one per position, so count
     * may be at most seven.
     */
    private static final String[] GUESSES = {"guessOne", "guessTwo", "guessThree", "guessFour", "guessFive",
            "guessSix", "guessSeven"};

    /** The numbers a picker game has drawn, in the order they are to be found. */
    static List<Integer> drawnNumbers(Activity game, int count) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            numbers.add(Integer.parseInt(ReflectionHelpers.<String>getField(game, GUESSES[i])));
        }
        return numbers;
    }

    /** Host set-up: the ad network has no rewarded video ready for the next lockout. */
    static void noAdLoaded(Activity game) {
        ReflectionHelpers.setField(game, "rewardedAd", new RewardedAd(game, "no ad"));
    }

    /** After the miss that locks submit: the rewarded video paid 2 coins and unlocked it. */
    static void assertUnlockedByTheRewardedVideo(Activity game) {
        assertEquals(R.raw.negative, lastSoundPlayed());
        assertTrue(ShadowToast.showedToast("onUserEarnedReward"));
        assertEquals("Coins: 2", text(game, R.id.token_count));
        assertTrue(game.findViewById(R.id.submit).isEnabled());
        // The wrong counter reads 0 once 100 ms more of clock time has passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("0", text(game, R.id.wrong_counter));
    }

    /**
     * Walks the keys from the root; with no keys it returns the root itself.
     */
    static DatabaseReference at(String... path) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            reference = reference.child(key);
        }
        return reference;
    }

    static DataSnapshot read(String... path) {
        DataSnapshot[] read = new DataSnapshot[1];
        at(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Relies on the single-value listener firing during the add call; if it had not fired,
        // this returns null.
        return read[0];
    }
}
