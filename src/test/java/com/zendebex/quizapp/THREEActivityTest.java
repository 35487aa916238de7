/*
 * Plays the three-number quiz end to end. The admin screen draws and saves today's numbers, then
 * games are started and guesses submitted. The test checks sounds, emoji images, lockouts after
 * every third miss, the coin count, the winner record and the score list. Database state is one
 * in-memory tree shared by every screen, so the second game in the same test sees the score the
 * first one stored. A separate test sends connectivity broadcasts and checks the banner text and
 * visibility.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.THREE;
import static com.zendebex.quizapp.QuizTestSupport.adminScreen;
import static com.zendebex.quizapp.QuizTestSupport.allowSounds;
import static com.zendebex.quizapp.QuizTestSupport.assertUnlockedByTheRewardedVideo;
import static com.zendebex.quizapp.QuizTestSupport.drawnNumbers;
import static com.zendebex.quizapp.QuizTestSupport.idle;
import static com.zendebex.quizapp.QuizTestSupport.lastSound;
import static com.zendebex.quizapp.QuizTestSupport.lastSoundPlayed;
import static com.zendebex.quizapp.QuizTestSupport.noAdLoaded;
import static com.zendebex.quizapp.QuizTestSupport.pressDialogButton;
import static com.zendebex.quizapp.QuizTestSupport.read;
import static com.zendebex.quizapp.QuizTestSupport.saveRange;
import static com.zendebex.quizapp.QuizTestSupport.submit;
import static com.zendebex.quizapp.QuizTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class THREEActivityTest {

    /**
     * Every game here starts through this method, so guesses are only submitted after the opening
     * dialog has been dismissed.
     */
    private static THREEActivity startGame() {
        THREEActivity game = Robolectric.buildActivity(THREEActivity.class).setup().get();
        pressDialogButton();
        return game;
    }

    /**
     * Asserting that submit is enabled before each guess makes a lockout earlier than the third
     * miss fail the test.
     */
    private static void missThreeTimes(THREEActivity game, int wrong) {
        for (int miss = 1; miss <= 3; miss++) {
            assertTrue(game.findViewById(R.id.submit).isEnabled());
            submit(game, wrong);
        }
    }

    @Test
    public void findsTheThreeNumbersAfterLockoutsAndStoresTheScoreOnce() {
        allowSounds();
        saveRange(THREE, "10", "20");
        AddNumbers admin = adminScreen();
        admin.findViewById(R.id.Generate_3_Numbers).performClick();
        admin.findViewById(R.id.save_3_number).performClick();
        idle();
        DataSnapshot saved = read("Numbers", "today quiz", "three number quiz");
        // Builds the text the game shows once all three numbers are found: two spaces after the
        // first number, one before the third. It is compared at the end of the first game.
        String todaysNumbers = saved.child("one").getValue(String.class) + "  "
                + saved.child("two").getValue(String.class) + " " + saved.child("three").getValue(String.class);

        THREEActivity game = startGame();
        assertEquals("max= 20 mini= 10", text(game, R.id.numberView));
        List<Integer> numbers = drawnNumbers(game, 3);
        submit(game, numbers.get(0));
        assertEquals(numbers.get(0) + "", text(game, R.id.textView1));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.positive, lastSoundPlayed());
        assertEquals(R.drawable.happyemoji, shadowOf(game.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
        // Advancing the main looper 200 ms lets the success sound run to its end state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, lastSound().getState());

        // The third number counts as a miss here because the second is still awaited, so this
        // relies on the game asking for the numbers in order.
        missThreeTimes(game, numbers.get(2));
        assertEquals(R.drawable.sademoji, shadowOf(game.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
        // The rewarded video loads at once and grants its reward when shown, which lifts this
        // first lockout.
        assertUnlockedByTheRewardedVideo(game);
        // Each third miss locks again; with no video ready the game goes on.
        missThreeTimes(game, numbers.get(2));
        assertEquals("Coins: 4", text(game, R.id.token_count));
        // With no ad loaded, the next lockout must neither disable submit nor change the 4 coins.
        noAdLoaded(game);
        missThreeTimes(game, numbers.get(2));
        assertEquals("Coins: 4", text(game, R.id.token_count));
        assertTrue(game.findViewById(R.id.submit).isEnabled());

        // The second and then the third number complete the set, which fills textView3 and
        // disables submit.
        submit(game, numbers.get(1));
        submit(game, numbers.get(2));
        assertEquals(numbers.get(2) + "", text(game, R.id.textView3));
        assertFalse(game.findViewById(R.id.submit).isEnabled());
        assertEquals(todaysNumbers, text(game, R.id.numberView));
        assertTrue(ShadowToast.showedToast("You are the winner  0"));
        assertFalse(ShadowToast.showedToast("user exist "));
        DataSnapshot winner = read("Numbers", "winnerOfTheDay ", "three number quiz");
        assertEquals("that from login method", winner.child("userId").getValue(String.class));
        // Nine wrong attempts are the three batches of three misses.
        assertEquals("9", winner.child("numberOfWrongAttempst").getValue(String.class));
        DataSnapshot scores = read("Numbers", "Sores", "three number quiz");
        // Exactly one score entry, keyed by the user id the game writes.
        assertEquals(1, scores.getChildrenCount());
        assertEquals("sample player", scores.child("that from login method").child("userName").getValue(String.class));

        // A second game in the same test finds the stored score, so winning again reports an
        // existing user and adds no second entry.
        THREEActivity again = startGame();
        for (int number : drawnNumbers(again, 3)) {
            submit(again, number);
        }
        assertTrue(ShadowToast.showedToast("user exist "));
        assertEquals(1, read("Numbers", "Sores", "three number quiz").getChildrenCount());
    }

    @Test
    public void connectivityChangesAreShown() {
        THREEActivity game = startGame();
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection when the receiver checks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the broadcast receiver on the main looper before the banner is read.
        idle();
        View banner = game.findViewById(R.id.tv_check_connection);
        assertEquals("Could not Connect to internet", text(game, R.id.tv_check_connection));
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("We are back !!!", text(game, R.id.tv_check_connection));
        // Three seconds of looper time must pass before the "back" banner hides itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
