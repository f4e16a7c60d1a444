/*
 * Turns touches on a RecyclerView into item click and long-click callbacks that carry the touched
 * child and its adapter position. Taps are detected while intercepting, through a gesture detector
 * whose single-tap-up handler accepts the tap. Long presses come from the same detector's
 * long-press callback.
 */
package app.clock;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHandler implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    /**
     * A null listener disables both the click and the long-click callbacks.
     */
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Events reach the detector only when a child is under the finger and a listener is set.
        // The detector returns true on the up event of a tap, because onSingleTapUp returns true,
        // and only then is the click reported and the event intercepted.
        if (child == null || this.listener == null || !this.gestureDetector.onTouchEvent(motionEvent)) {
            return false;
        }
        int position;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (holder != null) {
            // getAdapterPosition can itself return -1 while the adapter is being updated.
            position = holder.getAdapterPosition();
        } else {
            position = -1;
        }
        this.listener.onItemClick(child, position);
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public ItemTouchHandler(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                int position;
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && ItemTouchHandler.this.listener != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    if (holder != null) {
                        position = holder.getAdapterPosition();
                    } else {
                        position = -1;
                    }
                    ItemTouchHandler.this.listener.onItemLongClick(child, position);
                }
            }
        });
    }
}
