/*
 * Shows a fixed page from the activity_internet layout, with a back control that closes it; no
 * extras are read and no request is made.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;

/**
 * 互联网+
 */
public class InternetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
