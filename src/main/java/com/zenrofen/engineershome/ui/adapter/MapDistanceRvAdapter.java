/*
 * Shows each distance choice as a text row whose selected state mirrors the bean's checked flag,
 * so state-based styling in the layout can mark the chosen distance. A change to which bean is
 * checked only shows once the adapter is notified.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.DistanceBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 距离选择
 */

public class MapDistanceRvAdapter extends CommonAdapter<DistanceBean> {

    public MapDistanceRvAdapter(Context context, int layoutId, List<DistanceBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DistanceBean distanceBean, int position) {
        holder.setText(R.id.text, distanceBean.getTitle());
        TextView textView = holder.getView(R.id.text);
        // Both branches set the state because rows are recycled; without the false branch a reused
        // row would keep an earlier selection.
        if (distanceBean.isChecked()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }
}
