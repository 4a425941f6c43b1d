/*
 * Shows the user's invite card from intent extras: the invite code as text, a QR image and an
 * optional avatar loaded with Glide, and the name. Nothing is fetched here. The share button opens
 * SharePopWindow with Constant.share_url rather than with any extra.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.view.SharePopWindow;
import com.zenrofen.engineershome.utils.Constant;

/**
 *  名称：APP分享：邀请码、邀请二维码、头像和姓名
 */
public class AgentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);

        String code = getIntent().getStringExtra("code");
        String image = getIntent().getStringExtra("image");
        String head = getIntent().getStringExtra("head");
        // 没有实名时为 null
        String name = getIntent().getStringExtra("name");

        ((TextView) findViewById(R.id.tv_code)).setText("我的邀请码：" + code);
        ((TextView) findViewById(R.id.tv_name)).setText(name == null ? "" : name);
        // The "image" extra is loaded without any check. The avatar is loaded only when "head" is
        // non-null and non-empty; otherwise iv_head keeps its layout image.
        Glide.with(this).load(image).into((ImageView) findViewById(R.id.iv_code));
        if (head != null && !head.isEmpty()) {
            Glide.with(this).load(head).into((ImageView) findViewById(R.id.iv_head));
        }

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap and anchored at the bottom of the root view
                // whose id is layout.
                SharePopWindow popWindow = new SharePopWindow(AgentActivity.this, Constant.share_url);
                popWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
