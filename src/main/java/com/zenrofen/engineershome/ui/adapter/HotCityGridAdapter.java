/*
 * Fills a grid with city names from a list of CityData.NearbyCityBean that is handed in through
 * setData after construction. Until setData is called the list is null, so getCount reports zero
 * and getItem returns null. getView reuses recycled cells through a holder stored as the cell's
 * tag and writes each city's name into the cell's one text view.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.CityData;

import java.util.List;

/**
 * 热门城市
 */

public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityData.NearbyCityBean> mCities;

    public HotCityGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then asks the grid to redraw; passing
     * null empties the grid because getCount then returns 0.
     */
    public void setData(List<CityData.NearbyCityBean> cities){
        mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityData.NearbyCityBean getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the name view so a recycled cell skips the findViewById lookup.
     */
    public static class HotCityViewHolder {
        TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // view, since the grid adds the cell itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            viewHolder = new HotCityViewHolder();
            viewHolder.name = convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotCityViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(mCities.get(position).getName());
        return convertView;
    }
}
