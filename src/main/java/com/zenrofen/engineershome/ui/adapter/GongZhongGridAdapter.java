/*
 * Backs a grid of worker types over a list the screen also changes. getView reuses recycled cells
 * through a MyView holder kept in the tag, then sets the type name and marks the cell selected
 * when its bean is checked.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;

import java.util.List;

/**
 * 工种选择
 */

public class GongZhongGridAdapter extends BaseAdapter {

    private Context context;
    private List<WorkerTypeBean> typeBeans;

    /**
     * The list is kept by reference; the screen toggles isChecked on it and then redraws the grid.
     */
    public GongZhongGridAdapter(Context context, List<WorkerTypeBean> typeBeans) {
        this.context = context;
        this.typeBeans = typeBeans;
    }

    @Override
    public int getCount() {
        return typeBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return typeBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    class MyView {

        TextView textView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyView myView;
        // A cell is inflated and its TextView cached in the tag only when no recycled view is
        // passed in; later binds read the cached view and skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_gongzhong, viewGroup, false);
            myView = new MyView();
            myView.textView = view.findViewById(R.id.text);
            view.setTag(myView);
        } else {
            myView = (MyView) view.getTag();
        }
        myView.textView.setText(typeBeans.get(i).getType_name());
        // Selection is set on every bind, true or false, so a recycled cell never keeps the
        // previous item's state.
        myView.textView.setSelected(typeBeans.get(i).isChecked());
        return view;
    }
}
