/*
 * Fills one company row per CompanyBean. The show image is loaded with Glide into image, and the
 * business name and intro go into tv_name and tv_intro.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.CompanyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工程公司列表 (item_rv_shop)
 */

public class CompanyRvAdapter extends CommonAdapter<CompanyBean> {

    private Context context;

    public CompanyRvAdapter(Context context, int layoutId, List<CompanyBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CompanyBean companyBean, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // Glide is tied to the Context given to the constructor; with an Activity, loads stop when
        // that Activity is destroyed.
        Glide.with(context).load(companyBean.getShow_image()).into(imageView);
        holder.setText(R.id.tv_name, companyBean.getBusiness_name());
        holder.setText(R.id.tv_intro, companyBean.getIntro());
    }
}
