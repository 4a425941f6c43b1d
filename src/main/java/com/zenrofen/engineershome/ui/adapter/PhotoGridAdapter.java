/*
 * Shows a read-only grid of pictures, one cell per string in data, each loaded by Glide from that
 * string. Cells are reused through a holder stored as the tag. The list is held by reference, so
 * changes the caller makes appear once the adapter is notified.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;

import java.util.List;

/**
 * 照片墙
 */

public class PhotoGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;

    public PhotoGridAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class MyView {

        ImageView imageView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyView myView;
        if (view == null) {
            // With a null parent the inflater has no parent to take layout params from, so the
            // item root's own layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, null);
            myView = new MyView();
            myView.imageView = view.findViewById(R.id.image);
            view.setTag(myView);
        } else {
            myView = (MyView) view.getTag();
        }
        // Glide cancels any load the recycled cell's image view still had before starting this
        // one.
        Glide.with(context).load(data.get(position)).into(myView.imageView);
        return view;
    }
}
