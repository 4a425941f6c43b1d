/*
 * Shows each hot search keyword as the text of one row; the row layout is passed in and must
 * contain the R.id.text view.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页热门搜索
 */

public class HomeHotRvAdapter extends CommonAdapter<String> {

    public HomeHotRvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String keyword, int position) {
        holder.setText(R.id.text, keyword);
    }
}
