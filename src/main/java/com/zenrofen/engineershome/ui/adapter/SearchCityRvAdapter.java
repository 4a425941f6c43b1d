/*
 * Shows each CityData.AddressBean as one text row holding its name, in a layout chosen by the
 * caller that must contain a text view with id text.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.CityData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 城市
 */

public class SearchCityRvAdapter extends CommonAdapter<CityData.AddressBean> {


    public SearchCityRvAdapter(Context context, int layoutId, List<CityData.AddressBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityData.AddressBean addressBean, int position) {
        holder.setText(R.id.text,addressBean.getName());
    }
}
