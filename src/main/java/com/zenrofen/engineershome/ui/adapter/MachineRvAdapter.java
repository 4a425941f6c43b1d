/*
 * Fills each list row from a MachineBean: Glide loads the show image into the image view, and the
 * title and intro go into two text views. The caller picks the row layout through layoutId, and
 * that layout must contain the image, tv_name and tv_intro ids.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.MachineBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 机具信息
 */

public class MachineRvAdapter extends CommonAdapter<MachineBean> {

    /**
     * Kept so convert can hand it to Glide.
     */
    private Context context;

    public MachineRvAdapter(Context context, int layoutId, List<MachineBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MachineBean machineBean, int position) {
        ImageView imageView = holder.getView(R.id.image);
        Glide.with(context).load(machineBean.getShow_image()).into(imageView);
        holder.setText(R.id.tv_name, machineBean.getTitle());
        holder.setText(R.id.tv_intro, machineBean.getIntro());

    }
}
