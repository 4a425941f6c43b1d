/*
 * Shows three record lists as swipeable ViewPager pages, with three tab headers that switch pages
 * when clicked and follow the pager when swiped. onCreate adds the worker, engineer and shop
 * record fragments in that order, so list indexes 0, 1 and 2 are the page numbers used by tab()
 * and onPageSelected(). A tab click only calls setCurrentItem. The highlighted text and the
 * visible indicator view change only in onPageSelected, so clicks and swipes update the tabs
 * through the same path.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.fragment.record.EngineerRecordFragment;
import com.zenrofen.engineershome.ui.fragment.record.ShopRecordFragment;
import com.zenrofen.engineershome.ui.fragment.record.WorkerRecordFragment;
import com.zenrofen.engineershome.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Binding has to follow setContentView so the annotated fields are looked up in the
        // inflated layout; otherwise they stay null.
        ButterKnife.bind(this);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(WorkerRecordFragment.newInstance());
        fragmentList.add(EngineerRecordFragment.newInstance());
        fragmentList.add(ShopRecordFragment.newInstance());
        // List order fixes page order: index 0 is the worker fragment, 1 the engineer fragment and
        // 2 the shop fragment.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
        // With three pages and a limit of 2, every page is within range of whichever page is
        // selected, so none of the fragments is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3})
    public void tab(View view) {
        // Each tab container maps to its page index; a view id other than the three bound ones
        // changes nothing.
        switch (view.getId()){
            case R.id.rl_tab1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_tab3:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * Scroll progress is not used; only the final selection drives the tab state.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is reset first so exactly one tab is selected and one indicator is visible.
        // For example, moving from page 0 to 1 deselects tab1Tv, hides view1, then selects tab2Tv
        // and shows view2. A position outside 0–2 leaves all tabs cleared.
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(false);
        tab3Tv.setSelected(false);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        switch (position){
            case 0:
                tab1Tv.setSelected(true);
                view1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tab2Tv.setSelected(true);
                view2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tab3Tv.setSelected(true);
                view3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
