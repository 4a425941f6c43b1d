/*
 * Loads the help page into the shared web layout. It calls help() once on creation, then replaces
 * the title with the server's and renders the returned HTML content in the WebView.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.XieYiData;
import com.zenrofen.engineershome.ui.BaseActivity;

/**
 *  名称：帮助中心；和协议一样取标题和内容，显示在网页布局里
 */
public class HelpActivity extends BaseActivity {

    private WebView webView;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        titleTv = findViewById(R.id.tv_title);
        // This default title stays until onSuccess replaces it with the server's.
        titleTv.setText("帮助中心");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        IBaseApi iBaseApi = initApi(IBaseApi.class);
        addObserver(iBaseApi.help(), new NetworkObserver<ApiResult<XieYiData>>() {
            @Override
            public void onSuccess(ApiResult<XieYiData> result) {
                titleTv.setText(result.getData().getTitle());
                // A null base URL loads the string as HTML with no origin, so relative links in it
                // have nothing to resolve against; the utf-8 encoding keeps the Chinese text
                // intact.
                webView.loadDataWithBaseURL(null, result.getData().getContent(), "text/html", "utf-8", null);
            }
        });
    }
}
