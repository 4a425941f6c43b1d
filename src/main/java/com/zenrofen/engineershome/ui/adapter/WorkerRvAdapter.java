/*
 * Fills each worker row from a WorkerBean: a head image or a default, the name, the age with 岁,
 * the intro, three badge icons, and a horizontal inner list of skill labels. Each badge shows only
 * when its flag equals exactly 1. Every bind builds a fresh layout manager and
 * WorkerLabelRvAdapter for the nested list, so a recycled row always shows the labels of its
 * current worker.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工人列表
 */

public class WorkerRvAdapter extends CommonAdapter<WorkerBean> {

    /**
     * Used by Glide and for building the nested label list.
     */
    private Context context;

    public WorkerRvAdapter(Context context, int layoutId, List<WorkerBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, WorkerBean workerBean, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        // The head image value must be non-null, since isEmpty is called on it; an empty string
        // selects the bundled default drawable.
        if (!workerBean.getHead_img().isEmpty()) {
            Glide.with(context).load(workerBean.getHead_img()).into(imageView);
        } else {
            Glide.with(context).load(R.drawable.ic_head_default).into(imageView);
        }
        holder.setText(R.id.tv_name, workerBean.getUser_name());
        // An age of 30 shows as "30岁".
        holder.setText(R.id.tv_age, workerBean.getAge() + "岁");
        holder.setText(R.id.tv_intro, workerBean.getIntro());
        // Any flag other than 1, such as 0 or 2, hides the real-name icon; each badge sets both
        // states because rows are recycled.
        if (workerBean.getIf_realname() == 1) {
            holder.setVisible(R.id.iv_real_name, true);
        } else {
            holder.setVisible(R.id.iv_real_name, false);
        }
        if (workerBean.getIf_skillcer() == 1) {
            holder.setVisible(R.id.iv_skill, true);
        } else {
            holder.setVisible(R.id.iv_skill, false);
        }
        if (workerBean.getIf_insurance() == 1) {
            holder.setVisible(R.id.iv_insurance, true);
        } else {
            holder.setVisible(R.id.iv_insurance, false);
        }
        // A horizontal manager makes the labels scroll sideways; the worker's label list is passed
        // to the inner adapter as the same reference, not copied here.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new WorkerLabelRvAdapter(context, R.layout.item_rv_worker_lable, workerBean.getWork_label()));
    }
}
