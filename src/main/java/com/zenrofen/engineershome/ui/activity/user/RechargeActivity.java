/*
 * Lets the user choose one recharge package from two horizontal lists, read two agreements, tick
 * an agreement box and go on to payment. Prices and both agreements are requested at start-up. The
 * price response builds both lists, whose click handlers keep at most one item checked across the
 * two and record that item's price and id in money and id. confirm passes these to PayActivity
 * only when a package is chosen and the agreement box is selected.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.PriceData;
import com.zenrofen.engineershome.network.bean.XieYiData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.WebActivity;
import com.zenrofen.engineershome.ui.adapter.RechargeRvAdapter;
import com.zenrofen.engineershome.ui.adapter.RechargeTimesRvAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class RechargeActivity extends BaseActivity {

    /**
     * Set to the most recently created instance in onCreate and cleared when that instance is
     * destroyed.
     */
    public static RechargeActivity rechargeActivity;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    private IBaseApi iBaseApi;
    private RechargeTimesRvAdapter adapter1;
    /**
     * Price and id of the item last tapped in either list; before any tap they are null and 0.
     */
    private String money;
    private int id;

    /**
     * Each agreement's data stays null until its request succeeds.
     */
    private XieYiData xieyi1Data;
    private XieYiData xieyi2Data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);

        rechargeActivity = this;

        getPrice();

        getXieYiData();
    }

    private void getXieYiData() {
        // The two agreements are fetched by the ids 23 and 24; the requests run independently and
        // either may finish first.
        addObserver(iBaseApi.xiayiData(23), new NetworkObserver<ApiResult<XieYiData>>() {

            @Override
            public void onSuccess(ApiResult<XieYiData> result) {
                xieyi1Data = result.getData();
            }
        });

        addObserver(iBaseApi.xiayiData(24), new NetworkObserver<ApiResult<XieYiData>>() {

            @Override
            public void onSuccess(ApiResult<XieYiData> result) {
                xieyi2Data = result.getData();
            }
        });
    }

    @OnClick(R.id.tv_xieyi1)
    public void xieyi1() {
        // A tap made before this agreement has loaded is ignored.
        if (xieyi1Data != null) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("content", xieyi1Data.getContent());
            intent.putExtra("title", xieyi1Data.getTitle());
            this.startActivity(intent);
        }
    }

    @OnClick(R.id.tv_xieyi2)
    public void xieyi2() {
        if (xieyi2Data != null) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("content", xieyi2Data.getContent());
            intent.putExtra("title", xieyi2Data.getTitle());
            this.startActivity(intent);
        }
    }

    private void getPrice() {
        addObserver(iBaseApi.rechargePrice(), new NetworkObserver<ApiResult<PriceData>>() {

            @Override
            public void onSuccess(ApiResult<PriceData> result) {
                setAdapter(result.getData());
            }
        });
    }

    /**
     * Both adapters and both click handlers share this one PriceData, whose items' checked flags
     * are changed in place and then redrawn.
     */
    private void setAdapter(PriceData data) {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(layoutManager1);
        // The first list shows the get_$2() items and the second list shows the get_$1() items,
        // both from the same PriceData.
        RechargeRvAdapter adapter = new RechargeRvAdapter(this, R.layout.item_rv_recharge, data.getList().get_$2());
        recyclerView1.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Clears every item in this list, checks the tapped one, then clears the other
                // list, so exactly one item is checked across both lists.
                for (int i = 0; i < data.getList().get_$2().size(); i++) {
                    data.getList().get_$2().get(i).setChecked(false);
                }
                data.getList().get_$2().get(position).setChecked(true);
                money = data.getList().get_$2().get(position).getPrice();
                id = data.getList().get_$2().get(position).getId();
                adapter.notifyDataSetChanged();

                for (int i = 0; i < data.getList().get_$1().size(); i++) {
                    data.getList().get_$1().get(i).setChecked(false);
                }
                // adapter1 is assigned further down in this method, before any click can arrive,
                // so it is set by the time this runs.
                adapter1.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager2);
        adapter1 = new RechargeTimesRvAdapter(this, R.layout.item_rv_recharge, data.getList().get_$1());
        recyclerView2.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                for (int i = 0; i < data.getList().get_$1().size(); i++) {
                    data.getList().get_$1().get(i).setChecked(false);
                }
                data.getList().get_$1().get(position).setChecked(true);
                money = data.getList().get_$1().get(position).getPrice();
                id = data.getList().get_$1().get(position).getId();
                adapter1.notifyDataSetChanged();

                for (int i = 0; i < data.getList().get_$2().size(); i++) {
                    data.getList().get_$2().get(i).setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.iv_check)
    public void check() {
        // The view's selected state serves as the agreement checkbox, and each tap flips it.
        if (checkIv.isSelected()) {
            checkIv.setSelected(false);
        } else {
            checkIv.setSelected(true);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // A package must be chosen and the box ticked before the chosen id and money go on.
        if (money == null) {
            showToast("请选择充值套餐");
        } else if (checkIv.isSelected()) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("money", money);
            startActivity(intent);
        } else {
            showToast("请阅读并同意相关协议");
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rechargeActivity == this) {
            rechargeActivity = null;
        }
    }
}
