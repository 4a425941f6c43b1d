/*
 * Shows a grid of ShopTypeBean names, and each cell's text view is selected when its bean is
 * checked, so the layout's state styling marks the chosen types. The list is held by reference, so
 * a caller that toggles checked flags must notify the adapter before the cells change. Cells are
 * reused through a holder stored as the view's tag.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.ShopTypeBean;

import java.util.List;

/**
 * 营销人员
 */

public class ShopTypeGridAdapter extends BaseAdapter {

    private Context context;
    private List<ShopTypeBean> typeBeans;

    public ShopTypeGridAdapter(Context context, List<ShopTypeBean> typeBeans) {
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
        return i;
    }

    /**
     * Caches the text view so recycled cells skip the findViewById lookup.
     */
    class MyView {

        TextView textView;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyView myView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_gongzhong, null);
            myView = new MyView();
            myView.textView = view.findViewById(R.id.text);
            view.setTag(myView);
        } else {
            myView = (MyView) view.getTag();
        }
        myView.textView.setText(typeBeans.get(i).getName());
        // Both branches set selection because a recycled cell would otherwise keep the previous
        // bean's state.
        if (typeBeans.get(i).isChecked()) {
            myView.textView.setSelected(true);
        } else {
            myView.textView.setSelected(false);

        }

        return view;
    }
}
