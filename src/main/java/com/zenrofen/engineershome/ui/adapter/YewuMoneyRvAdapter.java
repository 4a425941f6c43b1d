/*
 * Fills one shop row: Glide loads the shop image into the head view, and the name, the phone and
 * the sum are shown, with the sum after a yuan sign.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.YewuData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YewuMoneyRvAdapter extends CommonAdapter<YewuData.ShopListBean> {

    private Context context;

    private int type;

    public YewuMoneyRvAdapter(Context context, int layoutId, List<YewuData.ShopListBean> datas, int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, YewuData.ShopListBean data, int position) {
        ImageView headIv = holder.getView(R.id.iv_head);
        // Glide.with(context) ties the image request to that context's lifecycle, and into()
        // replaces any earlier load on the same recycled view.
        Glide.with(context).load(data.getShop_images()).into(headIv);
        holder.setText(R.id.tv_name, data.getShop_name());
        holder.setText(R.id.tv_phone, data.getPhone());
        // The sum is appended after "¥ ", so a sum of 12.5 shows as "¥ 12.5".
        holder.setText(R.id.tv_money, "¥ " + data.getSum());
    }
}
