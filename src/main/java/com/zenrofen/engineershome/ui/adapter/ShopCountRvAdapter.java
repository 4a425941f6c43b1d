/*
 * Shows each ShopCountData.OrderListBean as a count followed by 人, with the bean's title in the
 * time field. A count of 5 shows as "5人".
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.ShopCountData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 营销专用
 */

public class ShopCountRvAdapter extends CommonAdapter<ShopCountData.OrderListBean> {

    private Context context;

    public ShopCountRvAdapter(Context context, int layoutId, List<ShopCountData.OrderListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ShopCountData.OrderListBean bean, int position) {
        holder.setText(R.id.tv_num,bean.getCount()+"人");
        // The title, not a separate time value, fills the tv_time view.
        holder.setText(R.id.tv_time,bean.getTitle());
    }
}
