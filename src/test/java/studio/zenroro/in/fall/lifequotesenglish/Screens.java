/*
 * A tap reaches the list as raw touch events, and the activity records the intent it starts.
 * follow then builds the next activity from that intent, so a test walks from the main screen to a
 * category and then to a quote, in order.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Moves through the app as a user does: taps, the up arrow, and the screens that intents open. */
final class Screens {

    private Screens() {
    }

    /** Starts the screen that the last intent of {@code from} asks for, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be followed only once; if nothing was started, the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return follow(from, screen).get();
    }

    /** Taps the middle of a row of the list. */
    static void tapRow(RecyclerView list, int row) {
        // Counts laid-out children, which match adapter positions only while the list is scrolled
        // to the top.
        View child = list.getChildAt(row);
        // For a row spanning 0 to 480 across and 100 to 200 down, the tap lands at 240, 150.
        tap(list, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
    }

    /** Taps the list at a point of its own, then lets the app settle past the double-tap time. */
    static void tap(RecyclerView list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs queued main-thread work, such as the click handler and any startActivity it posts,
        // while moving the clock forward a full second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the rows on screen, once the list is laid out. */
    static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must be a bare TextView or the cast fails; rows scrolled off screen are not
            // included.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** Clicks the toolbar's up arrow. */
    static void up(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no up arrow");
    }
}
