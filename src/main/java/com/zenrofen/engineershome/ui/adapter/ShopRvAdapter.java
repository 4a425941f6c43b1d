/*
 * Fills each shop row from a ShopBean: Glide loads the shop image into the image view, and the
 * shop's name and intro go into tv_name and tv_intro. The row layout comes from the caller and
 * must hold those three ids.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 商店列表
 */

public class ShopRvAdapter extends CommonAdapter<ShopBean> {

    /**
     * Kept for the Glide call in convert.
     */
    private Context context;

    public ShopRvAdapter(Context context, int layoutId, List<ShopBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ShopBean shopBean, int position) {
        ImageView imageView = holder.getView(R.id.image);
        Glide.with(context).load(shopBean.getShop_image()).into(imageView);
        holder.setText(R.id.tv_name,shopBean.getShop_name());
        holder.setText(R.id.tv_intro,shopBean.getShop_intro());

    }
}
