/*
 * Binds each message of the notice list to a row, showing its title and its creation time as the
 * server bean gives them.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.MessageData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 消息列表
 */

public class NoticeRvAdapter extends CommonAdapter<MessageData.ListBean> {

    public NoticeRvAdapter(Context context, int layoutId, List<MessageData.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MessageData.ListBean listBean, int position) {
        holder.setText(R.id.tv_title, listBean.getTitle());
        // The time string is set unformatted; the row layout must contain both tv_title and
        // tv_time.
        holder.setText(R.id.tv_time, listBean.getCreate_time());
    }
}
