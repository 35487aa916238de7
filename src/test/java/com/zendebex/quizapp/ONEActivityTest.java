/*
 * Plays the one-number guessing screen, with four trials, against a range of 10 to 20. Set-up
 * stores the player's name and phone, saves the range through the admin screen, and starts the
 * round from the dialog. It then reveals the secret by tapping the range label, so each test knows
 * which guesses are wrong. Tests cover range hints, repeated and out-of-bounds input, the win
 * record, the lockout after four misses, replay, a missing range and the back-button exit.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.ONE;
import static com.zendebex.quizapp.QuizTestSupport.at;
import static com.zendebex.quizapp.QuizTestSupport.idle;
import static com.zendebex.quizapp.QuizTestSupport.pressDialogButton;
import static com.zendebex.quizapp.QuizTestSupport.read;
import static com.zendebex.quizapp.QuizTestSupport.saveRange;
import static com.zendebex.quizapp.QuizTestSupport.text;
import static com.zendebex.quizapp.QuizTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Chronometer;


import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ONEActivityTest {
    private ActivityController<ONEActivity> controller;
    private ONEActivity game;
    /**
     * The secret number, parsed from the range label's last line after the label is tapped.
     */
    private int target;

    @Before
    public void startGame() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit()
                .putString("username", "Asha").putString("PhoneNumber", "0712").commit();
        saveRange(ONE, "10", "20");
        controller = Robolectric.buildActivity(ONEActivity.class).setup();
        game = controller.get();
        game.findViewById(R.id.getAllData_btn).performClick();
        // The player takes a minute before starting the game, whose clock starts then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        pressDialogButton();
        // The minute idled before the dialog press must not count. The chronometer base is within
        // a second of now, so the clock starts when the dialog is confirmed.
        assertTrue(SystemClock.elapsedRealtime() - ((Chronometer) game.findViewById(R.id.chronometerExample)).getBase() < 1000);
        assertEquals("max= 20 ,mini= 10 \n", text(game, R.id.tv_show_guess_range));
        game.findViewById(R.id.tv_show_guess_range).performClick();
        String shown = text(game, R.id.tv_show_guess_range);
        // Tapping the label appends the secret on a new line, and everything after the last line
        // break is parsed as the target.
        target = Integer.parseInt(shown.substring(shown.lastIndexOf('\n') + 1));
        // Host set-up: the player has tapped into the guess field.
        shadowOf(game).setCurrentFocus(game.findViewById(R.id.userGuessText));
    }

    private void guess(String number) {
        type(game, R.id.userGuessText, number);
        game.findViewById(R.id.checkButton).performClick();
        idle();
    }

    /**
     * Returns the last child the snapshot yields under "User Demo/Game Details", or null if there
     * is none.
     */
    private static DataSnapshot lastGameDetails() {
        DataSnapshot record = null;
        for (DataSnapshot details : read("User Demo", "Game Details").getChildren()) {
            record = details;
        }
        return record;
    }

    @Test
    public void hintsThenTheRightNumberOpensTheCongratulationsAndSavesTheWin() {
        guess("21");
        assertEquals("YOU ARE OFF MAXIMUN LIMIT", text(game, R.id.tvResult));
        // 21 is above the maximum of 20, so the hint names the limit and one of the four trials is
        // used.
        assertEquals("You have 3 trials left", text(game, R.id.tvRemainTrials));
        // Repeating 21 is refused by toast, and so is 123, which is outside 0 to 100. Neither is
        // counted in the wrong total checked below.
        guess("21");
        assertEquals("Number already checked, please try another one!", ShadowToast.getTextOfLatestToast());
        guess("123");
        assertEquals("Please enter a number between 0 and 100", ShadowToast.getTextOfLatestToast());
        guess("9");
        assertEquals("YOU ARE OFF MINIMUM LIMIT", text(game, R.id.tvResult));
        // A guess one below the target stays in range and draws the "bigger" hint. If the target
        // is 10, 11 is used instead and the hint says smaller.
        guess(String.valueOf(target > 10 ? target - 1 : target + 1));
        assertEquals(target > 10 ? "It is bigger than your guess" : "It is smaller than your guess", text(game, R.id.tvResult));

        type(game, R.id.userGuessText, String.valueOf(target));
        // Pressing Enter in the field submits like the check button. No clock time has passed
        // since the dialog, so the time reads 00:00.
        game.findViewById(R.id.userGuessText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertTrue(ShadowToast.showedToast("Time taken is00:00"));
        assertEquals(CongratuationPage.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        DataSnapshot record = lastGameDetails();
        assertEquals("Asha 0712", record.child("userId").getValue(String.class));
        // Three wrong guesses were counted: 21, 9 and the off-by-one guess.
        assertEquals("3", record.child("numberOfWrong").getValue(String.class));
        guess(String.valueOf(target));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Already found! (" + target + ")"));
    }

    @Test
    public void fourWrongGuessesShowTheAdStartANewGameAndSaveTheDetails() {
        // Four distinct wrong guesses: two above the target and two below the minimum. target+2
        // may pass 20, but it is still wrong.
        String[] wrong = {String.valueOf(target + 1), "9", String.valueOf(target + 2), "8"};
        for (String number : wrong) {
            guess(number);
        }
        assertTrue(ShadowToast.showedToast("New Game started!"));
        Intent newGame = shadowOf(game).getNextStartedActivity();
        assertEquals(ONEActivity.class.getName(), newGame.getComponent().getClassName());
        assertTrue((newGame.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Robolectric only records the relaunch, so this screen stays open and must refuse a fifth
        // guess.
        guess("7");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trials are finished!"));

        DataSnapshot record = lastGameDetails();
        assertEquals("Asha 0712", record.child("userId").getValue(String.class));
        assertEquals("00:00", record.child("timeTaken").getValue(String.class));
        assertEquals("4", record.child("numberOfWrong").getValue(String.class));
        assertEquals("1", record.child("numberOftimesAdsAppear").getValue(String.class));
    }

    @Test
    public void replayStartsAFreshGameWithFourTrials() {
        guess("9");
        guess("8");
        game.findViewById(R.id.buttonReplay).performClick();
        assertEquals(ONEActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // Running startGame again builds a new screen and saves the range anew. One miss must then
        // leave 3 of 4, without carrying over the earlier misses.
        startGame();
        guess("8");
        assertEquals("You have 3 trials left", text(game, R.id.tvRemainTrials));
    }

    @Test
    public void withNoRangeStoredTheGameAsksToTryAgain() {
        // Removing the stored range makes the first confirm fail with "Try Again...".
        at("Numbers", "today quiz", "One number quiz").setValue(null);
        ONEActivity fresh = Robolectric.buildActivity(ONEActivity.class).setup().get();
        fresh.findViewById(R.id.getAllData_btn).performClick();
        pressDialogButton();
        assertTrue(ShadowToast.showedToast("Try Again..."));

        saveRange(ONE, "10", "20");
        // The same dialog, still the latest one, is pressed again after the range is saved, and
        // this time it shows the range.
        pressDialogButton();
        assertEquals("max= 20 ,mini= 10 \n", text(fresh, R.id.tv_show_guess_range));
    }

    @Test
    public void backTwiceExitsAndTheClosedGameNoLongerFollowsTheRange() {
        game.onBackPressed();
        assertEquals(" click  again to exit", ShadowToast.getTextOfLatestToast());
        game.onBackPressed();
        assertTrue(game.isFinishing());

        controller.pause().stop().destroy();
        saveRange(ONE, "30", "40");
        // The range 30–40 saved after destroy must not reach the closed game, whose stored "max"
        // stays at 20.
        assertEquals("20", game.getPreferences(Context.MODE_PRIVATE).getString("max", ""));
    }
}
