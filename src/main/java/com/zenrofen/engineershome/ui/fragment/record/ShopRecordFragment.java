/*
 * Fills the shared record page with shops whose contact was viewed. Rows use the shop row adapter
 * over the base class's beans list, each page comes from the shopRecord call, and a tap opens the
 * shop's details by its id.
 */
package com.zenrofen.engineershome.ui.fragment.record;

import android.content.Intent;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.ShopListData;
import com.zenrofen.engineershome.network.bean.base.ShopBean;
import com.zenrofen.engineershome.ui.activity.ShopDetailsActivity;
import com.zenrofen.engineershome.ui.adapter.ShopRvAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import okhttp3.RequestBody;

/**
 * 查看记录：看过联系方式的店铺，分页
 */
public class ShopRecordFragment extends RecordFragment<ShopBean> {

    public static ShopRecordFragment newInstance() {
        return new ShopRecordFragment();
    }

    @Override
    protected CommonAdapter<ShopBean> createAdapter() {
        // Built over beans itself, so show() appending to that list reaches this adapter.
        return new ShopRvAdapter(getContext(), R.layout.item_rv_shop, beans);
    }

    @Override
    protected Intent details(ShopBean bean) {
        // The details screen receives the shop id under the "id" key.
        return new Intent(getContext(), ShopDetailsActivity.class).putExtra("id", bean.getId());
    }

    @Override
    protected void getList(RequestBody body, boolean isShowLoading) {
        addObserver(iBaseApi.shopRecord(body), new NetworkObserver<ApiResult<ShopListData>>(isShowLoading) {
            @Override
            public void onSuccess(ApiResult<ShopListData> result) {
                // This reply keeps its rows under getList().
                show(result.getData().getList());
            }
        });
    }
}
