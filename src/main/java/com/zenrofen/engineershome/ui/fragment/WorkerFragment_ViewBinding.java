/*
 * Connects WorkerFragment to its inflated layout with ButterKnife: the constructor finds each view
 * by id under source, stores it in the matching fragment field, and gives ll_tab1, ll_tab2 and
 * rl_map debouncing click listeners that call tab1, tab2 and map. The three clicked views are also
 * kept here so that unbind can remove their listeners and null the fragment's view fields. unbind
 * works once per binding.
 */
package com.zenrofen.engineershome.ui.fragment;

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

public class WorkerFragment_ViewBinding implements Unbinder {
  private WorkerFragment target;

  private View tab1ClickView;
  private View mapClickView;
  private View tab2ClickView;

  /**
   * Each Utils call looks up a view by id under source. The quoted text names the field or method
   * it serves and is used in the error raised when the view is missing or has the wrong type.
   */
  public WorkerFragment_ViewBinding(final WorkerFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'tab1Ll' and method 'tab1'");
    target.tab1Ll = Utils.castView(view, R.id.ll_tab1, "field 'tab1Ll'", LinearLayout.class);
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    target.tab1Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'tab1Iv'", ImageView.class);
    target.tab2Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'tab2Iv'", ImageView.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    // ll_tab2 has no bound field, so only its listener is wired; the view is kept in tab2ClickView
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'tab2'");
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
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
  public void unbind() {
    WorkerFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tab1Ll = null;
    target.tab1Iv = null;
    target.tab2Iv = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.searchEdit = null;

    // The click listeners hold the fragment through the captured target, so clearing them lets
    // these views stop referring to it.
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    mapClickView.setOnClickListener(null);
    mapClickView = null;
  }
}
