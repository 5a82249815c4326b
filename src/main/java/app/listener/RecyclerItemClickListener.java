/*
 * Turns single taps on RecyclerView rows into OnItemClickListener calls without taking over
 * scrolling. Each intercepted touch event is hit-tested against the visible children. When a child
 * is under it, the event goes to a GestureDetector whose TapGestureListener reports true on a
 * single tap up. Only then is the listener called with that child's adapter position.
 */
package app.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector= new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // find the topmost child under the touch point, taking its translation into account
        View childView = null;
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            childView = rv.getChildAt(i);
            float translationX = childView.getTranslationX();
            float translationY = childView.getTranslationY();
            // Bounds include translation, so a child with left 0, right 1080 and translationX 100
            // covers x from 100 to 1180, and a touch at 1150 hits it.
            if (x >= childView.getLeft() + translationX &&
                    x <= childView.getRight() + translationX &&
                    y >= childView.getTop() + translationY &&
                    y <= childView.getBottom() + translationY) {
                break;
            }
            childView = null;
        }
        // Short-circuit order means the detector only sees events that land on a child while a
        // listener is set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(childView);
            // Position is -1 when no holder is found, so the callback must allow for it.
            listener.onItemClick(childView, holder != null ? holder.getAdapterPosition() : -1);
        }
        // Returning false never claims the gesture, so RecyclerView still scrolls and flings
        // normally.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
