/*
 * Shows one month of partner settlement. It takes the year and month from the "time" extra and
 * asks shopMoney for them with the stored user id. The reply fills the total and the order list,
 * using the shared people-money layout and adapter.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.ShopMoneyData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PeopleMoneyRvAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

/**
 *  名称：合作商结算明细：合作商结算里点的那一行（"time"）所在月份，邀请的用户付款的订单
 */
public class HeZuoMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_money);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final TextView allTv = findViewById(R.id.tv_all);
        ((TextView) findViewById(R.id.tv_title)).setText("结算明细");
        // 月份由上一页定，这里不能再选
        findViewById(R.id.tv_pick).setVisibility(View.GONE);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // "time" 是那一行的日期（年-月-日），取它的年和月
        String[] array = getIntent().getStringExtra("time").split("-");
        ((TextView) findViewById(R.id.tv_time)).setText(array[0] + "年" + array[1] + "月");

        // The user id comes from the stored login data; the request goes out once, as soon as the
        // screen is created.
        int user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        // Only the first two parts of "time" are joined, so any day within a month asks for that
        // same month; the day part is dropped.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("year_month", array[0] + "-" + array[1]);
        // The total is shown after "¥ " exactly as the server gives it, and the order list goes to
        // PeopleMoneyRvAdapter with item_rv_people_money rows.
        addObserver(initApi(IBaseApi.class).shopMoney(builder.build()), new NetworkObserver<ApiResult<ShopMoneyData>>() {
            @Override
            public void onSuccess(ApiResult<ShopMoneyData> result) {
                allTv.setText("¥ " + result.getData().getTotal());
                recyclerView.setAdapter(new PeopleMoneyRvAdapter(HeZuoMoneyActivity.this,
                        R.layout.item_rv_people_money, result.getData().getOrderList()));
            }
        });
    }
}
