/*
 * Before each test, opens the second category row, Friendship, from a fresh main screen. The tests
 * check the title and the quote list, that a tapped quote opens the pager at its position, how
 * back and up treat the interstitial, and the banner.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private SecondActivity category;

    @Before
    public void openFriendship() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapRow(main.recyclerView, 1);
        category = Screens.open(main, SecondActivity.class);
    }

    @Test
    public void tappingACategoryListsItsQuotesInDatabaseOrderUnderItsName() {
        assertEquals("Friendship", ((CollapsingToolbarLayout) category.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals(Arrays.asList(
                "A good friend remembers the song in your heart when you forget the words.",
                "Friends are the family we pick on the way.",
                "Shared bread tastes better than a feast alone."), Screens.rows(category.recyclerView));
    }

    @Test
    public void tappingAQuoteOpensTheQuoteScreenAtThatQuote() {
        Screens.tapRow(category.recyclerView, 2);
        ThirdActivity quote = Screens.open(category, ThirdActivity.class);
        assertEquals("Friendship", ((TextView) quote.findViewById(R.id.toolbar_title_third)).getText().toString());
        // The pager holds every quote of the category, 3 here, and starts at the tapped row's
        // position, 2.
        assertEquals(3, quote.pager.getAdapter().getCount());
        assertEquals(2, quote.pager.getCurrentItem());
        assertEquals("Shared bread tastes better than a feast alone.", quote.currentText);
    }

    @Test
    public void backShowsTheLoadedInterstitialAndClosesWhenItIsClosed() {
        // InterstitialAd as shown here is marked loaded as soon as it is requested, and showing it
        // clears that mark and reports it closed at once.
        category.onBackPressed();
        // Not being loaded afterwards shows the ad was shown; finishing shows that closing the ad
        // ends the screen.
        assertFalse(category.interstitialAd.isLoaded());
        assertTrue(category.isFinishing());
    }

    @Test
    public void upWithNoInterstitialLoadedClosesAtOnce() {
        // A fresh instance was never asked to load, so up finds nothing to show.
        category.interstitialAd = new InterstitialAd(category);
        Screens.up(category.findViewById(R.id.toolbar));
        assertTrue(category.isFinishing());
    }

    @Test
    public void theBannerShowsOnceLoaded() {
        assertEquals(View.VISIBLE, category.adView.getVisibility());
    }
}
