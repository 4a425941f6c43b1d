/*
 * Shows the logged-in user's message list and opens one message's detail screen when a row is
 * tapped. onCreate binds the views, builds the API client, reads the user id from saved login
 * data, wires the adapter to listBeans and then requests a page. The adapter and the request
 * callback share listBeans: getList appends each response to it and tells the adapter to redraw. A
 * tap reads the id of the row at that position and passes it to MessageDetailsActivity under the
 * key "id".
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.MessageData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.NoticeRvAdapter;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IBaseApi iBaseApi;
    private NoticeRvAdapter adapter;
    /**
     * Read once in onCreate from saved login data and sent with every list request.
     */
    private int user_id ;
    /**
     * Page number sent with the list request, starting at 1.
     */
    private int page = 1;
    /**
     * Handed to NoticeRvAdapter by reference, so it must be changed in place, never reassigned, or
     * the adapter would keep drawing the old list.
     */
    private List<MessageData.ListBean> listBeans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        if (SharedPreferencesHelp.getInstance(this).isLogin()) {
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        // initAdapter must run before getList, because the success callback calls
        // adapter.notifyDataSetChanged and adapter is only assigned in initAdapter.
        initAdapter();
        getList();

    }

    private void getList() {
        // Sends user_id, page and a fixed page size of 20 as multipart form fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("page", String.valueOf(page))
                .addFormDataPart("limit", String.valueOf(20));
        addObserver(iBaseApi.messageList(builder.build()), new NetworkObserver<ApiResult<MessageData>>() {
            @Override
            public void onSuccess(ApiResult<MessageData> result) {
              // Appends to the rows already shown rather than replacing them.
              listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeRvAdapter(this , R.layout.item_rv_notice ,listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                // position indexes listBeans directly, which works because the adapter was built
                // on this same list.
                intent.putExtra("id" ,listBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }
}
