/*
 * Drives the AddNumbers admin screen through Robolectric and checks what lands in the database and
 * on screen. The flows are picking a date and spinner entries to build the game label, saving a
 * number range for a category, and generating and saving three numbers. Most tests start from a
 * fresh screen, while ranges are written through saveRange, which leaves its own screen open.
 * Reads go straight to database paths such as "Numbers/today quiz/<category>" rather than through
 * the screen.
 */
package com.zendebex.quizapp;

import static com.zendebex.quizapp.QuizTestSupport.BOOM;
import static com.zendebex.quizapp.QuizTestSupport.FIFTEEN;
import static com.zendebex.quizapp.QuizTestSupport.adminScreen;
import static com.zendebex.quizapp.QuizTestSupport.choose;
import static com.zendebex.quizapp.QuizTestSupport.idle;
import static com.zendebex.quizapp.QuizTestSupport.read;
import static com.zendebex.quizapp.QuizTestSupport.saveRange;
import static com.zendebex.quizapp.QuizTestSupport.text;
import static com.zendebex.quizapp.QuizTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddNumbersTest {

    /**
     * Clicking the date field opens a DatePickerDialog. The helper sets the date, presses OK,
     * idles so the date callback can fill the field, then returns the field's text. The month is
     * zero-based, as DatePicker expects.
     */
    private static String pickDate(AddNumbers admin, int year, int month, int day) {
        admin.findViewById(R.id.ed_todays_game_name).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return text(admin, R.id.ed_todays_game_name);
    }

    @Test
    public void pickedDateFillsTheField() {
        // Month 4 is May in the zero-based picker, so 2024/4/7 reads "May 7 2024".
        assertEquals("May 7 2024", pickDate(adminScreen(), 2024, 4, 7));
    }

    @Test
    public void firstAndLastMonthsAreNamed() {
        AddNumbers admin = adminScreen();
        // Months 0 and 11 are the edge values: they must map to January and December, with day 31
        // kept.
        assertEquals("January 1 2025", pickDate(admin, 2025, 0, 1));
        assertEquals("December 31 2025", pickDate(admin, 2025, 11, 31));
    }

    @Test
    public void choosingGameAndCategoryFillsTheLabels() {
        AddNumbers admin = adminScreen();
        pickDate(admin, 2024, 4, 7);
        choose(admin, R.id.spinner, 5);
        // The game label joins the picked date with the game spinner's position, here 5.
        assertEquals("May 7 2024 Game 5", text(admin, R.id.tv_maximun_number_1));
        choose(admin, R.id.spinner_GamesCateories, BOOM);
        assertEquals("BOOM number quiz", text(admin, R.id.game_category));
        assertEquals("BOOM number quiz Range", text(admin, R.id.game_category_range));
        // After the BOOM category is chosen at position 6, the label reads Game 6. The expected
        // label follows the category position rather than the earlier game choice of 5.
        assertEquals("May 7 2024 Game 6", text(admin, R.id.tv_maximun_number_1));
    }

    @Test
    public void savingARangeStoresThreeCopiesAndShowsThem() {
        AddNumbers admin = saveRange(BOOM, "20", "40");

        // One save writes three copies, each confirmed by its own toast: the range under "today
        // quiz", a demo copy keyed by the range id under "play Demo", and the latest game under
        // "Last Game Name".
        assertTrue(ShadowToast.showedToast("Range   Added"));
        assertTrue(ShadowToast.showedToast("Number  Added"));
        assertTrue(ShadowToast.showedToast("Demo Number  Added"));
        DataSnapshot today = read("Numbers", "today quiz", "BOOM number quiz", "BOOM number quiz Range");
        String id = today.child("id").getValue(String.class);
        assertNotNull(id);
        assertEquals("20", today.child("minimum").getValue(String.class));
        assertEquals("40", today.child("maximum").getValue(String.class));
        // No date was picked on this screen, so the stored game name starts with a space before
        // "Game 6".
        assertEquals(" Game 6", today.child("gameName").getValue(String.class));
        assertEquals("40", read("Numbers", "play Demo", "BOOM number quiz", id, "BOOM number quiz Range")
                .child("maximum").getValue(String.class));
        assertEquals(id, read("Numbers", "Last Game Name", "BOOM number quiz", "BOOM number quiz Range")
                .child("id").getValue(String.class));
        assertEquals("mini:20\nmax:40", text(admin, R.id.tv_1number_range));
        assertEquals(" Game 6 \n Ranges :20 , 40 ", text(admin, R.id.last_game_name));
        assertEquals("", text(admin, R.id.minimum_number_1));
    }

    @Test
    public void anEmptyFieldStoresNothing() {
        AddNumbers admin = adminScreen();
        choose(admin, R.id.spinner_GamesCateories, FIFTEEN);
        type(admin, R.id.minimum_number_1, "5");
        // Only the minimum is filled. With the maximum empty, the save must show a toast and write
        // no node for the Fifteen category.
        admin.findViewById(R.id.Generate_1_Number_ranges).performClick();
        idle();
        assertEquals("there is empty field", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Numbers", "today quiz", "Fifteen number quiz").exists());
    }

    /**
     * The range is saved on one screen and viewed on another, so the view button has to read the
     * database rather than state left on the saving screen.
     */
    @Test
    public void viewShowsTheStoredRangeOfTheChosenCategory() {
        saveRange(BOOM, "30", "35");
        AddNumbers admin = adminScreen();
        choose(admin, R.id.spinner_GamesCateories, BOOM);
        admin.findViewById(R.id.view_1_number_ranges).performClick();
        assertEquals("mini:30\nmax:35", text(admin, R.id.tv_1number_range));
        assertEquals(" Game 6 \n Ranges :30 , 35 ", text(admin, R.id.last_game_name));
    }

    @Test
    public void generatesAndSavesThreeDistinctTwoDigitNumbers() {
        AddNumbers admin = adminScreen();
        admin.findViewById(R.id.Generate_3_Numbers).performClick();
        String[] lines = text(admin, R.id.tv_3numbers).split("\n");
        assertEquals("NUMBER are  ", lines[0]);
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            numbers.add(Integer.parseInt(lines[i]));
            assertTrue(numbers.get(i - 1) >= 10 && numbers.get(i - 1) <= 99);
        }
        assertEquals(3, new HashSet<>(numbers).size());

        admin.findViewById(R.id.save_3_number).performClick();
        idle();
        DataSnapshot saved = read("Numbers", "today quiz", "three number quiz");
        String id = saved.child("id").getValue(String.class);
        assertEquals(numbers.get(0) + "", saved.child("one").getValue(String.class));
        assertEquals(numbers.get(1) + "", saved.child("two").getValue(String.class));
        assertEquals(numbers.get(2) + "", saved.child("three").getValue(String.class));
        assertTrue(read("Numbers", "play Demo", "three number quiz", id).exists());
        // After saving, the text view is rewritten with the new record id and the three numbers,
        // and a toast repeats the numbers in order.
        assertEquals("id is" + id + " \n" + numbers.get(0) + "  " + numbers.get(1) + " " + numbers.get(2),
                text(admin, R.id.tv_3numbers));
        assertTrue(ShadowToast.showedToast("first element:" + numbers.get(0) + "     second element:"
                + numbers.get(1) + "     third element:" + numbers.get(2)));
    }

    @Test
    public void aClosedAdminScreenNoLongerFollowsTheStoredNumbers() {
        // This screen is set up by hand so it can be destroyed, and its range and number texts are
        // captured before it closes.
        ActivityController<AddNumbers> controller = Robolectric.buildActivity(AddNumbers.class).setup();
        AddNumbers closed = controller.get();
        choose(closed, R.id.spinner_GamesCateories, BOOM);
        closed.findViewById(R.id.view_1_number_ranges).performClick();
        closed.findViewById(R.id.Generate_3_Numbers).performClick();
        closed.findViewById(R.id.save_3_number).performClick();
        idle();
        String range = text(closed, R.id.tv_1number_range);
        String numbers = text(closed, R.id.tv_3numbers);
        controller.pause().stop().destroy();

        saveRange(BOOM, "50", "70");
        AddNumbers admin = adminScreen();
        admin.findViewById(R.id.Generate_3_Numbers).performClick();
        admin.findViewById(R.id.save_3_number).performClick();
        idle();
        // New writes after destroy must leave the closed screen's texts unchanged, so its database
        // listeners have to stop with the screen.
        assertEquals(range, text(closed, R.id.tv_1number_range));
        assertEquals(numbers, text(closed, R.id.tv_3numbers));
    }
}
