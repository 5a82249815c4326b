/*
 * Lists the quotes of one category and opens the quote screen for a tapped row, with a banner ad
 * and an interstitial shown on leaving. onCreate reads the category id and name from the bundle
 * under the key data, loads that category's quotes through QuoteRepository, and binds them with
 * SecondContentAdapter. Both the up arrow and back go through the interstitial: if it has loaded,
 * it is shown and its close callback finishes the screen; otherwise the screen finishes at once.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SecondContentAdapter;
import app.database.QuoteRepository;
import app.listener.OnItemClickListener;
import app.listener.RecyclerItemClickListener;
import app.model.Quote;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends AppCompatActivity {
	/**
	 * Static, so these values are shared by every instance of this screen and are overwritten by
	 * each onCreate.
	 */
	public static  int categoryId;
	public static  String categoryName;

	public RecyclerView recyclerView;

	public QuoteRepository repository;
	public List<Quote> quotes = new ArrayList<>();
	public AdView adView;
	/**
	 * Loaded in onCreate and checked on leaving, so it must exist before up or back can be
	 * pressed.
	 */
	public InterstitialAd interstitialAd;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		// Reuses the start screen's layout, so the toolbar, list and banner ids match those in
		// MainActivity.
		setContentView(R.layout.activity_main);

		// The intent must carry a data bundle; only its keys have defaults, id 1 and a fixed
		// caption name.
		Bundle extra = getIntent().getBundleExtra("data");
		categoryId = extra.getInt("category_id", 1);
		categoryName = extra.getString("category_name", "Caption and Status");


		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving waits for the ad when one has loaded; its onAdClosed finishes the screen
				// instead of this handler.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					finish();
				}
			}
		});
		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_toolbar);


		toolbarLayout.setTitle(categoryName);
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
		// Loaded then closed straight away; the quotes list is the only thing kept from the
		// database.
		quotes = repository.loadByCategory(categoryId);
		Log.d("devlog", "category_id = " + categoryId);
		Log.d("devlog", "content_List = " + quotes.size());
		repository.helper.close();

		SecondContentAdapter secondContentAdapter = new SecondContentAdapter(quotes, SecondActivity.this, false);
		recyclerView.setAdapter(secondContentAdapter);

		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The quote screen gets the tapped adapter position and is_favorite false, telling
				// it the position refers to this category's list.
				Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
				Bundle data = new Bundle();
				data.putInt("current_position", position);
				data.putBoolean("is_favorite", false);
				intent.putExtra("data", data);
				startActivity(intent);
			}
		}));




		adView = findViewById(R.id.av_banner_main);
		// The banner stays hidden until onAdLoaded; a failed load leaves it hidden and the list
		// unchanged.
		adView.setVisibility(View.GONE);
		recyclerView.setPadding(0,0,0,0);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				adView.setVisibility(View.GONE);
				recyclerView.setPadding(0,0,0,0);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
				recyclerView.setPadding(0,0,0,0);
				adView.setVisibility(View.VISIBLE);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Requested up front so it has time to load before the user leaves.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_interstitial));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// The listener is set right after loadAd; closing the shown ad is what ends this screen.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Same rule as the up arrow: show the loaded ad and let its close finish the screen, or
		// finish now.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			finish();
		}
	}


}
