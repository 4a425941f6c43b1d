/*
 * Fills the shared record page with workers whose contact was viewed. Rows use the worker row
 * adapter over the base class's beans list, each page comes from the workerRecord call, and a tap
 * opens the worker's details by card id.
 */
package com.zenrofen.engineershome.ui.fragment.record;

import android.content.Intent;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.WorkerListData;
import com.zenrofen.engineershome.network.bean.base.WorkerBean;
import com.zenrofen.engineershome.ui.activity.WorkerDetailsActivity;
import com.zenrofen.engineershome.ui.adapter.WorkerRvAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import okhttp3.RequestBody;

/**
 * 查看记录：看过联系方式的工人，分页
 */
public class WorkerRecordFragment extends RecordFragment<WorkerBean> {

    public static WorkerRecordFragment newInstance() {
        return new WorkerRecordFragment();
    }

    @Override
    protected CommonAdapter<WorkerBean> createAdapter() {
        // Built over beans itself, so show() appending to that list reaches this adapter.
        return new WorkerRvAdapter(getContext(), R.layout.item_rv_worker, beans);
    }

    @Override
    protected Intent details(WorkerBean bean) {
        // Workers are opened by card id under "card_id", unlike the "id" key used by the other
        // records.
        return new Intent(getContext(), WorkerDetailsActivity.class).putExtra("card_id", bean.getCard_id());
    }

    @Override
    protected void getList(RequestBody body, boolean isShowLoading) {
        addObserver(iBaseApi.workerRecord(body), new NetworkObserver<ApiResult<WorkerListData>>(isShowLoading) {
            @Override
            public void onSuccess(ApiResult<WorkerListData> result) {
                // This reply keeps its rows under getList().
                show(result.getData().getList());
            }
        });
    }
}
