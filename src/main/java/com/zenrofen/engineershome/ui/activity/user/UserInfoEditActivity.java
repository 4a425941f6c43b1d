/*
 * Edits the logged-in user's name, sex, birthday and avatar, and saves them in two requests. When
 * an existing profile arrives as the "data" extra, the form is prefilled and the current avatar is
 * downloaded to a file on a background thread, so it can be sent again unchanged. Save checks the
 * fields, uploads the avatar file first, then sends the profile with the path the upload returned,
 * and closes the screen on success. A newly picked gallery image, kept in headPath, takes
 * precedence over the downloaded file.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.JianLiData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.utils.KeyBoardUtil;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoEditActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.iv_female)
    ImageView femaleIv;
    @BindView(R.id.iv_male)
    ImageView maleIv;
    @BindView(R.id.tv_birthday)
    TextView birthdayTv;

    private TimePickerView timePickerView;
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * A "yyyy-MM-dd" string from the picker or the prefilled profile. save refuses to continue
     * while it is empty.
     */
    private String birthday = "";
    /**
     * 1 means the male option is selected and 2 the female one. It starts at 1 to match maleIv
     * being selected in onCreate.
     */
    private int sex = 1;
    /**
     * Local path of an image picked in the gallery. It stays empty until onActivityResult sets it.
     */
    private String headPath = "";
    private IBaseApi iBaseApi;
    private int user_id;
    /**
     * Avatar to upload. The background download in initData fills it (volatile, so save sees it),
     * or save replaces it from headPath; it is null when neither has happened.
     */
    private volatile File headFile;
    private JianLiData.ListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        maleIv.setSelected(true);
        if (SharedPreferencesHelp.getInstance(this).isLogin()){
            user_id = SharedPreferencesHelp.getInstance(this).getLoginData().getUser_id();
        }
        initTimePicker();
        // Without this extra the form starts blank, apart from the male default.
        data = (JianLiData.ListBean) getIntent().getSerializableExtra("data");
        if (data != null){
            initData();
        }



    }

    private void initData() {
        Glide.with(this).load(data.getHead_img()).into(headIv);
        nameEdit.setText(data.getUser_name());
        // Any sex value other than 1 is treated as female and stored as 2.
        if (data.getSex() == 1){
            maleIv.setSelected(true);
            femaleIv.setSelected(false);
            sex = 1;
        }else {
            maleIv.setSelected(false);
            femaleIv.setSelected(true);
            sex = 2;
        }
        birthday = data.getBirthday();
        birthdayTv.setText(data.getBirthday());
        nameEdit.setText(data.getUser_name());

         // Glide's submit().get() blocks until the file is ready, so it runs on its own thread.
         // Failures are only printed, which leaves headFile null.
         new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        headFile = Glide.with(UserInfoEditActivity.this).asFile().load(data.getHead_img())
                                .submit().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


    }


    @OnClick(R.id.ll_female)
    public void female() {
        femaleIv.setSelected(true);
        maleIv.setSelected(false);
        sex = 2;
    }

    @OnClick(R.id.ll_male)
    public void male() {
        femaleIv.setSelected(false);
        maleIv.setSelected(true);
        sex = 1;
    }

    @OnClick(R.id.tv_save)
    public void save() {
        String sName = nameEdit.getText().toString();
        // For example, an empty name or no chosen birthday stops here with a toast, before any
        // request is built.
        if (sName.isEmpty() || birthday.isEmpty()) {
            showToast("请填写完整信息");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A picked image overrides the downloaded avatar. If the download is still running and
        // nothing was picked, headFile is null and the user is asked for an avatar.
        if (!headPath.isEmpty()) {
            headFile = new File(headPath);
        }

        if (headFile == null) {
            showToast("请上传头像");
            return;
        }
        // The file is sent as the single "file" part with a generic image media type.
        builder.addFormDataPart("file", headFile.getName(), RequestBody.create(MediaType.parse("image/*"), headFile));
        addObserver(iBaseApi.upload(builder.build()), new NetworkObserver<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> result) {
                // The server-side path from the upload becomes head_img, so the profile request
                // can only be built inside this callback.
                String path = result.getData();
                // sex and birthday are read when the upload finishes, so changes made while it
                // runs are included. sName was captured at the tap.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("user_id",String.valueOf(user_id))
                        .addFormDataPart("user_name", sName)
                        .addFormDataPart("sex", String.valueOf(sex))
                        .addFormDataPart("birthday", birthday)
                        .addFormDataPart("head_img", path);
                addObserver(iBaseApi.editUser(builder.build()), new NetworkObserver() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        showToast("修改成功");
                        finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.rl_head)
    public void head() {
        // Opens the gallery without the camera. The later setSingle(true) call leaves single
        // selection, and request code 1001 is matched in onActivityResult.
        ImageSelector.builder()
                .useCamera(false)
                .setSingle(false)//设置是否单选
                .setSingle(true)
                .start(this, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can deliver no intent, in which case the current avatar is kept.
        if (data == null) {
            return;
        }
        if (requestCode == 1001) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            imageList.clear();
            imageList.addAll(images);
            // Only the first selected path is used, both as headPath for the upload and for the
            // preview.
            headPath = imageList.get(0);
            Glide.with(this).load(new File(imageList.get(0))).into(headIv);

        }
    }


    @OnClick(R.id.rl_birthday)
    public void birthday() {
        if (timePickerView != null) {
            // The keyboard is hidden first so it does not cover the picker.
            KeyBoardUtil.hideKeyBoard(this);
            timePickerView.show();
        }
    }


    //时间选择器
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // The range runs from a fixed start to tomorrow. Because Calendar is lenient, adding 1 to
        // the last day of a month rolls over to the 1st of the next month.
        startDate.set(1970, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH) + 1);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // MM and dd are zero-padded, so the fifth day of the third month gives year +
                // "-03-05".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthday = simpleDateFormat.format(date);
                birthdayTv.setText(birthday);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.red))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
