/*
 * Shows each SpecialData as a single picture: the row's image view receives the thumb address
 * through Glide, and no text is bound.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.SpecialData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 营销专用
 */

public class MarketRvAdapter extends CommonAdapter<SpecialData> {

    /**
     * Held for the Glide call in convert.
     */
    private Context context;

    public MarketRvAdapter(Context context, int layoutId, List<SpecialData> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, SpecialData specialData, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // Glide cancels whatever load a recycled row's image view still had before starting this
        // one, so an old picture does not land in the new row.
        Glide.with(context).load(specialData.getThumb()).into(imageView);
    }
}
