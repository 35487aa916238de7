/*
 * Checks two number-drawing screens: one reads a stored range and lists three guesses, the other
 * draws three numbers and repeats them in a toast. Both tests parse the shown text line by line
 * and pass three consecutive lines to distinctWithin. The first test stores its range only after
 * the screen has already failed once, so it also covers the retry path.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.ONE;
import static com.zendebex.quizapp.QuizTestSupport.at;
import static com.zendebex.quizapp.QuizTestSupport.pressDialogButton;
import static com.zendebex.quizapp.QuizTestSupport.saveRange;
import static com.zendebex.quizapp.QuizTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** GenerateIndividually and RndomNumberNonRepeat: three distinct numbers drawn from a range. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * Parses lines[first] to lines[first + 2]. Each must be an integer within low to high
     * inclusive, and a set of size 3 proves there are no repeats. A non-numeric line fails with
     * NumberFormatException. For example, first = 6 reads indexes 6, 7 and 8.
     */
    private static Set<Integer> distinctWithin(String[] lines, int first, int low, int high) {
        Set<Integer> numbers = new HashSet<>();
        for (int i = first; i < first + 3; i++) {
            int number = Integer.parseInt(lines[i]);
            assertTrue(number >= low && number <= high);
            numbers.add(number);
        }
        assertEquals(3, numbers.size());
        return numbers;
    }

    @Test
    public void generateIndividuallyDrawsFromTheOneNumberQuizRangeOnceStored() {
        // Clears the stored one-number range, so the first dialog press finds nothing and shows
        // the retry toast.
        at("Numbers", "today quiz", "One number quiz").setValue(null);
        GenerateIndividually screen = Robolectric.buildActivity(GenerateIndividually.class).setup().get();
        pressDialogButton();
        assertEquals("Try Again...", ShadowToast.getTextOfLatestToast());

        saveRange(ONE, "40", "45");
        pressDialogButton();
        String shown = text(screen, R.id.tv_viewNumber);
        assertTrue(shown.startsWith("Limits are : \n  max= 45\n mini= 40\n\n\n Guess Numbers are : \n"));
        // Splitting the fixed prefix gives six lines, indexes 0 to 5, two of them empty, so the
        // guesses start at index 6.
        distinctWithin(shown.split("\n"), 6, 40, 45);
    }

    @Test
    public void randomNumbersAreDistinctAndSavedOnTheToast() {
        RndomNumberNonRepeat screen = Robolectric.buildActivity(RndomNumberNonRepeat.class).setup().get();
        screen.findViewById(R.id.Generate_3_Numbers).performClick();
        // No numbers have been drawn yet, so the toast reports three zeros.
        assertEquals("first element 0\n second element0\n third element 0", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.Button_random).performClick();
        String[] lines = text(screen, R.id.tv_random_number).split("\n");
        assertEquals("NUMBER are  ", lines[0]);
        distinctWithin(lines, 1, 10, 15);
        screen.findViewById(R.id.Generate_3_Numbers).performClick();
        // The toast must echo the drawn lines exactly, including the missing space after "second
        // element".
        assertEquals("first element " + lines[1] + "\n second element" + lines[2] + "\n third element " + lines[3],
                ShadowToast.getTextOfLatestToast());
    }
}
