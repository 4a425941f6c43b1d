/*
 * Fills the shared record page with engineering jobs whose contact was viewed. Rows use the
 * engineer row adapter over the base class's beans list, each page comes from the engineerRecord
 * call, and a tap opens the job's details by its hire id.
 */
package com.zenrofen.engineershome.ui.fragment.record;

import android.content.Intent;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.EngineerListData;
import com.zenrofen.engineershome.network.bean.base.EngineerBean;
import com.zenrofen.engineershome.ui.activity.EngineerDetailsActivity;
import com.zenrofen.engineershome.ui.adapter.EngineerRvAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import okhttp3.RequestBody;

/**
 * 查看记录：看过联系方式的工程信息，分页
 */
public class EngineerRecordFragment extends RecordFragment<EngineerBean> {

    public static EngineerRecordFragment newInstance() {
        return new EngineerRecordFragment();
    }

    @Override
    protected CommonAdapter<EngineerBean> createAdapter() {
        // Built over beans itself, so show() appending to that list reaches this adapter.
        return new EngineerRvAdapter(getContext(), R.layout.item_rv_engineer, beans);
    }

    @Override
    protected Intent details(EngineerBean bean) {
        // The details screen receives the hire id under the "id" key.
        return new Intent(getContext(), EngineerDetailsActivity.class).putExtra("id", bean.getHire_id());
    }

    @Override
    protected void getList(RequestBody body, boolean isShowLoading) {
        addObserver(iBaseApi.engineerRecord(body), new NetworkObserver<ApiResult<EngineerListData>>(isShowLoading) {
            @Override
            public void onSuccess(ApiResult<EngineerListData> result) {
                // This reply keeps its rows under getEngineer(), not getList() as the shop and
                // worker records do.
                show(result.getData().getEngineer());
            }
        });
    }
}
