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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BOOMActivityTest {

    private static void guess(BOOMActivity game, int number) {
        type(game, R.id.userGuessText, String.valueOf(number));
        game.findViewById(R.id.checkButton).performClick();
        idle();
    }

    @Test
    public void trialsRunOutIntoTheRewardedAdAndReplayStartsANewGame() {
        // A new process starts with no previous guess.
        BOOMActivity.usersTempNumber = 0;
        saveRange(BOOM, "30", "60");
        BOOMActivity game = Robolectric.buildActivity(BOOMActivity.class).setup().get();
        shadowOf(game).setCurrentFocus(game.findViewById(R.id.userGuessText));
        game.findViewById(R.id.getAllData_btn).performClick();
        pressDialogButton();
        String shown = text(game, R.id.tv_show_guess_range);
        assertTrue(shown.startsWith("max= 60\n mini= 30"));
        int target = Integer.parseInt(shown.substring(shown.lastIndexOf('\n') + 1));

        guess(game, target + 1);
        assertEquals("You have 9 trials left", text(game, R.id.tvRemainTrials));
        assertEquals("Total  trials!  0", text(game, R.id.tvResult));
        for (int trial = 2; trial <= 10; trial++) {
            guess(game, trial % 2 == 0 ? 29 : 28);
            assertEquals("Total  trials!  " + (trial - 2), text(game, R.id.tvResult));
        }
        assertEquals(8, game.getPreferences(Context.MODE_PRIVATE).getInt("theCount", -1));
        assertTrue(ShadowToast.showedToast("onUserEarnedReward"));
        guess(game, 40);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trials are finished!"));

        game.findViewById(R.id.buttonReplay).performClick();
        Intent replay = shadowOf(game).getNextStartedActivity();
        assertEquals(BOOMActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue((replay.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backTwiceExits() {
        BOOMActivity game = Robolectric.buildActivity(BOOMActivity.class).setup().get();
        game.onBackPressed();
        assertEquals(" click  again to exit", ShadowToast.getTextOfLatestToast());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
