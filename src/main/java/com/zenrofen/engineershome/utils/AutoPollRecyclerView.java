package com.zenrofen.engineershome.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, once started, scrolls itself sideways by a small step every few
 * milliseconds until stop() or until it leaves the window.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY = 16;
    private static final int STEP = 2;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            scrollBy(STEP, 0);
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starting again (each header load does) restarts the one polling loop, it does not add one.
     */
    public void start() {
        stop();
        postDelayed(poll, DELAY);
    }

    public void stop() {
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
