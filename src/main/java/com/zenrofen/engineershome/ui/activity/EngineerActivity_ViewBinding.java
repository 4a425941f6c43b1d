/*
 * Binds EngineerActivity's refresh layout, list, tab icons and labels, search box and banner to
 * views found under a layout root. Clicks on the three tabs, the map button and the back button go
 * to tab1, tab2, tab3, map and back through ButterKnife's debouncing listener. Each clicked view
 * is kept in a field so unbind can remove its listener. unbind clears the activity's fields once,
 * and a second call throws IllegalStateException.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.youth.banner.Banner;

public class EngineerActivity_ViewBinding implements Unbinder {
  private EngineerActivity target;

  /**
   * Each of these five view fields holds one clicked view only so unbind can reach it; nothing
   * else reads them.
   */
  private View view9ba;

  private View view9bb;

  private View view9bc;

  private View view9ab;

  private View view9b2;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding, as
   * EngineerActivity.onCreate does before it calls ButterKnife.bind.
   */
  public EngineerActivity_ViewBinding(EngineerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EngineerActivity_ViewBinding(final EngineerActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One ll_tab1 lookup fills both tab1Ll and the tab1 click handler; the activity uses tab1Ll as
    // the anchor for all three popups.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'tab1Ll' and method 'tab1'");
    target.tab1Ll = Utils.castView(view, R.id.ll_tab1, "field 'tab1Ll'", LinearLayout.class);
    view9ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    target.tab1Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'tab1Iv'", ImageView.class);
    target.tab2Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'tab2Iv'", ImageView.class);
    target.tab3Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'tab3Iv'", ImageView.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    target.tab3Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // ll_tab2 and ll_tab3 have no fields in the activity, so they are looked up only to attach
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'tab2'");
    view9bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'tab3'");
    view9bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'map'");
    view9ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view9b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EngineerActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of writing nulls into a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tab1Ll = null;
    target.tab1Iv = null;
    target.tab2Iv = null;
    target.tab3Iv = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.searchEdit = null;
    target.banner = null;

    // The listeners are removed because each anonymous listener captures target, and leaving them
    // attached would keep the views referencing the activity.
    view9ba.setOnClickListener(null);
    view9ba = null;
    view9bb.setOnClickListener(null);
    view9bb = null;
    view9bc.setOnClickListener(null);
    view9bc = null;
    view9ab.setOnClickListener(null);
    view9ab = null;
    view9b2.setOnClickListener(null);
    view9b2 = null;
  }
}
