package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database shipped in assets. onCreate and onUpgrade stay empty because the
 * schema comes with the file.
 */
public class QuoteDatabaseHelper extends SQLiteOpenHelper {

	public static String DB_PATH = "";
	private static final String DB_NAME = "life_quotes_english.db";

	public QuoteDatabaseHelper(Context context) {

		super(context, DB_NAME, null, 1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// dataDir is used from API 17 on. Older releases fall back to the conventional
			// /data/data path.
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + context.getPackageName() + "/" + "databases/";
		}
		// copy the bundled database from assets on first run
		if (!new File(DB_PATH + DB_NAME).exists()) {
			// Opening and then closing creates the databases directory and an empty file, which
			// the copy then overwrites.
			getReadableDatabase();
			close();
			// Failures are only logged, so construction still succeeds.
			try {
				copyDatabase(context);
				Log.e("DataBaseHelper",
						"createDatabase database created");
			} catch (Exception mIOException) {
				Log.e("mIOException", mIOException.toString());
			}
		}
	}

	/**
	 * Reads "databases/" plus DB_NAME from assets. DB_PATH must already be set by the constructor.
	 */
	public final void copyDatabase(Context context) throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open("databases/" + DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;


		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
		// actually read.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	@Override
	public synchronized void close() {

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// do nothing
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
