package com.zenrofen.engineershome.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrofen.engineershome.network.bean.HomeData;

/**
 * Opens what a banner or ad links to: its link page in WebActivity. Callers pass the
 * application context, so the screen starts in a new task.
 */
public class AdLink {

    public AdLink() {
    }

    public void onBannerClick(Context context, HomeData.BannerListBean bean) {
        if (TextUtils.isEmpty(bean.getAd_link())) {
            return;
        }
        Intent intent = new Intent().setClassName(context, "com.zenrofen.engineershome.ui.activity.WebActivity");
        intent.putExtra("url", bean.getAd_link());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
