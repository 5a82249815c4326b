/*
 * Start screen: lists quote categories, opens a category's quotes on tap, and shows a banner ad
 * and a rate prompt. onCreate reads the categories table through QuoteRepository into categories,
 * binds them with MainContentAdapter and maps a tapped position back to a Category. A boolean in
 * the my_data preferences, is_show_rate, decides whether back exits or shows the rate dialog.
 * showRateDialog builds the dialog into rateDialog, and every caller shows it right after building
 * it. The options menu offers rating, the publisher's other apps, and the favorites screen.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MainContentAdapter;
import app.database.QuoteRepository;
import app.listener.OnItemClickListener;
import app.listener.RecyclerItemClickListener;
import app.model.Category;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

	/**
	 * Cached copy of the is_show_rate preference; it becomes true once the user taps later or
	 * changes the rating.
	 */
	public boolean isRated;
	/**
	 * Rebuilt on every showRateDialog call; the dialog's click handlers read this field, which is
	 * set before the dialog can be shown.
	 */
	public AlertDialog rateDialog = null;
	public SharedPreferences preferences;
	/**
	 * One editor made in onCreate and reused for each write.
	 */
	public SharedPreferences.Editor preferencesEditor;
	public RecyclerView recyclerView;

	public QuoteRepository repository;
	public List<Category> categories = new ArrayList<>();
	public AdView adView;

	

	@Override
	public void onBackPressed() {
		// Re-read from preferences on each back press so a flag saved by the dialog takes effect
		// at once.
		isRated = preferences.getBoolean("is_show_rate", false);
		if (!isRated) {
			// Until the flag is true, back does not leave the app; it builds and shows the rate
			// dialog instead.
			showRateDialog();
			rateDialog.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// MODE_PRIVATE keeps the my_data file readable only by this app.
		preferences = getSharedPreferences("my_data", MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		isRated = preferences.getBoolean("is_show_rate", false);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);


		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_toolbar);


		toolbarLayout.setTitle(getResources().getString(R.string.app_name));
		//set font for toolbar
		Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "qilla_slant.otf");
		toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
		toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
		toolbarLayout.setCollapsedTitleTypeface(typeFace);
		toolbarLayout.setExpandedTitleTypeface(typeFace);



		recyclerView = (RecyclerView) findViewById(R.id.list_content);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		repository = new QuoteRepository(this);
		ArrayList<Category> list = new ArrayList<>();
		// Query without selection or order: every category row in SQLite's default order, with id
		// in column 0 and name in column 1.
		Cursor cursor = repository.database.query("categories", null, null, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(new Category(cursor.getInt(0), cursor.getString(1)));
			}
			cursor.close();
		}
		// The list's order becomes the row order, so a tapped position indexes straight into
		// categories.
		categories = list;
		// Closing here leaves repository.database unusable; no later code in this screen queries
		// it.
		repository.helper.close();

		MainContentAdapter mainContentAdapter = new MainContentAdapter(categories, MainActivity.this);
		recyclerView.setAdapter(mainContentAdapter);

		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The adapter position picks the category; the second screen gets its id and name
				// in a bundle under the key data.
				Category category = categories.get(position);
				Intent intent = new Intent(MainActivity.this, SecondActivity.class);
				Bundle data = new Bundle();
				data.putInt("category_id", category.categoryId);
				data.putString("category_name", category.name);
				intent.putExtra("data", data);
				startActivity(intent);
			}
		}));

		String admobId = getResources().getString(R.string.app_admob_id);
		// The ads SDK is started with the app id from resources before any ad request is made.
		MobileAds.initialize(this, admobId);
		adView = findViewById(R.id.av_banner_main);
		// The banner stays hidden until onAdLoaded, so a failed or slow load leaves no empty
		// space.
		adView.setVisibility(View.GONE);
		// Padding is zero in every branch, so showing or hiding the banner never shifts the list.
		recyclerView.setPadding(0, 0, 0, 0);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				adView.setVisibility(View.GONE);
				recyclerView.setPadding(0, 0, 0, 0);
			}

			@Override
			public void onAdLoaded() {
				recyclerView.setPadding(0, 0, 0, 0);
				adView.setVisibility(View.VISIBLE);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null root is used because the dialog, not this layout, supplies the parent.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        builder.setView(dialogView);
        TextView moreApps = dialogView.findViewById(R.id.tv_more_apps);
        TextView tvLater = dialogView.findViewById(R.id.tv_later);

        RatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
                startActivity(intent);
                // Opening the developer page does not set the flag, so the prompt will still
                // appear on the next back press.
                rateDialog.cancel();
            }
        });
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later saves the flag as true, so future back presses exit normally.
                isRated = true;
                preferencesEditor.putBoolean("is_show_rate", isRated);
                // commit writes to disk synchronously, so the flag is saved before the dialog
                // closes.
                preferencesEditor.commit();
                rateDialog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only ratings of 4 or more open the store listing; any rating change still saves
                // the flag and closes the dialog.
                if (rating >= 4) {
                    try {
                        // The market: scheme needs a store app installed; without one
                        // startActivity throws ActivityNotFoundException and the web page is
                        // opened instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                }
                // Reached for every rating change, whether or not the store was opened.
                isRated = true;
                preferencesEditor.putBoolean("is_show_rate", isRated);
                preferencesEditor.commit();
                rateDialog.cancel();
            }
        });

        rateDialog = builder.create();

    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu visible.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Rate and more-apps return true to mark the item handled.
		if (id == R.id.action_rate_app) {
			showRateDialog();
			rateDialog.show();
			return true;
		} else if (id == R.id.action_more_app) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
			startActivity(intent);
			return true;
		} else if (id == R.id.action_favorite) {
			// The favorites case has no return of its own, so after starting the screen it falls
			// through to the superclass result.
			Intent intent = new Intent(MainActivity.this, FavoriteActivity.class);
			Bundle data = new Bundle();
			data.putInt("category_id", 1);
			data.putString("category_name", "Favorite");
			intent.putExtra("data", data);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
