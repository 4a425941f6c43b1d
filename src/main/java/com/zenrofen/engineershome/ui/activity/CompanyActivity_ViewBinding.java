/*
 * Finds each annotated view of CompanyActivity under the given root and assigns it to the
 * activity's field. It also routes clicks on the two filter tabs and the back button to tab1, tab2
 * and back through debouncing listeners. unbind reverses all of this by clearing the fields and
 * removing the listeners, and a second unbind throws IllegalStateException.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.youth.banner.Banner;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View llTab1View;

  private View llTab2View;

  private View rlBackView;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Uses the activity window's decor view as the root in which the bound views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    target.tab1Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'tab1Iv'", ImageView.class);
    target.tab2Iv = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'tab2Iv'", ImageView.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "method 'tab1'");
    llTab1View = view;
    // The debouncing listener lets one tap through and drops repeats that come before it resets,
    // so a fast double tap calls tab1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'tab2'");
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchEdit = null;
    target.tab1Iv = null;
    target.tab2Iv = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.banner = null;

    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
