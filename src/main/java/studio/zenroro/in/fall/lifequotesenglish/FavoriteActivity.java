/*
 * Lists the quotes whose favorite flag is 1 and opens the quote screen when one is tapped.
 * onCreate sets up the toolbar, title font and an empty vertical list. onResume then loads the
 * data, so it always runs after the views exist. Because loading happens on every resume, the list
 * is re-read from the database each time the screen comes back to the front.
 */
package studio.zenroro.in.fall.lifequotesenglish;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SecondContentAdapter;
import app.database.QuoteRepository;
import app.listener.OnItemClickListener;
import app.listener.RecyclerItemClickListener;
import app.model.Quote;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

	public RecyclerView recyclerView;

	public QuoteRepository repository;
	public List<Quote> quotes = new ArrayList<>();

	private RecyclerItemClickListener itemClickListener;

	@Override
	public void onResume() {
		super.onResume();
		// A new repository each resume; it is closed right after loading, so none stays open while
		// the screen is idle.
		repository = new QuoteRepository(this);
		quotes = repository.loadFavorites(1);
		repository.helper.close();

		// A fresh adapter replaces the old one on each resume, so the rows always match the list
		// just loaded.
		SecondContentAdapter secondContentAdapter = new SecondContentAdapter(quotes, FavoriteActivity.this, true);
		recyclerView.setAdapter(secondContentAdapter);

		// register the click listener only once, onResume runs again after each return
		if (itemClickListener == null) {
			itemClickListener = new RecyclerItemClickListener(this, new OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The quote screen receives the tapped adapter position and is_favorite true
					// inside a bundle under the key data, so it knows which list the position
					// refers to.
					Intent intent = new Intent(FavoriteActivity.this, ThirdActivity.class);
					Bundle data = new Bundle();
					data.putInt("current_position", position);
					data.putBoolean("is_favorite", true);
					intent.putExtra("data", data);
					startActivity(intent);

				}
			});
			recyclerView.addOnItemTouchListener(itemClickListener);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lays the content out behind the status bar; the stable flag keeps insets from shifting
		// when the bars show or hide.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		setContentView(R.layout.activity_favorite);
		Toolbar toolbar = findViewById(R.id.toolbar_favorite);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The toolbar's up arrow just closes this screen, returning to whatever started it.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		getSupportActionBar().setTitle("Favorites");

		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_toolbar_favorite);
		toolbarLayout.setTitle("Favorites");

		//set font for toolbar
		Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "qilla_slant.otf");
		// The appearance styles are set before the typefaces so the custom font is not reset by
		// the style.
		toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
		toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
		toolbarLayout.setCollapsedTitleTypeface(typeFace);
		toolbarLayout.setExpandedTitleTypeface(typeFace);

		recyclerView = (RecyclerView) findViewById(R.id.list_content_favorite);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		// Fixed size lets RecyclerView skip re-measuring itself when the adapter is swapped in
		// onResume.
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
	}
}
