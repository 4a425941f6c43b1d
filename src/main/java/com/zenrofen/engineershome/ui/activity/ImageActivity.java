/*
 * Full-screen pager over the image URLs passed as the "img" extra, opened at the "position" extra.
 * Each URL gets one ImageFragment, and MyPagerAdapter serves them. The label shows the 1-based
 * page over the total. Tapping an image or the back icon closes with the reverse shared-element
 * transition.
 */
package com.zenrofen.engineershome.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.fragment.ImageFragment;
import com.zenrofen.engineershome.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, ImageFragment.OnImageClickListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_pos)
    TextView posTv;


    private List<String> img;
    /**
     * Zero-based starting index, 0 when the extra is missing.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        img = getIntent().getStringArrayListExtra("img");
        // Shown 1-based, e.g. position 2 with 5 images gives "3/5".
        posTv.setText((position + 1) + "/" + img.size());
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < img.size(); i++) {
            ImageFragment fragment = ImageFragment.newInstance(img.get(i));
            fragments.add(fragment);
            // Lets a tap on any image call imageClick.
            fragment.setOnImageClickListener(this);
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // Runs after setAdapter, so the pages already exist when the start page is selected.
        viewPager.setCurrentItem(position);
        // Registered after the initial selection; the label for the start page was already set
        // above.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recomputed from the selected index on each page change.
        posTv.setText((position + 1) + "/" + img.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Runs the shared-element transition back to the calling screen before closing.
        finishAfterTransition();
    }

    @Override
    public void imageClick() {
        finishAfterTransition();
    }
}
