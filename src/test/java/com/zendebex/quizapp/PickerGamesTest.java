/*
 * Runs FIVEActivity and SEVENActivity through one script and also checks the no-range case. The
 * script stores a range of 10 to 30, loads it and reads the drawn numbers by reflection. It then
 * misses four times to trigger the lockout the rewarded video lifts, misses four more times with
 * no video ready, and finally finds every number in turn. A missing or half-stored range must end
 * with "Try Again..." and no range shown.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.FIVE;
import static com.zendebex.quizapp.QuizTestSupport.SEVEN;
import static com.zendebex.quizapp.QuizTestSupport.allowSounds;
import static com.zendebex.quizapp.QuizTestSupport.at;
import static com.zendebex.quizapp.QuizTestSupport.assertUnlockedByTheRewardedVideo;
import static com.zendebex.quizapp.QuizTestSupport.drawnNumbers;
import static com.zendebex.quizapp.QuizTestSupport.lastSoundPlayed;
import static com.zendebex.quizapp.QuizTestSupport.noAdLoaded;
import static com.zendebex.quizapp.QuizTestSupport.pressDialogButton;
import static com.zendebex.quizapp.QuizTestSupport.saveRange;
import static com.zendebex.quizapp.QuizTestSupport.submit;
import static com.zendebex.quizapp.QuizTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** FIVEActivity and SEVENActivity: numbers found in order, with a lockout after the fourth miss. */
@RunWith(RobolectricTestRunner.class)
public class PickerGamesTest {
    /**
     * Text views that show the found numbers in the order they are found. FIVEActivity's run uses
     * only the first five.
     */
    private static final int[] SLOTS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
            R.id.textView5, R.id.textView6, R.id.textView7};

    private static void findAllAfterALockout(Class<? extends Activity> screen, int category, int count) {
        allowSounds();
        saveRange(category, "10", "30");
        Activity game = Robolectric.buildActivity(screen).setup().get();
        game.findViewById(R.id.getData).performClick();
        // The submit button is already visible after loading, before the dialog is confirmed.
        assertEquals(View.VISIBLE, game.findViewById(R.id.submit).getVisibility());
        pressDialogButton();
        assertEquals("max= 30\n mini= 10", text(game, R.id.numberView));
        List<Integer> numbers = drawnNumbers(game, count);

        for (int miss = 1; miss <= 4; miss++) {
            // The second drawn number is submitted while the first is due, so each press is a miss
            // and the counter climbs from 1 to 4.
            submit(game, numbers.get(1));
            assertEquals("" + miss, text(game, R.id.wrong_counter));
        }
        assertUnlockedByTheRewardedVideo(game);
        // With no video ready, the fourth miss does not end the game.
        noAdLoaded(game);
        for (int miss = 1; miss <= 4; miss++) {
            submit(game, numbers.get(1));
        }
        // Without a video, the fourth miss leaves submit enabled and the two coins earned earlier
        // untouched.
        assertTrue(game.findViewById(R.id.submit).isEnabled());
        assertEquals("Coins: 2", text(game, R.id.token_count));

        for (int slot = 0; slot < count; slot++) {
            submit(game, numbers.get(slot));
            // Numbers must be found in draw order, and each correct one fills the next slot.
            assertEquals(numbers.get(slot) + "", text(game, SLOTS[slot]));
            assertEquals("Success", ShadowToast.getTextOfLatestToast());
            assertEquals(R.raw.positive, lastSoundPlayed());
        }
    }

    @Test
    public void fiveNumbersFoundInOrder() {
        findAllAfterALockout(FIVEActivity.class, FIVE, 5);
    }

    @Test
    public void sevenNumbersFoundInOrder() {
        findAllAfterALockout(SEVENActivity.class, SEVEN, 7);
    }

    private static void assertAsksToTryAgain(Class<? extends Activity> screen) {
        Activity game = Robolectric.buildActivity(screen).setup().get();
        game.findViewById(R.id.getData).performClick();
        pressDialogButton();
        assertEquals("Try Again...", ShadowToast.getTextOfLatestToast());
        // The absence of "max=" means the range was never shown.
        assertFalse(text(game, R.id.numberView).contains("max="));
    }

    @Test
    public void withNoRangeStoredFiveAsksToTryAgain() {
        at("Numbers", "today quiz", "Five number quiz").setValue(null);
        assertAsksToTryAgain(FIVEActivity.class);
    }

    @Test
    public void withOnlyAMinimumStoredSevenAsksToTryAgain() {
        at("Numbers", "today quiz", "Seven number quiz").setValue(null);
        // Only the minimum is written, so a range missing its maximum must be treated like no
        // range at all.
        at("Numbers", "today quiz", "Seven number quiz", "Seven number quiz Range", "minimum").setValue("10");
        assertAsksToTryAgain(SEVENActivity.class);
    }
}
