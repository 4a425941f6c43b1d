/*
 * Lists recharge options, each showing a count with the 次 suffix, a price, and a check icon
 * visible only when that option's checked flag is set. Times 10 with price "99" shows as "10次" and
 * "99".
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.PriceData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 充值次数选择
 */

public class RechargeTimesRvAdapter extends CommonAdapter<PriceData.ListBean._$1Bean> {

    private Context context;

    public RechargeTimesRvAdapter(Context context, int layoutId, List<PriceData.ListBean._$1Bean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, PriceData.ListBean._$1Bean priceBean, int position) {
        holder.setText(R.id.tv_title,priceBean.getTimes()+"次");
        holder.setText(R.id.tv_price,priceBean.getPrice());
        // Both branches set visibility because rows are recycled, and a reused row would otherwise
        // keep the last icon state.
        if(priceBean.isChecked()){
            holder.setVisible(R.id.iv_check,true);

        }else{
            holder.setVisible(R.id.iv_check,false);
        }
    }
}
