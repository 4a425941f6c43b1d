/*
 * Shows an agent's settlement for one month. On open it uses the current month, and a year-month
 * picker lets the user switch to another. Each choice updates the label and year_month, then calls
 * getData, which posts user_id and year_month to shopMoney. Each response sets the total and a new
 * PeopleMoneyRvAdapter over its order list, so earlier rows are replaced, not appended.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.ShopMoneyData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PeopleMoneyRvAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zenrofen.engineershome.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

import okhttp3.MultipartBody;

/**
 *  名称：代理结算：所选月份里代理商邀请的用户付款的订单和合计
 */
public class AgentMoneyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView allTv;
    private TextView timeTv;
    private IBaseApi iBaseApi;
    private int user_id;
    /** 年-月 */
    private String year_month = "";
    private TimePickerView pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_money);
        iBaseApi = initApi(IBaseApi.class);
        // Read without an isLogin check, so this screen expects a saved login.
        user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        allTv = findViewById(R.id.tv_all);
        timeTv = findViewById(R.id.tv_time);
        ((TextView) findViewById(R.id.tv_title)).setText("代理结算");

        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        timeTv.setText(year + "年" + month + "月");
        year_month = year + "-" + month;
        // The first fetch runs before the picker is built, using the current month set just above.
        getData();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY, 1);
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Takes the first two dash-separated fields of TimeUtils.CoverToString, read as
                // year then month, and uses them for both year_month and the label.
                String[] array = TimeUtils.CoverToString(date).split("-");
                year_month = array[0] + "-" + array[1];
                timeTv.setText(array[0] + "年" + array[1] + "月");
                getData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, Calendar.getInstance())
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();

        findViewById(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerView.show();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("year_month", year_month);
        addObserver(iBaseApi.shopMoney(builder.build()), new NetworkObserver<ApiResult<ShopMoneyData>>() {
            @Override
            public void onSuccess(ApiResult<ShopMoneyData> result) {
                // The total is shown exactly as returned, after "¥ ".
                allTv.setText("¥ " + result.getData().getTotal());
                recyclerView.setAdapter(new PeopleMoneyRvAdapter(AgentMoneyActivity.this,
                        R.layout.item_rv_people_money, result.getData().getOrderList()));
            }
        });
    }
}
