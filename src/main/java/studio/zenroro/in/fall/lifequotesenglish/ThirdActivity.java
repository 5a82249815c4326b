/*
 * Shows a swipeable pager of quotes, loaded either from the user's favorites or from the category
 * chosen in SecondActivity, and lets the user copy, share or toggle the favorite mark of the
 * visible quote. onCreate loads the list, records each quote's favorite flag by id in
 * favoriteStates, and seeds currentText, currentId and favoriteFlag from the start page. The
 * page-change listener then refreshes those three fields, so the buttons act on the quote on
 * screen. A favorite toggle updates both the map and the contents table. Back and up show a loaded
 * interstitial first and finish once it closes, and a menu item flips a stored preference and
 * rebuilds the pager adapter.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ContentPagerAdapter;
import app.database.QuoteRepository;
import app.model.Quote;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdActivity extends AppCompatActivity {

    public ViewPager pager;
    public ContentPagerAdapter adapter;
    public ImageView copyButton, favoriteButton, shareButton;
    /**
     * Maps quote id to its favorite flag (1 or 0). Pages read this map rather than their Quote
     * object, because a toggle updates the map and the database but not the Quote held in items.
     */
    public Map<Integer, Integer> favoriteStates = new HashMap<>();
    public List<Quote> items;
    public Quote currentItem;
    public int startPosition;
    public String currentText;
    /**
     * Together with currentText, these describe the page now shown. They are set in onCreate from
     * startPosition and reset by onPageSelected.
     */
    public int favoriteFlag, currentId;
    public boolean isFavoriteMode;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public SharedPreferences preferences;


    @Override
    public void onBackPressed() {
        // When the interstitial is ready, showing it replaces the back action, and the activity
        // finishes later through the onAdClosed listener set in onCreate.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        Toolbar toolbar = findViewById(R.id.toolbar_third);
        setSupportActionBar(toolbar);

        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title_third);

        // The launching intent must carry a "data" bundle, or the next line throws on null.
        Bundle bundle = this.getIntent().getBundleExtra("data");

        startPosition = bundle.getInt("current_position", 1);
        isFavoriteMode = bundle.getBoolean("is_favorite", false);
        tvTitle.setText(isFavoriteMode ? "Favorites" : SecondActivity.categoryName);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
            }
        });

        QuoteRepository repository = new QuoteRepository(this);

        if (isFavoriteMode) {
            // Both branches fill items, which backs the adapter, the favorite map and the page
            // listener alike.
            items = repository.loadFavorites(1);
        } else {
            items = repository.loadByCategory(SecondActivity.categoryId);
        }

        for (int i = 0; i < items.size(); i++) {
            currentItem = items.get(i);
            favoriteStates.put(currentItem.quoteId, currentItem.favorite);
        }

        // The repository is closed after loading, and each favorite toggle opens a fresh one.
        repository.helper.close();

        // SharedPreferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        pager = findViewById(R.id.pager);

        adapter = new ContentPagerAdapter(getSupportFragmentManager(), items);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition);
        // Keeps three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);

        copyButton = findViewById(R.id.img_copy);
        favoriteButton = findViewById(R.id.img_favorite);
        shareButton = findViewById(R.id.img_share);

        // The page-change listener is registered only later, so the initial setCurrentItem does
        // not fill these fields; they are copied from the start quote by hand.
        currentItem = items.get(startPosition);

        currentText = currentItem.text;
        favoriteFlag = currentItem.favorite;
        currentId = currentItem.quoteId;

        favoriteButton.setImageResource(favoriteFlag == 1 ? R.drawable.ic_favorite_black_24dp
                : R.drawable.ic_favorite_border_black_24dp);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("Copied ", currentText);
                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips 1 to 0 and any other value to 1, so a flag of 0 becomes 1.
                if (favoriteFlag == 1) {
                    favoriteFlag = 0;
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    Toast.makeText(getApplicationContext(), "Removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteFlag = 1;
                    favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                    Toast.makeText(getApplicationContext(), "Added to Favorites", Toast.LENGTH_SHORT).show();
                }

                // Updating the map lets the icon stay correct when the user swipes away and back,
                // since onPageSelected reads from it.
                favoriteStates.put(currentId, favoriteFlag);

                QuoteRepository repository = new QuoteRepository(ThirdActivity.this);
                ContentValues values = new ContentValues();
                values.put("favorite", favoriteFlag);
                // Sets the favorite column of the contents row whose id equals currentId, so the
                // change persists for later loads.
                repository.database.update("contents", values, "id = " + currentId, null);
                repository.helper.close();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // create an intent to tell Android the action we want to perform.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, currentText);
                sharingIntent.setType("text/plain");
                // The chooser's title is the quote text itself.
                startActivity(Intent.createChooser(sharingIntent, currentText));
            }
        });

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentText = items.get(position).text;
                currentId = items.get(position).quoteId;
                // Every id in items was put into the map in onCreate, so the unboxing here finds a
                // value for any page.
                favoriteFlag = favoriteStates.get(currentId);

                if (favoriteFlag == 1) {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
        };

        // register the page change listener on the pager
        pager.addOnPageChangeListener(pageChangeListener);

        // The banner stays hidden through GONE until onAdLoaded shows it, and it is hidden again
        // when the ad closes.
        adView = (AdView) findViewById(R.id.av_banner_second);

        // hide banner until loaded
        adView.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // interstitialAd is first assigned here, at the end of onCreate, and onBackPressed and the
        // toolbar listener both dereference it.
        interstitialAd = new InterstitialAd(ThirdActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_interstitial));

        AdRequest adInterstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adInterstitialRequest);

        // Once onAdClosed() is called the activity finishes. This is how back and up leave the screen
        // after show() has been called instead of finish().
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    /**
     * Rebuilds the adapter over the same items so every page is recreated, for example after the
     * background-image preference flips. The pager position is saved first and restored
     * afterwards.
     */
    public void refreshAdapter() {
        // Keep a reference to current position
        int currentPosition = pager.getCurrentItem();

        // Recreate the adapter
        adapter = new ContentPagerAdapter(getSupportFragmentManager(), items);
        pager.setAdapter(adapter);

        // Refresh the adapter
        pager.getAdapter().notifyDataSetChanged();

        // Set back the current position which is lost after setAdapter()
        pager.setCurrentItem(currentPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.third, menu);

        // set checked state

        if (preferences.getBoolean("backgroundImage", true)) {
            // The preference defaults to true, so the item starts checked when the key was never
            // written.
            menu.findItem(R.id.action_background_image).setChecked(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_background_image) {
            // This read uses the same default of true as onCreateOptionsMenu, so the first toggle
            // stores false.
            boolean backgroundImage = !preferences.getBoolean("backgroundImage", true);
            // commit writes synchronously, so the new value is stored before refreshAdapter
            // recreates the pages.
            preferences.edit().putBoolean("backgroundImage", backgroundImage).commit();
            item.setChecked(backgroundImage);
            refreshAdapter();
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
