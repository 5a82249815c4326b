/*
 * Drives the main screen, starting MainActivity fresh for each test. The tests check the category
 * list, the banner, taps that miss every row, the rate prompt that back and the menu open, and the
 * links it starts. The prompt's state is read from the my_data preferences file.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The page that both the prompt's more-apps button and the menu's more-apps item must open.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Publisher";

    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startListsTheCategoriesOfTheBundledDatabase() {
        assertEquals(Arrays.asList("Courage", "Friendship", "Patience", "Work"), Screens.rows(main.recyclerView));
    }

    @Test
    public void theBannerShowsOnceItLoads() {
        // The AdView class shown here fills every request at once, so the banner is expected to be
        // visible straight after setup.
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }

    @Test
    public void tapsBetweenOrOutsideRowsReachNoListener() {
        View first = main.recyclerView.getChildAt(0);
        View last = main.recyclerView.getChildAt(3);
        // The first tap lands half a pixel under the first row's bottom edge, just outside it; the
        // second falls 20 pixels under the last of the four rows.
        Screens.tap(main.recyclerView, 10, first.getBottom() + 0.5f);
        Screens.tap(main.recyclerView, 10, last.getBottom() + 20);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backShowsTheRatePromptUntilLaterIsChosen() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        // Choosing later stores is_show_rate as true, which the second back reads to finish
        // instead of prompting.
        assertTrue(preferences().getBoolean("is_show_rate", false));

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageAndAsksAgainOnTheNextBack() {
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_more_apps).performClick();
        assertEquals(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
        // More apps leaves the flag false, so the next back prompts again and the activity stays
        // open.
        assertFalse(preferences().getBoolean("is_show_rate", false));

        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anyRatingAnswersThePromptAndFourOrMoreOpensTheStoreListing() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(3);
        // A rating of 3 starts nothing, yet it still sets the flag and closes the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(preferences().getBoolean("is_show_rate", false));
        assertFalse(dialog.isShowing());

        // The menu opens the prompt again even though the flag is now true.
        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        ((RatingBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar)).setRating(4);
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoStoreAppTheListingOpensOnTheWeb() {
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        main.onBackPressed();
        ((RatingBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar)).setRating(5);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuRatesWhateverTheFlagAndOpensMoreAppsAndFavorites() {
        // The flag is set before the click to show that the menu item ignores the flag that back
        // obeys.
        preferences().edit().putBoolean("is_show_rate", true).commit();
        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf(main).clickMenuItem(R.id.action_more_app);
        assertEquals(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(main).clickMenuItem(R.id.action_favorite);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The private file that holds the prompt's flag; each test starts with it empty because
     * Robolectric resets app state between tests.
     */
    private SharedPreferences preferences() {
        return main.getSharedPreferences("my_data", MainActivity.MODE_PRIVATE);
    }
}
