/*
 * Binds each worker-team record into one list row, showing the contact name, the phone, the team
 * size with a unit suffix, and the province joined to the city. The action button's background,
 * label and click route all depend on if_display. When it is 1 the button is blue and a tap goes
 * to OnPayListener.call; any other value makes it red and a tap goes to pay. The listener is
 * supplied separately through setOnPayListener and receives only the row position.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.WorkerTeamBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkerTeamRvAdapter extends CommonAdapter<WorkerTeamBean> {

    private Context context;
    private OnPayListener mListener;

    public WorkerTeamRvAdapter(Context context, int layoutId, List<WorkerTeamBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, WorkerTeamBean data, int position) {
        holder.setText(R.id.tv_name, data.getLink_man());
        holder.setText(R.id.tv_phone, data.getLink_phone());
        holder.setText(R.id.tv_num, data.getTeam_size() + "人");
        // Province and city are joined with no separator between them.
        holder.setText(R.id.tv_address, data.getProvince() + data.getCity());
        TextView payTv = holder.getView(R.id.tv_pay);
        // The same if_display test is repeated inside the click handler, so the button's look and
        // its action always agree for the record bound here.
        if (data.getIf_display() == 1) {
            payTv.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_15));
            payTv.setText("拨打电话");
        } else {
            payTv.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_red_24));
            payTv.setText("支付查看");
        }
        holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getIf_display() == 1) {
                    // The position is the one captured at bind time, so the listener must look the
                    // record up in its own copy of the list.
                    mListener.call(position);
                } else {
                    mListener.pay(position);
                }
            }
        });
    }

    public void setOnPayListener(OnPayListener listener) {
        this.mListener = listener;
    }

    public interface OnPayListener {
        void pay(int position);

        void call(int position);
    }
}
