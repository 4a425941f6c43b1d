/*
 * Fills each row from a PeopleMoneyData.ShopListBean: Glide loads the shop image into iv_head, and
 * shop name, phone and sum go into text views. The sum is prefixed with the yuan sign and a space.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.PeopleMoneyData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 营销专用
 */

public class ShopMoneyRvAdapter extends CommonAdapter<PeopleMoneyData.ShopListBean> {

    /**
     * Kept for the Glide call in convert.
     */
    private Context context;

    public ShopMoneyRvAdapter(Context context, int layoutId, List<PeopleMoneyData.ShopListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, PeopleMoneyData.ShopListBean bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(context).load(bean.getShop_images()).into(imageView);
        holder.setText(R.id.tv_name,bean.getShop_name());
        holder.setText(R.id.tv_phone,bean.getPhone());
        // A sum of 300 shows as "¥ 300".
        holder.setText(R.id.tv_money,"¥ "+bean.getSum());
    }
}
