/*
 * Shows each skill label string in the row's text view with id text; WorkerRvAdapter builds one of
 * these for the nested list inside each worker row.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 技能标签
 */

public class WorkerLabelRvAdapter extends CommonAdapter<String> {

    public WorkerLabelRvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String label, int position) {
        holder.setText(R.id.text,label);
    }
}
