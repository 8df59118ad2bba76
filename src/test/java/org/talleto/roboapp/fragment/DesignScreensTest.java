/*
 * Runs the design home inside MainActivity and the four list activities, one per category, against
 * Backend. It compares each RecyclerView's rows with the titles and dates the served data gives
 * for today. Before reading rows, each test waits through Backend.await for the visibility change
 * that marks loading as done. The rows helper turns a list into title strings, with a date suffix
 * where the row layout has a date. Backend.start is called both before and after every test; the
 * failure test swaps the request handler through Backend.answer.
 */
package org.talleto.roboapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.talleto.roboapp.Backend;
import org.talleto.roboapp.MainActivity;
import org.talleto.roboapp.R;

/** The design home, the four full lists and picking a design, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DesignScreensTest {

    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void restore() throws Exception {
        Backend.start();
    }

    @Test
    public void homeShowsTheFourSectionsAndOpensTheirLists() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The general list becoming visible is the single wait; the other three lists are read
        // after it without a wait of their own.
        Backend.await(() -> activity.findViewById(R.id.generalList).getVisibility() == View.VISIBLE);

        // Expected dates come from the device clock, so Christmas at today plus 8 days and New
        // Year at today plus 15 match whatever day the test runs.
        String today = LocalDate.now().toString();
        assertEquals(Arrays.asList("Festival Greetings " + today, "Grand Sale " + today), rows(activity, R.id.cardList));
        assertEquals(Arrays.asList("Christmas " + LocalDate.now().plusDays(8), "New Year " + LocalDate.now().plusDays(15)),
                rows(activity, R.id.upcomingList));
        assertEquals(Arrays.asList("Keep Going", "Dream Big"), rows(activity, R.id.motivationalList));
        assertEquals(Arrays.asList("Good Morning", "Thank You"), rows(activity, R.id.generalList));
        // Each shimmer placeholder must be gone once its section has loaded.
        for (int shimmer : new int[]{R.id.shimmer_view_container, R.id.shimmer_view_container1,
                R.id.shimmer_view_container2, R.id.shimmer_view_container3}) {
            assertEquals(View.GONE, activity.findViewById(shimmer).getVisibility());
        }

        int[] buttons = {R.id.todaysview, R.id.upcomingview, R.id.motivationalview, R.id.generalview};
        Class<?>[] lists = {DesignTodaysActivity.class, DesignUpcomingActivity.class,
                DesignMotivationalActivity.class, DesignGeneralActivity.class};
        // Each click must start the activity at the same index in the two arrays;
        // getNextStartedActivity consumes one start per click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(lists[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachListActivityShowsItsOwnListAndGoesBack() {
        String today = LocalDate.now().toString();
        List<Class<? extends Activity>> lists = Arrays.asList(DesignTodaysActivity.class, DesignUpcomingActivity.class,
                DesignMotivationalActivity.class, DesignGeneralActivity.class);
        List<?>[] expected = {Arrays.asList("Festival Greetings " + today, "Grand Sale " + today),
                Arrays.asList("Christmas " + LocalDate.now().plusDays(8), "New Year " + LocalDate.now().plusDays(15)),
                Arrays.asList("Keep Going", "Dream Big"), Arrays.asList("Good Morning", "Thank You")};
        // All four layouts use the same list id and placeholder id, so one loop body checks every
        // activity.
        for (int i = 0; i < lists.size(); i++) {
            Activity activity = Robolectric.buildActivity(lists.get(i)).setup().get();
            Backend.await(() -> activity.findViewById(R.id.cardList).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
            assertEquals(expected[i], rows(activity, R.id.cardList));

            // android.R.id.home is the toolbar's up button; idling the main looper runs anything
            // the handler posted before isFinishing is read.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void tappingADesignRemembersItAndOpensTheEditor() {
        DesignUpcomingActivity activity = Robolectric.buildActivity(DesignUpcomingActivity.class).setup().get();
        Backend.await(() -> activity.findViewById(R.id.cardList).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.cardList);
        // Position 1 in the upcoming list is the New Year design, whose file name is what gets
        // stored.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The pick is written to the DesignPREF preferences under selecteddesign.
        assertEquals("newyear.png", RuntimeEnvironment.getApplication()
                .getSharedPreferences("DesignPREF", Context.MODE_PRIVATE).getString("selecteddesign", ""));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFailedOrUnreadableReplyStopsThePlaceholdersAndSaysSo() throws Exception {
        // Every request gets an HTML page. URLs containing motivational get status 503 and the
        // rest get a 200 whose body is not design data, so both a failed reply and an unreadable
        // reply are exercised.
        Backend.answer(exchange -> {
            byte[] page = "<html>Service Unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().toString().contains("motivational") ? 503 : 200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last placeholder going away marks the home as done with its failed loads.
        Backend.await(() -> home.findViewById(R.id.shimmer_view_container3).getVisibility() == View.GONE);
        assertEquals("Designs Not Loaded", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the list hidden rather than showing it empty.
        assertEquals(View.GONE, home.findViewById(R.id.cardList).getVisibility());

        // The motivational list gets the 503 and the general list gets the unreadable 200.
        // Resetting the toast first stops a toast from an earlier screen from satisfying the
        // check.
        for (Class<? extends Activity> list : Arrays.asList(DesignMotivationalActivity.class, DesignGeneralActivity.class)) {
            ShadowToast.reset();
            Activity activity = Robolectric.buildActivity(list).setup().get();
            Backend.await(() -> activity.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
            assertEquals("Designs Not Loaded", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Each row's title, and date where the row has one. */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // this only works while every item is on screen, as with the two-item lists here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // item_date is optional: a row layout without it gives null and contributes only the
            // title.
            TextView date = row.findViewById(R.id.item_date);
            rows.add(((TextView) row.findViewById(R.id.item_title)).getText()
                    + (date == null ? "" : " " + date.getText()));
        }
        return rows;
    }
}
