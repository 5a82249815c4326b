/*
 * Feeds a ViewPager one fragment per quote. getItem packs the quote's text into the fragment's
 * arguments, and ContentPageFragment reads that text back when its view is built. The fragment
 * adds the background drawable only if the preference allows it at that moment.
 */
package app.adapter;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.Quote;

import java.util.List;

import studio.zenroro.in.fall.lifequotesenglish.R;

/**
 * One page per Quote, in list order. Each page draws the background image while the default
 * preference backgroundImage is true, which it is until the user turns it off.
 */
public class ContentPagerAdapter extends FragmentStatePagerAdapter {

    public List<Quote> items;

    public ContentPagerAdapter(FragmentManager fragmentManager, List<Quote> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // The text goes in arguments rather than a field because the FragmentManager rebuilds
        // saved fragments through the no-argument constructor and gives back only their arguments.
        Bundle arguments = new Bundle();
        arguments.putString("text", items.get(position).text);
        ContentPageFragment page = new ContentPageFragment();
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class ContentPageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = (TextView) inflater.inflate(R.layout.fragment_content_page, container, false);
            page.setText(getArguments().getString("text"));
            // The preference is read each time a page view is made, so a changed value reaches
            // only pages whose views are built afresh.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("backgroundImage", true)) {
                page.setBackgroundResource(R.drawable.quote_background);
            }
            return page;
        }
    }
}
