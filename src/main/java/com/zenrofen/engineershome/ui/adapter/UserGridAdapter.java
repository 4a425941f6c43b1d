/*
 * Shows grid entries from UserGridBean, each with an image set from a drawable resource id and a
 * name in tv_name. Nothing is loaded over the network.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.UserGridBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 用户个人页面
 */

public class UserGridAdapter extends CommonAdapter<UserGridBean> {


    public UserGridAdapter(Context context, int layoutId, List<UserGridBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UserGridBean userGridBean, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // getImage must yield a resource id, since setImageResource takes one and decodes it on
        // the calling thread.
        imageView.setImageResource(userGridBean.getImage());
        holder.setText(R.id.tv_name,userGridBean.getName());
    }
}
