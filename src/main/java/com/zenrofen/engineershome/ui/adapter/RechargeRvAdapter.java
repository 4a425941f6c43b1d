/*
 * Lists the recharge durations with their prices, and marks the chosen one by showing or hiding a
 * check icon.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.PriceData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 充值时长选择
 */

public class RechargeRvAdapter extends CommonAdapter<PriceData.ListBean._$2Bean> {

    public RechargeRvAdapter(Context context, int layoutId, List<PriceData.ListBean._$2Bean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PriceData.ListBean._$2Bean priceBean, int position) {
        holder.setText(R.id.tv_title, priceBean.getTitle());
        holder.setText(R.id.tv_price, priceBean.getPrice());
        // The icon follows the bean's own flag, so code that changes the choice must update the
        // flags and refresh the adapter for the check to move.
        holder.setVisible(R.id.iv_check, priceBean.isChecked());
    }
}
