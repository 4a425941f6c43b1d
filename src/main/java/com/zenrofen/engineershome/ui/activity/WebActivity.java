/*
 * Shows web content in one of two modes. With a "url" extra it loads that address. Otherwise it
 * sets the title from "title" and renders the "content" extra as HTML in UTF-8.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;

/**
 * 网页：传 "url" 打开网页，或传 "title" 和 "content" 显示一段文字（协议）
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // url takes precedence. When it is present, the "title" extra is never read and the title
        // view keeps its layout text.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            titleTv.setText(getIntent().getStringExtra("title"));
            // With a null base URL, relative links inside the content have no page address to
            // resolve against.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
