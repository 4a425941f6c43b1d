/*
 * Shows the activity_zhuang_xiu layout. Its confirm button opens ZhuangXiuConfirmActivity through
 * BaseActivity's startActivity(context, class) helper, and its back row finishes the activity.
 * Both views are looked up with findViewById, so the layout must contain tv_confirm and rl_back or
 * onCreate fails.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;

public class ZhuangXiuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhuang_xiu);

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ZhuangXiuActivity.this,ZhuangXiuConfirmActivity.class);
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
