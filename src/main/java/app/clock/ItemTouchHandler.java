package app.clock;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns RecyclerView touches into item callbacks. Taps arrive through interception, long presses
 * through the gesture detector's own callback.
 */
public class ItemTouchHandler implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Intercepts only when a child lies under the touch, a listener is set, and the detector
        // reports the event.
        if (child == null || this.listener == null || !this.gestureDetector.onTouchEvent(motionEvent)) {
            return false;
        }
        int position;
        ItemClickListener itemClickListener = this.listener;
        // A child without a holder reports position -1.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (holder != null) {
            position = holder.getAdapterPosition();
        } else {
            position = -1;
        }
        itemClickListener.onItemClick(child, position);
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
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
                    ItemClickListener itemClickListener = ItemTouchHandler.this.listener;
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    if (holder != null) {
                        position = holder.getAdapterPosition();
                    } else {
                        position = -1;
                    }
                    itemClickListener.onItemLongClick(child, position);
                }
            }
        });
    }
}
