/*
 * Fills one job row per EngineerBean. The place joins city, district and address with no
 * separator, and the worker line lists each child type as its name, its head count and 人.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工程列表: title, place, the wanted worker types with their head counts, end time.
 */

public class EngineerRvAdapter extends CommonAdapter<EngineerBean> {

    public EngineerRvAdapter(Context context, int layoutId, List<EngineerBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EngineerBean engineerBean, int position) {
        holder.setText(R.id.tv_title, engineerBean.getTitle());
        holder.setText(R.id.tv_address, engineerBean.getCity() + engineerBean.getDistrict() + engineerBean.getAddress());
        StringBuilder worker = new StringBuilder();
        // Each entry ends with 人 and two spaces, and trim drops the last pair: 电工 with 2 and 木工
        // with 1 give "电工2人  木工1人". An empty child list gives an empty line.
        for (EngineerBean.ChildBean child : engineerBean.getChild()) {
            worker.append(child.getName()).append(child.getP_number()).append("人  ");
        }
        holder.setText(R.id.tv_worker, worker.toString().trim());
        holder.setText(R.id.tv_time, "截止时间：" + engineerBean.getEnd_time());
    }
}
