/*
 * Checks the favorites screen reached from the main menu. Setup marks quotes 9 and 2 as favorites
 * directly in the database, then opens the screen by following the menu's intent. The tests read
 * the screen's title and rows, open a row and unmark it there, and use the up arrow.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.widget.TextView;

import app.database.QuoteRepository;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private ActivityController<FavoriteActivity> controller;
    private FavoriteActivity favorites;

    @Before
    public void openFromTheMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuoteRepository repository = new QuoteRepository(main);
        ContentValues favorite = new ContentValues();
        favorite.put("favorite", 1);
        // The rows are written before the favorites screen first queries them, so they show on its
        // first load.
        repository.database.update("contents", favorite, "id IN (9, 2)", null);
        // Releases this test's connection before the app opens its own.
        repository.helper.close();

        shadowOf(main).clickMenuItem(R.id.action_favorite);
        controller = Screens.follow(main, FavoriteActivity.class);
        favorites = controller.get();
    }

    @Test
    public void listsTheFavoritesInIdOrderUnderFavorites() {
        assertEquals("Favorites", ((CollapsingToolbarLayout) favorites.findViewById(R.id.collapsing_toolbar_favorite)).getTitle());
        // Id 2 comes first although 9 was named first in the update, which makes this a real order
        // check.
        assertEquals(Arrays.asList(
                "A good friend remembers the song in your heart when you forget the words.",
                "Speak up once, and the second time is easier."), Screens.rows(favorites.recyclerView));
    }

    @Test
    public void aRowOpensTheQuoteInFavoritesModeAndTheListReloadsOnReturn() {
        Screens.tapRow(favorites.recyclerView, 1);
        ThirdActivity quote = Screens.open(favorites, ThirdActivity.class);
        assertEquals("Favorites", ((TextView) quote.findViewById(R.id.toolbar_title_third)).getText().toString());
        assertEquals("Speak up once, and the second time is easier.", quote.currentText);

        quote.favoriteButton.performClick();
        // Pausing and resuming stand for coming back from the quote screen; the row unmarked there
        // must then be gone, leaving only id 2.
        controller.pause().resume();
        assertEquals(Collections.singletonList("A good friend remembers the song in your heart when you forget the words."),
                Screens.rows(favorites.recyclerView));
    }

    @Test
    public void upClosesTheScreen() {
        Screens.up(favorites.findViewById(R.id.toolbar_favorite));
        assertTrue(favorites.isFinishing());
    }
}
