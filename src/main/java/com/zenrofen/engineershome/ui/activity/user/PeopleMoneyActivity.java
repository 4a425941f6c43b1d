/*
 * Shows a user's income total and order list for one month, and reloads them whenever a different
 * month is picked. The month is held in year_month, which onCreate first sets to the current month
 * and the picker callback later replaces. Every change is followed by getData, which posts user_id
 * and year_month and, on success, fills the total label and rebuilds the list. The picker is built
 * once, after the first load starts, and is shown only from the time row's click handler.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.ShopMoneyData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PeopleMoneyRvAdapter;
import com.zenrofen.engineershome.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

public class PeopleMoneyActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView allTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    private IBaseApi iBaseApi;
    private int user_id;
    private TimePickerView pickerView;

    /**
     * Form value sent as year_month, written as year, "-", month, with no zero padding when it
     * comes from Calendar; it must be assigned before getData runs.
     */
    private String year_month = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_money);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);

        // Falls back to 0 when the extra is absent, and that 0 is then sent as the user_id.
        user_id = getIntent().getIntExtra("user_id", 0);

        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so March yields 2 and the +1 turns it into "3".
        String month = String.valueOf(calendar.get(Calendar.MONTH)+1);
        timeTv.setText(year + "年" + month + "月");
        year_month = year + "-" + month;

        getData();

        initTimePickerView();
    }

    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("year_month", year_month);
        addObserver(iBaseApi.shopMoney(builder.build()), new NetworkObserver<ApiResult<ShopMoneyData>>() {

            @Override
            public void onSuccess(ApiResult<ShopMoneyData> result) {
                // The total is shown as returned with a "¥ " prefix, and the new order list
                // replaces whatever the previous month showed.
                allTv.setText("¥ " + result.getData().getTotal());
                setAdapter(result.getData().getOrderList());
            }
        });
    }

    private void setAdapter(List<ShopMoneyData.OrderListBean> list) {

        // A new layout manager and adapter are created on every load, so nothing from an earlier
        // month carries over.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        PeopleMoneyRvAdapter adapter = new PeopleMoneyRvAdapter(this, R.layout.item_rv_people_money, list);
        recyclerView.setAdapter(adapter);
    }

    private void initTimePickerView() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today, so months after the current one cannot be picked; the lower
        // bound is fixed in code.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // Only the year and month columns are shown, and the empty labels hide the unit text
        // beside each column.
        pickerView = new TimePickerBuilder(this, new OnTimeSelected())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();
    }

    private class OnTimeSelected implements OnTimeSelectListener {

        @Override
        public void onTimeSelect(Date date, View v) {
            String time = TimeUtils.CoverToString(date);
            // Relies on CoverToString putting the year before the first "-" and the month right
            // after it; anything later, such as the day, is discarded.
            String year = time.split("-")[0];
            String month = time.split("-")[1];
            year_month = year + "-" + month;
            timeTv.setText(year + "年" + month + "月");

            getData();
        }
    }

    @OnClick(R.id.rl_time)
    void time() {
        pickerView.show();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
