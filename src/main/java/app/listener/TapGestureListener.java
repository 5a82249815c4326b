package app.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Marks a single tap: returning true from onSingleTapUp makes GestureDetector.onTouchEvent return
 * true on that tap's up event.
 */
public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

	public TapGestureListener(RecyclerItemClickListener recyclerItemClickListener) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
