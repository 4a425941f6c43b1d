/*
 * Fills each row from a ShopMoneyData.OrderListBean: Glide loads the head image, and name, phone,
 * price and type go into text views. The price is prefixed with a yuan sign and a space, so a
 * price of "12.50" shows as "¥ 12.50".
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.ShopMoneyData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 营销专用
 */

public class PeopleMoneyRvAdapter extends CommonAdapter<ShopMoneyData.OrderListBean> {

    /**
     * Kept for the Glide call in convert.
     */
    private Context context;

    public PeopleMoneyRvAdapter(Context context, int layoutId, List<ShopMoneyData.OrderListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ShopMoneyData.OrderListBean bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(context).load(bean.getHead_img()).into(imageView);
        holder.setText(R.id.tv_name,bean.getUser_name());
        holder.setText(R.id.tv_phone,bean.getPhone());
        holder.setText(R.id.tv_money,"¥ "+bean.getPrice());
        // The type is shown exactly as the bean returns it, with no mapping to other text.
        holder.setText(R.id.tv_type,bean.getType());
    }
}
