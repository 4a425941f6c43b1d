/*
 * Shows one user's monthly total and a list of rows, fetched from one of two endpoints chosen by
 * the "type" intent extra. A type of 1 loads a head count through shopCountMoney, and any other
 * value loads a money total through peopleMoney. onCreate resolves the user id, sets year_month to
 * the current month, runs the matching fetch and then builds the month picker. Picking a month
 * rewrites year_month and the header and reruns the same fetch, whose success callback fills the
 * total label and installs a new adapter. Tapping a row opens a detail screen for that row.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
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
import com.zenrofen.engineershome.network.bean.PeopleMoneyData;
import com.zenrofen.engineershome.network.bean.ShopCountData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.ShopCountRvAdapter;
import com.zenrofen.engineershome.ui.adapter.ShopMoneyRvAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zenrofen.engineershome.utils.TimeUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

public class ShopMoneyActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView allTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.text)
    TextView textView;

    private TimePickerView pickerView;


    /**
     * Month sent as the "year_month" form field. onCreate and the picker callback write it, and
     * both fetch methods read it, so the header and the request always change together.
     */
    private String year_month = "";
    /**
     * Target user: the "user_id" extra, or the logged-in user's id when the extra is missing or 0.
     * It stays 0 when neither exists, and 0 is then sent as is.
     */
    private int user_id;
    private IBaseApi iBaseApi;
    /**
     * Read once from the "type" extra. 1 selects the count view and any other value selects the
     * money view, both at start and after each month pick.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_money);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        user_id = getIntent().getIntExtra("user_id", 0);
        if (user_id == 0 && SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        Calendar calendar = Calendar.getInstance();
        String years = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added. The value is not zero-padded: a month index
        // of 2 gives "3", so year_month ends in "-3".
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        timeTv.setText(years + "年" + month + "月");
        year_month = years + "-" + month;
        type = getIntent().getIntExtra("type", 0);
        // For type 1 the summary label text is swapped before the count request, so the header
        // matches the count shown.
        if (type == 1) {
            textView.setText("统计人数：");
            getCountData();
        } else {
            getData();
        }

        // The picker is built after the first fetch starts. It only has to exist before the time
        // row is tapped.
        initTimePickerView();

    }

    /**
     * Posts user_id and year_month as multipart form fields. On success the total gets a unit
     * suffix and the order list drives a fresh adapter.
     */
    private void getCountData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("year_month", year_month);
        addObserver(iBaseApi.shopCountMoney(builder.build()), new NetworkObserver<ApiResult<ShopCountData>>() {
            @Override
            public void onSuccess(ApiResult<ShopCountData> result) {
                allTv.setText(result.getData().getTotal() + "人");
                setCountAdapter(result.getData().getOrderList());
            }
        });
    }

    /**
     * A new layout manager and adapter are installed on every response, so the previous month's
     * rows are replaced rather than updated.
     */
    private void setCountAdapter(List<ShopCountData.OrderListBean> orderList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShopCountRvAdapter adapter = new ShopCountRvAdapter(this, R.layout.item_rv_shop_count, orderList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ShopMoneyActivity.this, HeZuoMoneyActivity.class);
                // Passes the tapped row's title as the "time" extra, read from the list this
                // adapter was built with.
                intent.putExtra("time",orderList.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Sends the same form as getCountData but to peopleMoney. The total is shown with a currency
     * prefix, and the shop list fills the rows.
     */
    private void getData() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("year_month", year_month);
        addObserver(iBaseApi.peopleMoney(builder.build()), new NetworkObserver<ApiResult<PeopleMoneyData>>() {
            @Override
            public void onSuccess(ApiResult<PeopleMoneyData> result) {
                allTv.setText("¥ " + result.getData().getTotal());
                setAdapter(result.getData().getShopList());
            }
        });

    }

    private void setAdapter(List<PeopleMoneyData.ShopListBean> shopList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShopMoneyRvAdapter adapter = new ShopMoneyRvAdapter(this, R.layout.item_rv_shop_money, shopList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ShopMoneyActivity.this, PeopleMoneyActivity.class);
                // Each shop row opens PeopleMoneyActivity carrying that row's own user id rather
                // than this screen's user_id.
                intent.putExtra("user_id", shopList.get(position).getUser_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @OnClick(R.id.rl_time)
    void time() {
        // The picker always exists here, because onCreate builds it before any click can arrive.
        pickerView.show();
    }


    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    //时间选择器
    private void initTimePickerView() {
        // The selectable range runs from a fixed start set in the code up to the current day, so
        // months after the current one cannot be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // Only the year and month wheels are shown (the first two flags in setType), and the empty
        // labels drop any unit text after the wheels.
        pickerView = new TimePickerBuilder(this, new OnTimeSelected())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();
    }

    /**
     * Picker callback that turns the chosen date back into a year and a month, then refetches.
     */
    private class OnTimeSelected implements OnTimeSelectListener {

        @Override
        public void onTimeSelect(Date date, View v) {
            String time = TimeUtils.CoverToString(date);
            // The formatted date is split on "-", and only the first two pieces are used as year
            // and month.
            String[] strings = time.split("-");
            String years = strings[0];
            String month = strings[1];
            year_month = years + "-" + month;
            timeTv.setText(years + "年" + month + "月");
            // The refetch follows the type fixed in onCreate, so the kind of view never changes
            // while the screen is open.
            if (type == 1){
                getCountData();

            }else {
                getData();
            }


        }
    }


}
