/*
 * Plays the BOOM guessing screen against a range saved through the admin screen. Each wrong guess
 * uses one of ten trials, the tenth miss stores the count and earns the rewarded ad, and later
 * guesses are refused. Replay relaunches the screen. The file also checks the two-press back exit
 * and that a destroyed game stops taking range updates.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.BOOM;
import static com.zendebex.quizapp.QuizTestSupport.idle;
import static com.zendebex.quizapp.QuizTestSupport.pressDialogButton;
import static com.zendebex.quizapp.QuizTestSupport.saveRange;
import static com.zendebex.quizapp.QuizTestSupport.text;
import static com.zendebex.quizapp.QuizTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BOOMActivityTest {

    /**
     * Focus on the guess field is set as the player's tap would set it. The data button is then
     * clicked and the dialog confirmed to start a round.
     */
    private static BOOMActivity startGame(ActivityController<BOOMActivity> controller) {
        BOOMActivity game = controller.setup().get();
        shadowOf(game).setCurrentFocus(game.findViewById(R.id.userGuessText));
        game.findViewById(R.id.getAllData_btn).performClick();
        pressDialogButton();
        return game;
    }

    private static BOOMActivity startGame() {
        return startGame(Robolectric.buildActivity(BOOMActivity.class));
    }

    private static void guess(BOOMActivity game, int number) {
        type(game, R.id.userGuessText, String.valueOf(number));
        game.findViewById(R.id.checkButton).performClick();
        idle();
    }

    @Test
    public void trialsRunOutIntoTheRewardedAdAndReplayStartsANewGame() {
        saveRange(BOOM, "30", "60");
        BOOMActivity game = startGame();
        assertEquals("max= 60\n mini= 30", text(game, R.id.tv_show_guess_range));
        // The secret number is read from the screen's static field, so the test can pick a guess
        // that is sure to be wrong.
        int target = ReflectionHelpers.getStaticField(BOOMActivity.class, "GUESSED_NUMBER");

        guess(game, target + 1);
        assertEquals("You have 9 trials left", text(game, R.id.tvRemainTrials));
        assertEquals("Total  trials!  1", text(game, R.id.tvResult));
        for (int trial = 2; trial <= 10; trial++) {
            // 29 and 28 both lie below the minimum of 30 and alternate, so trials 2 to 10 all miss
            // without repeating the previous guess.
            guess(game, trial % 2 == 0 ? 29 : 28);
            assertEquals("Total  trials!  " + trial, text(game, R.id.tvResult));
        }
        // After ten misses, the count 10 is kept in the activity's private preferences under
        // "theCount".
        assertEquals(10, game.getPreferences(Context.MODE_PRIVATE).getInt("theCount", -1));
        assertTrue(ShadowToast.showedToast("onUserEarnedReward"));
        guess(game, 40);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trials are finished!"));

        game.findViewById(R.id.buttonReplay).performClick();
        Intent replay = shadowOf(game).getNextStartedActivity();
        assertEquals(BOOMActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue((replay.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void replayAfterSomeWrongGuessesStartsWithTenTrials() {
        saveRange(BOOM, "30", "60");
        BOOMActivity game = startGame();
        guess(game, 29);
        guess(game, 28);
        game.findViewById(R.id.buttonReplay).performClick();

        // A new screen after replay must not inherit the two earlier misses, so one miss leaves 9
        // of 10.
        game = startGame();
        guess(game, 28);
        assertEquals("You have 9 trials left", text(game, R.id.tvRemainTrials));
    }

    @Test
    public void backTwiceExitsAndTheClosedGameNoLongerFollowsTheRange() {
        saveRange(BOOM, "30", "60");
        ActivityController<BOOMActivity> controller = Robolectric.buildActivity(BOOMActivity.class);
        BOOMActivity game = startGame(controller);
        game.onBackPressed();
        assertEquals(" click  again to exit", ShadowToast.getTextOfLatestToast());
        game.onBackPressed();
        assertTrue(game.isFinishing());

        controller.pause().stop().destroy();
        saveRange(BOOM, "70", "80");
        // The range 70–80 saved after destroy must not reach the closed game, whose stored "max"
        // stays at 60.
        assertEquals("60", game.getPreferences(Context.MODE_PRIVATE).getString("max", ""));
    }
}
