/*
 * Reads quotes from the bundled SQLite database as Quote lists. The constructor builds a
 * QuoteDatabaseHelper, which copies the asset database into place when it is absent, and opens the
 * database at once. Each load method queries the contents table and maps every row into a Quote.
 * Callers load first and then call helper.close(), after which database can no longer be queried.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Quote;

import java.util.ArrayList;

public class QuoteRepository {

	public Context context;
	public QuoteDatabaseHelper helper;
	public SQLiteDatabase database;

	public  QuoteRepository(Context _context) {
		context = _context;
		helper = new QuoteDatabaseHelper(_context);
		database =  helper.getWritableDatabase();
	}

	public ArrayList<Quote> loadByCategory(int catId) {
		ArrayList<Quote> list = new ArrayList<>();
		// The id goes in as a bound argument, so catId 3 gives args {"3"} and SQLite compares it
		// with category_id.
		String selection = "category_id" + " = ?";
		String[] selectionArgs = { "" + catId };

		// Null columns returns every column in table order, and the Quote mapping below relies on
		// that order: id, text, category, favorite. No ORDER BY is given here.
		Cursor _cursor = database.query("contents", null,
				selection, selectionArgs, null, null, null);

		if (_cursor != null) {
			while (_cursor.moveToNext()) {
				list.add(new Quote(_cursor.getInt(0), _cursor.getString(1), _cursor.getInt(2), _cursor.getInt(3)));
			}
			_cursor.close();
		}

		// An empty result gives an empty list, never null.
		return list;
	}

	public ArrayList<Quote> loadFavorites(int isLike) {
		ArrayList<Quote> list = new ArrayList<>();
		String selection = "favorite = ?";
		// Called with 1 for favorites; isLike 1 gives args {"1"}.
		String[] selectionArgs = { "" + isLike };

		// Sorted by id ascending so positions stay stable between loads.
		Cursor _cursor = database.query("contents", null,
				selection, selectionArgs, null, null, "id ASC");

		if (_cursor != null) {
			while (_cursor.moveToNext()) {
				list.add(new Quote(_cursor.getInt(0), _cursor.getString(1), _cursor.getInt(2), _cursor.getInt(3)));
			}
			_cursor.close();
		}

		return list;
	}
}
