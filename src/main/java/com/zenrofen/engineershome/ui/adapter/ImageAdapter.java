/*
 * Binds a list of image address strings to a carousel. Each page is a full-size, center-cropped
 * ImageView built in code, and Glide loads that page's string into it.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图
 */

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    private Context context;

    /**
     * The list goes to the banner base class, which hands each entry to onBindView; the context is
     * kept only for the Glide call.
     */
    public ImageAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout file is used: the view is built here and sized to fill the page, and the
        // holder treats this item view as its ImageView.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Glide.with(context).load(data).into(holder.imageView);
    }

    /**
     * Keeps a typed reference to the same view passed to the base holder, so binding needs no
     * lookup or cast.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
