/*
 * Two repositories over the same app context stand for two starts. The first reads the bundled
 * data and flags quote 4 as a favorite, and the second must still see that flag, which a fresh
 * copy of the bundled file would have lost.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import app.database.QuoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuoteDatabaseHelperTest {

    @Test
    public void theFirstStartCopiesTheBundledDatabaseAndALaterStartKeepsTheCopy() {
        Context context = RuntimeEnvironment.getApplication();
        QuoteRepository first = new QuoteRepository(context);
        assertEquals(3, first.loadByCategory(4).size());
        ContentValues favorite = new ContentValues();
        favorite.put("favorite", 1);
        first.database.update("contents", favorite, "id = ?", new String[] {"4"});
        // Closing here ends the first start before the second opens.
        first.helper.close();

        QuoteRepository later = new QuoteRepository(context);
        assertEquals("Small tasks done daily build tall houses.", later.loadFavorites(1).get(0).text);
        assertEquals(11, later.loadFavorites(0).size());
    }
}
