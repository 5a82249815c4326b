/*
 * Callback for a tap on one RecyclerView row, given the row view and its adapter position.
 */
package app.listener;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
