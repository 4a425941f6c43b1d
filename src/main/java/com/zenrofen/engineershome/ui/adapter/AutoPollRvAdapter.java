/*
 * Binds each banner to an image. convert loads the bean's ad_code into the row's ImageView with
 * Glide, using the Context kept from the constructor.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.HomeData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页滚动广告；循环由 LooperLayoutManager 完成，条数就是广告数
 */

public class AutoPollRvAdapter extends CommonAdapter<HomeData.BannerListBean> {

    private Context context;

    public AutoPollRvAdapter(Context context, int layoutId, List<HomeData.BannerListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, HomeData.BannerListBean bean, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // ad_code is handed to Glide as the image source, so it is expected to hold something
        // Glide can load, such as an image URL.
        Glide.with(context).load(bean.getAd_code()).into(imageView);
    }
}
