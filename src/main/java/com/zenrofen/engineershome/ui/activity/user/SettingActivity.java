/*
 * A settings screen that shows the logged-in user's phone number, partly masked, and offers
 * change-phone, log-out and back actions. onCreate reads the phone number from the stored login
 * data. The change-phone row opens ChangePhoneActivity. Logging out clears the stored login data
 * and Constant.token and then starts LoginActivity in a fresh task.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.activity.ChangePhoneActivity;
import com.zenrofen.engineershome.ui.view.TipsDialog;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView phoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        String phone = SharedPreferencesHelp.getInstance(this).getLoginData().getPhone();
        // Only 11-character numbers are masked, keeping the first three and last four characters.
        // For example, "12345678901" is shown as "123****8901". Any other length is shown
        // unchanged.
        if (phone.length() == 11){
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        phoneTv.setText(phone);
    }

    @OnClick(R.id.rl_phone)
    public void phone() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login_out)
    public void out(){
        TipsDialog dialog = new TipsDialog();
        TipsDialog.create(this,
                "确定退出登录？", "确认退出",
                "再想想", true).show();
        dialog.setOnTipsListener(new TipsDialog.OnTipsListener(){

            // Confirming leads to loginOut(); cancelling does nothing and leaves the user logged
            // in.
            @Override
            public void accept() {
                loginOut();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void loginOut(){
        // Stored login data and the token are both cleared before LoginActivity starts.
        SharedPreferencesHelp.getInstance(this).putLoginData(null);
        Constant.token = "";
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, this one
        // included, so pressing back from the login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    
    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
