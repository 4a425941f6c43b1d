/*
 * Connects ShopFragment's annotated fields and click methods to the views of its inflated layout.
 * The constructor looks up each view by id, assigns it to the fragment, and sets debounced click
 * listeners on the four tab layouts and the map area, which call tab1 through tab4 and map.
 * ButterKnife.bind in ShopFragment.onCreateView creates this object. unbind reverses that work,
 * nulling the fragment's view fields and removing the five click listeners.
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

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind finds it null and throws.
   */
  private ShopFragment target;

  /**
   * These views are kept so that unbind can remove the listeners from the same views they were set
   * on.
   */
  private View tab1ClickView;

  private View tab2ClickView;

  private View tab3ClickView;

  private View tab4ClickView;

  private View mapClickView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    // ll_tab1 is both a field and a click target, so it is found once and then cast. ll_tab2,
    // ll_tab3, ll_tab4 and rl_map are click targets only.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'tab1Ll' and method 'tab1'");
    target.tab1Ll = Utils.castView(view, R.id.ll_tab1, "field 'tab1Ll'", LinearLayout.class);
    tab1ClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap opens one drop-down.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    target.tab1Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'tab1Iv'", ImageView.class);
    target.tab2Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'tab2Iv'", ImageView.class);
    target.tab3Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'tab3Iv'", ImageView.class);
    target.tab4Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'tab4Iv'", ImageView.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    target.tab3Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    target.tab4Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tab4Tv'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_tab4, "method 'tab4'");
    tab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4();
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
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old view hierarchy.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchEdit = null;
    target.tab1Ll = null;
    target.tab1Iv = null;
    target.tab2Iv = null;
    target.tab3Iv = null;
    target.tab4Iv = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.tab4Tv = null;

    // Removing the listeners stops the old views from calling back into the fragment.
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
    tab4ClickView.setOnClickListener(null);
    tab4ClickView = null;
    mapClickView.setOnClickListener(null);
    mapClickView = null;
  }
}
