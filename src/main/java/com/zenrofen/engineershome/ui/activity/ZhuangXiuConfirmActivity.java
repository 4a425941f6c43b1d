/*
 * Reuses the ApplyAgentActivity form for a renovation request by overriding its four hooks: the
 * title text, a label, the form field name "address", and applyZhuangXiu as the submit call.
 */
package com.zenrofen.engineershome.ui.activity;

import com.zenrofen.engineershome.network.base.ApiResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 *  名称：装修需求表；提交后在申请记录里可以看到
 */
public class ZhuangXiuConfirmActivity extends ApplyAgentActivity {

    @Override
    protected String title() {
        return "装修需求";
    }

    @Override
    protected String label() {
        return "装修地址";
    }

    @Override
    protected String field() {
        return "address";
    }

    @Override
    protected Observable<ApiResult<Object>> apply(RequestBody body) {
        // iBaseApi is the inherited field, so it must already be set up by the parent before apply
        // is called.
        return iBaseApi.applyZhuangXiu(body);
    }
}
