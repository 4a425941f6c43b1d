/*
 * Fills each cell of the home grid with a tab's name and icon, reusing recycled cell views through
 * a holder kept in the view's tag, so the child lookups run only when a cell is first inflated.
 * The icon comes from the tab's server address when it has one, otherwise from its local icon.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.fragment.HomeFragment;

import java.util.List;

/**
 * 首页分类：服务器的专区（图标地址）和固定入口（本地图标）
 */

public class HomeGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show once notifyDataSetChanged is called.
     */
    private List<HomeFragment.HomeTab> tabs;

    public HomeGridAdapter(Context context, List<HomeFragment.HomeTab> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int i) {
        return tabs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds a cell's two child views so a reused cell skips findViewById.
     */
    class MyView {
        ImageView imageView;
        TextView textView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyView myView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_home, viewGroup, false);
            myView = new MyView();
            myView.imageView = view.findViewById(R.id.image);
            myView.textView = view.findViewById(R.id.tv_name);
            view.setTag(myView);
        } else {
            // A recycled cell already carries its holder from the branch above.
            myView = (MyView) view.getTag();
        }
        HomeFragment.HomeTab tab = tabs.get(i);
        myView.textView.setText(tab.getTab());
        // A null address picks the local icon. Loading into a reused ImageView through Glide
        // replaces the request started for the cell's previous tab.
        if (tab.getTabUrl() != null) {
            Glide.with(context).load(tab.getTabUrl()).into(myView.imageView);
        } else {
            Glide.with(context).load(tab.getTabIcon()).into(myView.imageView);
        }
        return view;
    }
}
