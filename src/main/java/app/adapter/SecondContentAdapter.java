/*
 * Shows each Quote's text as one row of a RecyclerView list, built the same way as the category
 * list. A holder caches the row's TextView when it is inflated, and binding copies
 * items.get(position).text into it. getItemCount and binding both read the one items list, so both
 * stay in step with it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Quote;

import java.util.List;

import studio.zenroro.in.fall.lifequotesenglish.R;

public class SecondContentAdapter extends RecyclerView.Adapter<SecondContentAdapter.SecondContentHolder>{
	/**
	 * Held by reference, not copied; the row count is this list's size at each call.
	 */
	public List<Quote> items;

	public SecondContentAdapter(List<Quote> items, Context context, boolean isFavoriteList) {
		this.items = items;
	}

	@Override
	public SecondContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches rows itself.
		View secondContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_in_second_recyclerview, parent, false);
		return new SecondContentHolder(secondContentView);
	}

	@Override
	public void onBindViewHolder(SecondContentHolder holder, int position) {
		Quote item = items.get(position);
		holder.contentView.setText(item.text);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class SecondContentHolder extends RecyclerView.ViewHolder{

		public TextView contentView;

		public SecondContentHolder(View view) {
			super(view);
			contentView = (TextView) view.findViewById(R.id.content_second);
		}
	}
}
