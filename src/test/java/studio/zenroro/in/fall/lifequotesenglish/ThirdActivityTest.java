/*
 * Tests the single-quote pager, reached as a user would through the main screen, Friendship and
 * its first quote, so the pager starts on id 2. Each test drives the copy, share or favorite
 * button, the background menu item or the interstitial. It then reads the result back from the
 * clipboard, the started intent, the button's drawable resource, the toast text or the contents
 * table, which it reads through a repository of its own.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.database.QuoteRepository;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {

    /**
     * Quote id 2, the first Friendship row.
     */
    private static final String FIRST = "A good friend remembers the song in your heart when you forget the words.";
    /**
     * Quote id 6, the second Friendship row.
     */
    private static final String SECOND = "Friends are the family we pick on the way.";

    private ThirdActivity quote;

    @Before
    public void openTheFirstFriendshipQuote() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapRow(main.recyclerView, 1);
        SecondActivity category = Screens.open(main, SecondActivity.class);
        Screens.tapRow(category.recyclerView, 0);
        quote = Screens.open(category, ThirdActivity.class);
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        quote.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) quote.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheQuoteAsPlainText() {
        quote.shareButton.performClick();
        Intent chooser = shadowOf(quote).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The plain-text send intent sits inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(FIRST, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favoriteFlipsTheButtonAndTheDatabaseRow() {
        quote.favoriteButton.performClick();
        // getCreatedFromResId tells which drawable resource the button now shows; the filled icon
        // marks a favorite.
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(quote.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favoriteColumn(2));

        quote.favoriteButton.performClick();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(quote.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favoriteColumn(2));
    }

    @Test
    public void afterPagingTheActionsFollowTheQuoteOnScreen() {
        quote.favoriteButton.performClick();
        // Paging alone must redraw the button: SECOND is not a favorite, so it shows the border
        // icon even though FIRST was just marked.
        quote.pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(quote.favoriteButton.getDrawable()).getCreatedFromResId());
        quote.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) quote.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SECOND, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        quote.favoriteButton.performClick();
        // The second favorite click lands on id 6, the quote now on screen, not on id 2.
        assertEquals(1, favoriteColumn(6));

        quote.pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(quote.favoriteButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theBackgroundImageItemFlipsThePreferenceAndRedrawsThePages() {
        quote.pager.setCurrentItem(1);
        // Lets the pager create the pages around the new position before the menu and the page
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) quote.findViewById(R.id.toolbar_third)).getMenu();
        assertTrue(menu.findItem(R.id.action_background_image).isChecked());
        assertNotNull(page(SECOND).getBackground());

        menu.performIdentifierAction(R.id.action_background_image, 0);
        // Read with a default of true, so only a stored false can pass; the later check uses false
        // as its default for the same reason.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(quote).getBoolean("backgroundImage", true));
        assertFalse(menu.findItem(R.id.action_background_image).isChecked());
        assertEquals(1, quote.pager.getCurrentItem());
        assertEquals(SECOND, quote.currentText);
        // The page view for SECOND was rebuilt without its background, so the preference is read
        // again each time a fragment view is made.
        assertNull(page(SECOND).getBackground());

        menu.performIdentifierAction(R.id.action_background_image, 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(quote).getBoolean("backgroundImage", false));
        assertNotNull(page(SECOND).getBackground());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndClosesWhenItIsClosed() {
        quote.onBackPressed();
        assertFalse(quote.interstitialAd.isLoaded());
        assertTrue(quote.isFinishing());
    }

    @Test
    public void backAndUpWithNoInterstitialLoadedClose() {
        quote.interstitialAd = new InterstitialAd(quote);
        // Up with nothing loaded finishes without waiting for an ad.
        Screens.up(quote.findViewById(R.id.toolbar_third));
        assertTrue(quote.isFinishing());

        // A second activity from the same intent is needed because the first is already finishing
        // and cannot test back.
        ThirdActivity other = Robolectric.buildActivity(ThirdActivity.class, quote.getIntent()).setup().get();
        other.interstitialAd = new InterstitialAd(other);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theBannerShowsOnceLoaded() {
        assertEquals(View.VISIBLE, quote.adView.getVisibility());
    }

    private View page(String text) {
        // Runs pending work so that the pager's page views exist.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages as children, in no set order, so the page is
        // found by its text rather than by an index.
        for (int i = 0; i < quote.pager.getChildCount(); i++) {
            View page = quote.pager.getChildAt(i);
            if (text.equals(((TextView) page).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + text);
    }

    private int favoriteColumn(int id) {
        QuoteRepository repository = new QuoteRepository(quote);
        // The id is passed as a string bind argument; an id with no row makes getInt throw,
        // because moveToFirst then returns false.
        try (Cursor row = repository.database.rawQuery("SELECT favorite FROM contents WHERE id = ?", new String[] {"" + id})) {
            row.moveToFirst();
            return row.getInt(0);
        } finally {
            // Closed in finally so each lookup releases its connection even when the read fails.
            repository.helper.close();
        }
    }
}
