/*
 * Shows a monthly business-settlement total and a list of entries for one user, with two tabs,
 * type 1 and 2, noted as shop and personnel. The user id comes from the "user_id" extra and falls
 * back to the logged-in user when the extra is missing or 0. year_month and type are shared state:
 * onCreate sets the current month, the tabs change type, and the month picker changes year_month.
 * Each change calls getData, which posts all three values and rebuilds the list. Tapping an entry
 * opens ShopMoneyActivity or PeopleMoneyActivity for that entry's user, depending on type.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zenrofen.engineershome.network.bean.YewuData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.YewuMoneyRvAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zenrofen.engineershome.utils.TimeUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/**
 *  名称：业务结算
 */
public class YewuMoneyActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView allTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.ll_tab)
    LinearLayout tabLl;

    @BindView(R.id.tv_title)
    TextView titleTv;

    /**
     * Stays 0 only if neither the extra nor a login supplies an id.
     */
    private int user_id;
    /** 年-月 */
    private String year_month = "";
    /** 1 : 店铺    2：人员 */
    private int type = 1;

    private IBaseApi iBaseApi;

    /**
     * Built once in onCreate; time() relies on it being there.
     */
    private TimePickerView pickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is activity_agent_money; the tab row is made visible and the title set in
        // code below.
        setContentView(R.layout.activity_agent_money);
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);

        tabLl.setVisibility(View.VISIBLE);
        titleTv.setText("业务结算");

        // A missing extra reads as 0, which triggers the login fallback below.
        user_id = getIntent().getIntExtra("user_id", 0);

        if (user_id == 0) {
            if (SharedPreferencesHelp.getInstance(this).isLogin()) {
                user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
            }
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // 获取月份，0表示1月份
        int month = calendar.get(Calendar.MONTH) + 1;
        String yearStr = String.valueOf(year);
        String monthStr = String.valueOf(month);
        timeTv.setText(yearStr + "年" + monthStr + "月");
        // The month is not zero-padded, so March 2024 gives the label "2024年3月" and year_month
        // "2024-3".
        year_month = yearStr +"-"+ monthStr;

        // Selects tab 1 to match the initial type of 1 before the first request.
        tab1Tv.setSelected(true);
        getData();

        initTimePickerView();
    }

    @OnClick(R.id.tv_tab1)
    public void tab1() {
        // Tapping the tab that is already selected still sends a new request.
        tab1Tv.setSelected(true);
        tab2Tv.setSelected(false);
        type = 1;
        getData();
    }

    @OnClick(R.id.tv_tab2)
    public void tab2() {
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(true);
        type = 2;
        getData();
    }

    private void getData() {
        // Sends the current user_id, year_month and type together, so every reload reflects
        // whichever of them changed last.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("year_month", year_month)
                .addFormDataPart("type", String.valueOf(type));
        addObserver(iBaseApi.yewuMoney(builder.build()), new NetworkObserver<ApiResult<YewuData>>() {

            @Override
            public void onSuccess(ApiResult<YewuData> result) {
                // Shows the total as returned, after the currency sign and a space: 120.5 shows "¥
                // 120.5".
                allTv.setText("¥ " + result.getData().getTotal());
                setAdapter(result.getData().getShopList());
            }
        });
    }

    private void setAdapter(List<YewuData.ShopListBean> sales) {
        // A new layout manager and adapter are made for every response, so the old list is
        // replaced, not updated.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives type so it can lay out rows for the current tab.
        YewuMoneyRvAdapter adapter = new YewuMoneyRvAdapter(this, R.layout.item_rv_agent_money, sales, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // type is read at tap time; since each tab switch reloads the list, it normally
                // matches the rows shown.
                if (type == 1) {
                    Intent intent = new Intent(YewuMoneyActivity.this, ShopMoneyActivity.class);
                    // sales is captured from this call, so position indexes the same list the
                    // adapter displays.
                    intent.putExtra("user_id", sales.get(position).getUser_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(YewuMoneyActivity.this, PeopleMoneyActivity.class);
                    intent.putExtra("user_id", sales.get(position).getUser_id());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    private class OnTimeSelected implements OnTimeSelectListener{

        @Override
        public void onTimeSelect(Date date, View v) {
            // Needs the CoverToString output to have at least two "-"-separated parts, year first
            // and month second; fewer parts throw here.
            String[] array = TimeUtils.CoverToString(date).split("-");
            String year = array[0];
            String month = array[1];
            // Rebuilds year_month and the label from those parts, then reloads with the current
            // tab.
            year_month = year+"-"+month;
            timeTv.setText(year + "年" + month + "月");
            getData();
        }
    }

    private void initTimePickerView() {
        Calendar startDate = Calendar.getInstance();
        // The range ends today, so future months cannot be picked.
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // Only the year and month columns are enabled, and all unit labels are blank.
        pickerView = new TimePickerBuilder(this, new OnTimeSelected())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("", "", "", "", "", "")
                .build();
    }

    @OnClick(R.id.rl_time)
    void time() {
        // The chosen month reaches the screen only through OnTimeSelected.
        pickerView.show();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
