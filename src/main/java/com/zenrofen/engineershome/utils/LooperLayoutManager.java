package com.zenrofen.engineershome.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal layout of the items side by side. With looping enabled the first item follows
 * the last one again, so the row scrolls endlessly either way; the adapter keeps its real count.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        for (int i = 0; i < getItemCount() && left < getWidth(); i++) {
            left = addItem(recycler, i, left, true);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int travel = dx > 0 ? fillEnd(dx, recycler) : fillStart(dx, recycler);
        offsetChildrenHorizontal(-travel);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return travel;
    }

    /**
     * Adds items after the last one until the row, moved by dx, is filled (stopping at an item
     * without width); returns how far the row may move.
     */
    private int fillEnd(int dx, RecyclerView.Recycler recycler) {
        View last = getChildAt(getChildCount() - 1);
        while (getDecoratedRight(last) - dx < getWidth()) {
            int next = getPosition(last) + 1;
            if (next >= getItemCount()) {
                if (!looperEnable) {
                    return Math.max(0, Math.min(dx, getDecoratedRight(last) - getWidth()));
                }
                next = 0;
            }
            if (addItem(recycler, next, getDecoratedRight(last), true) == getDecoratedRight(last)) {
                break;
            }
            last = getChildAt(getChildCount() - 1);
        }
        return dx;
    }

    private int fillStart(int dx, RecyclerView.Recycler recycler) {
        View first = getChildAt(0);
        while (getDecoratedLeft(first) - dx > 0) {
            int previous = getPosition(first) - 1;
            if (previous < 0) {
                if (!looperEnable) {
                    return Math.min(0, Math.max(dx, getDecoratedLeft(first)));
                }
                previous = getItemCount() - 1;
            }
            if (addItem(recycler, previous, getDecoratedLeft(first), false) == getDecoratedLeft(first)) {
                break;
            }
            first = getChildAt(0);
        }
        return dx;
    }

    /**
     * Lays item position out beside edge: starting there when atEnd, else ending there.
     * Returns its far edge.
     */
    private int addItem(RecyclerView.Recycler recycler, int position, int edge, boolean atEnd) {
        View child = recycler.getViewForPosition(position);
        if (atEnd) {
            addView(child);
        } else {
            addView(child, 0);
        }
        measureChildWithMargins(child, 0, 0);
        int width = getDecoratedMeasuredWidth(child);
        int left = atEnd ? edge : edge - width;
        layoutDecorated(child, left, 0, left + width, getDecoratedMeasuredHeight(child));
        return atEnd ? left + width : left;
    }
}
