/*
 * Connects EngineerFragment's bound fields and click methods to its inflated layout. The
 * constructor looks up each required view by id, assigns it to the fragment, and routes taps on
 * the three tabs and the map area to tab1, tab2, tab3 and map through debouncing listeners. The
 * clicked views are kept in their own fields so that unbind can detach their listeners after
 * clearing the fragment's fields. unbind can succeed only once per binding.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;

public class EngineerFragment_ViewBinding implements Unbinder {
  private EngineerFragment target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View tab1ClickView;

  private View tab2ClickView;

  private View tab3ClickView;

  private View mapClickView;

  @UiThread
  public EngineerFragment_ViewBinding(final EngineerFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // ll_tab1 is both the tab1Ll field and the tab1 click target, so one lookup feeds both, with
    // the cast applied only for the field.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'tab1Ll' and method 'tab1'");
    target.tab1Ll = Utils.castView(view, R.id.ll_tab1, "field 'tab1Ll'", LinearLayout.class);
    tab1ClickView = view;
    // Each tap on the area tab goes to tab1 through a debouncing listener, which filters out rapid
    // repeated taps.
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
    // The ll_tab2, ll_tab3 and rl_map views are looked up only for their clicks and are never
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'tab2'");
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'tab3'");
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'map'");
    mapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then set to null, so a second unbind finds null and
    // throws instead of clearing things again.
    EngineerFragment target = this.target;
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

    // Removing the listeners stops the views from keeping references that lead back to the
    // fragment after unbinding.
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
    mapClickView.setOnClickListener(null);
    mapClickView = null;
  }
}
