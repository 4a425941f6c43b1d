/*
 * Binds each ExpressBean to a row. The show image is loaded with Glide into image, and the name
 * and intro are set on tv_name and tv_intro, so any layout with those three ids can be used.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.ExpressBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 物流列表, on item_rv_shop or item_rv_machine (both have image, tv_name, tv_intro).
 */

public class ExpressRvAdapter extends CommonAdapter<ExpressBean> {

    private Context context;

    public ExpressRvAdapter(Context context, int layoutId, List<ExpressBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ExpressBean expressBean, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // Glide loads the image for the Context kept in the constructor, not for the view.
        Glide.with(context).load(expressBean.getShow_image()).into(imageView);
        holder.setText(R.id.tv_name, expressBean.getName());
        holder.setText(R.id.tv_intro, expressBean.getIntro());
    }
}
