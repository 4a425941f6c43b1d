/*
 * Shows the worker types in a grid where the user can check up to five. The "isSelect" extra picks
 * the mode. In select mode the checked beans go back to the caller as JSON. In edit mode, the
 * types listed in the "data" extra's labels start out checked, and saving sends comma-separated
 * type ids to the server. typeBeans is shared with the adapter, and each bean's checked flag is
 * the only selection state that confirm reads.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.JianLiData;
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.GongZhongGridAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class GongZhongEditActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;

    private IBaseApi iBaseApi;
    private int user_id;
    private GongZhongGridAdapter adapter;

    private List<WorkerTypeBean> typeBeans = new ArrayList<>();
    private boolean isSelect; // 是否只选择工种并返回结果
    /**
     * Set only in edit mode. getList reads it to pre-check the saved types.
     */
    private JianLiData.ListBean typeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_zhong_edit);

        ButterKnife.bind(this);

        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }

        iBaseApi = initApi(IBaseApi.class);
        // Defaults to false, so a caller that passes no flag gets edit mode, which then expects
        // the "data" extra.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (!isSelect) {
            typeData = (JianLiData.ListBean) getIntent().getSerializableExtra("data");
        }

        setAdapter();
        getList();
    }


    /**
     * 确认提交
     */
    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // Both branches reject an empty selection with the same toast.
        if (isSelect) {
            List<WorkerTypeBean> beans = new ArrayList<>();

            for (int i = 0; i < typeBeans.size(); i++) {
                if (typeBeans.get(i).isChecked()) {
                    beans.add(typeBeans.get(i));
                }
            }

            if (beans.size() > 0) {
                Intent intent = new Intent();
                // The caller receives the full checked beans as a JSON array string under "data".
                intent.putExtra("data", new Gson().toJson(beans));
                // The result code is 1001, not RESULT_OK, so the caller must check for that value.
                setResult(1001, intent);
                finish();
            } else {
                showToast("请选择工种");
            }
        } else {
            // 拼接工种id
            String typeIds = "";
            // Checked ids are joined in list order, so types 3, 7 and 12 give "3,7,12". The first
            // id is written without a leading comma.
            for (int i = 0; i < typeBeans.size(); i++) {
                if (typeBeans.get(i).isChecked()) {
                    if (typeIds.isEmpty()) {
                        typeIds = typeIds + typeBeans.get(i).getType_id();
                    } else {
                        typeIds = typeIds + "," + typeBeans.get(i).getType_id();
                    }
                }
            }

            if (typeIds.isEmpty()) {
                showToast("请选择工种");
                return;
            }

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", String.valueOf(user_id))
                    .addFormDataPart("work_type", typeIds);

            // The screen closes only after the server confirms the save.
            addObserver(iBaseApi.editWorkerType(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    showToast("保存成功");
                    finish();
                }
            });
        }
    }

    private void getList() {

        addObserver(iBaseApi.workerType(), new NetworkObserver<ApiResult<List<WorkerTypeBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<WorkerTypeBean>> result) {
                // The server list is appended to typeBeans, the same list the adapter shows.
                typeBeans.addAll(result.getData());

                // Each bean whose type_id matches any label id in typeData is pre-checked. This
                // compares every bean against every label.
                if (!isSelect) {
                    for (int i = 0; i < typeBeans.size(); i++) {
                        for (int j = 0; j < typeData.getWork_label().size(); j++) {
                            if (typeBeans.get(i).getType_id() == typeData.getWork_label().get(j).getId()) {
                                typeBeans.get(i).setChecked(true);
                            }
                        }
                    }
                }

                // One refresh after all flags are set redraws the pre-checked state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        adapter = new GongZhongGridAdapter(this, typeBeans);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //统计已选几个
                int checkedCount = 0;
                for (int i = 0; i < typeBeans.size(); i++) {
                    if (typeBeans.get(i).isChecked()) {
                        checkedCount = checkedCount + 1;
                    }
                }

                // Unchecking is always allowed. Checking is refused when checkedCount is already above 4,
                // which means five are checked and a sixth is blocked.
                if (typeBeans.get(position).isChecked()) {
                    typeBeans.get(position).setChecked(false);
                } else {
                    if (checkedCount > 4) {
                        showToast("最多选择5个工种");
                    } else {
                        typeBeans.get(position).setChecked(true);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
