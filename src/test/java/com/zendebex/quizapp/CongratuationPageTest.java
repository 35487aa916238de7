/*
 * Opens the congratulations page for a stored player and checks that its picture loads. It also
 * checks that earned rewarded videos are written under "User Demo/Reward Video", each tagged with
 * the player's name and phone and a running count.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.idle;
import static com.zendebex.quizapp.QuizTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CongratuationPageTest {

    @Test
    public void showsThePictureAndCountsEachEarnedReward() throws InterruptedException {
        // The page reads these two preferences and joins them with a space, giving the userId
        // "Neema 0755" that is filtered below.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).edit()
                .putString("username", "Neema").putString("PhoneNumber", "0755").commit();
        CongratuationPage page = Robolectric.buildActivity(CongratuationPage.class).setup().get();
        ImageView picture = page.findViewById(R.id.imageView);
        // Glide decodes on its own threads.
        for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) {
            // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time
            // so the loaded picture can be delivered.
            Thread.sleep(50);
            idle();
        }
        assertNotNull(picture.getDrawable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        page.findViewById(R.id.openvideoad).performClick();
        idle();

        List<DataSnapshot> rewards = new ArrayList<>();
        for (DataSnapshot reward : read("User Demo", "Reward Video").getChildren()) {
            // Filtering by userId ignores records of any other player under the same node.
            if ("Neema 0755".equals(reward.child("userId").getValue(String.class))) {
                rewards.add(reward);
            }
        }
        // The 100 ms advance and the click together must leave exactly two records for this
        // player, counted "1" then "2" in stored order.
        assertEquals(2, rewards.size());
        assertEquals("1", rewards.get(0).child("numberOftimesAdsAppear").getValue(String.class));
        assertEquals("2", rewards.get(1).child("numberOftimesAdsAppear").getValue(String.class));
        assertNotNull(rewards.get(1).child("id").getValue(String.class));
    }
}
