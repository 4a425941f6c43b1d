/*
 * Shows an intro screen whose title, body text and next step depend on the int extra "type". A
 * value of 2 gives the renovation intro and leads on to ZhuangXiuActivity. Any other value gives
 * the agent intro and leads on to ApplyAgentActivity.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;

/**
 *  名称：申请首页。type 1（招商代理）下一步是代理申请表，type 2（首页“装饰装修”）下一步是装修页
 */
public class ApplyAgentFirstActivity extends BaseActivity {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_agent_first);

        // A missing extra defaults to 1. Every value other than 2, such as 0 or 3, takes the agent
        // branch here and also in the confirm handler below.
        type = getIntent().getIntExtra("type", 1);
        TextView titleTv = findViewById(R.id.tv_title);
        TextView contentTv = findViewById(R.id.tv_content);
        if (type == 2) {
            titleTv.setText("装饰装修");
            contentTv.setText("平台汇集本地装修公司和施工队，提供家装、工装、局部翻新等服务。\n\n"
                    + "下一步了解装修服务并提交装修需求。");
        } else {
            titleTv.setText("招商代理");
            contentTv.setText("成为区域代理商，推广工程之家，邀请的用户开通会员后按月结算收益。\n\n"
                    + "下一步填写代理申请，审核通过后即可查看代理结算。");
        }

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 2) {
                    startActivity(ApplyAgentFirstActivity.this, ZhuangXiuActivity.class);
                } else {
                    startActivity(ApplyAgentFirstActivity.this, ApplyAgentActivity.class);
                }
                // Finishing right after starting the next screen removes this intro from the back
                // stack, so backing out of the next screen does not return here.
                finish();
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
