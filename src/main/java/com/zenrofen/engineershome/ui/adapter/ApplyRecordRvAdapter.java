/*
 * Binds one application record per row. CommonAdapter inflates layoutId and calls convert for each
 * item, which copies the record's title, creation time and status text into the row's three text
 * views as given.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.ApplyRecordListData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 申请记录：申请的内容、时间和状态
 */

public class ApplyRecordRvAdapter extends CommonAdapter<ApplyRecordListData.ListBean> {

    public ApplyRecordRvAdapter(Context context, int layoutId, List<ApplyRecordListData.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ApplyRecordListData.ListBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        holder.setText(R.id.tv_status, bean.getStatus_text());
    }
}
