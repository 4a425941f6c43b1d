/*
 * Lets the user pick up to four local images, uploads each one, and saves the returned server
 * values as either skill certificates or project cases for a card. Picked paths live in imageList.
 * save() uploads every path in its own request and collects each response in images, and only when
 * the count of responses equals the count of paths does toSave send them as a JSON array. The type
 * extra decides both the title and which save request toSave makes.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.PhotoEditGridAdapter;
import com.zenrofen.engineershome.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoEditActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    private PhotoEditGridAdapter adapter;
    private IBaseApi iBaseApi;
    /**
     * A value of 1 saves through editWorkerSkill and 2 through editProjectCass; any other value
     * still uploads the images, but toSave then sends nothing.
     */
    private int type;
    private int card_id;
    /**
     * Local file paths of the current selection, shared with the grid adapter, so every change
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Values returned by upload, one per successful request, added in the order the responses
     * arrive.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);

        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            titleTv.setText("工程案例");
        }
        card_id = getIntent().getIntExtra("card_id", 0);

        setAdapter();
    }

    private void setAdapter() {
        adapter = new PhotoEditGridAdapter(this, imageList);
        gridView.setAdapter(adapter);
        adapter.setOnSelectListener(new PhotoEditGridAdapter.OnSelectListener() {

            @Override
            public void select() {
                // Passing the current list as preselected lets the user edit the existing
                // selection; request code 1001 must match the one checked in onActivityResult.
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(4)
                        .setSelected(imageList)
                        .start(PhotoEditActivity.this, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            if (requestCode == 1001) {
                //图片选择结果回调。
                ArrayList<String> photos = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                // The result replaces the list instead of adding to it, because the selector
                // already started from the previous selection.
                imageList.clear();
                imageList.addAll(photos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_save)
    public void save() {

        // Cleared so that a repeated save does not count responses from an earlier attempt.
        images.clear();
        for (int i = 0; i < imageList.size(); i++) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            File file = new File(imageList.get(i));
            //进行压缩
            if (file.length() > 1024 * 1024) {
                String imagePath = BitmapUtil.compressImage(imageList.get(i));
                file = new File(imagePath);
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

            addObserver(iBaseApi.upload(builder.build()), new NetworkObserver<ApiResult<String>>() {

                @Override
                public void onSuccess(ApiResult<String> result) {
                    images.add(result.getData());

                    // Completion is detected by count alone, so if any upload fails the count
                    // never reaches imageList.size() and nothing is saved. With an empty selection
                    // the loop never runs, so save does nothing.
                    if (images.size() == imageList.size()) {
                        toSave();
                    }
                }
            });
        }
    }

    private void toSave() {
        if (type == 1) {
            // Gson turns the list into a JSON string array; for example, two uploads returning a
            // and b give ["a","b"].
            String skill_cer = new Gson().toJson(images);
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("card_id", String.valueOf(card_id))
                    .addFormDataPart("skill_cer", skill_cer);
            addObserver(iBaseApi.editWorkerSkill(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    showToast("保存成功");
                    finish();
                }
            });
        } else if (type == 2) {
            String project_cases = new Gson().toJson(images);
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("card_id", String.valueOf(card_id))
                    .addFormDataPart("project_cases", project_cases);
            addObserver(iBaseApi.editProjectCass(builder.build()), new NetworkObserver() {
                @Override
                public void onSuccess(ApiResult result) {
                    showToast("保存成功");
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
