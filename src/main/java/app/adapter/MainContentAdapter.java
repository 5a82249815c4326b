/*
 * Shows each Category's name as one row of a RecyclerView list. RecyclerView calls
 * onCreateViewHolder to inflate a row and keep its TextView in a MainContentHolder. It then calls
 * onBindViewHolder to fill that holder for a position, and getItemCount to learn how many rows
 * exist; the last two read the same items list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;

import java.util.List;

import studio.zenroro.in.fall.lifequotesenglish.R;

public class MainContentAdapter extends RecyclerView.Adapter<MainContentAdapter.MainContentHolder> {

    /**
     * Held by reference, not copied, so the rows follow this list's size and order.
     */
    public List<Category> items;

    public MainContentAdapter(List<Category> items, Context context) {
        this.items = items;
    }

    @Override
    public MainContentAdapter.MainContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are resolved against it.
        View mainContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_in_main_recyclerview, parent, false);
        return new MainContentHolder(mainContentView);
    }

    @Override
    public void onBindViewHolder(MainContentHolder holder, int position) {
        Category item = items.get(position);
        holder.contentView.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MainContentHolder extends RecyclerView.ViewHolder {

        public TextView contentView;

        public MainContentHolder(View view) {
            super(view);
            // Looked up once here so binding a recycled row needs no view search.
            contentView = (TextView) view.findViewById(R.id.content_main);
        }
    }
}
