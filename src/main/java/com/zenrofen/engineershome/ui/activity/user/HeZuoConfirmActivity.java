/*
 * Gives ApplyAgentActivity the partner-application title, the label 店铺名称 with form field
 * shop_name, and the request that posts the built body to applyHeZuo.
 */
package com.zenrofen.engineershome.ui.activity.user;

import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.activity.ApplyAgentActivity;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 *  名称：成为合作商申请表；提交后在申请记录里可以看到
 */
public class HeZuoConfirmActivity extends ApplyAgentActivity {

    @Override
    protected String title() {
        return "合作商申请";
    }

    @Override
    protected String label() {
        return "店铺名称";
    }

    @Override
    protected String field() {
        return "shop_name";
    }

    @Override
    protected Observable<ApiResult<Object>> apply(RequestBody body) {
        return iBaseApi.applyHeZuo(body);
    }
}
