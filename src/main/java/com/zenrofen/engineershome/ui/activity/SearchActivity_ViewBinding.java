/*
 * Binds SearchActivity's six view fields and five click handlers to the views of its layout, and
 * releases them on unbind. The three tab views are both fields and click targets, so each is found
 * once, cast to TextView and given a listener. The search and back views are click targets only.
 * Each clickable view is kept in a field of its own, so unbind can remove its listener.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f080235;

  private View view7f080236;

  private View view7f080237;

  private View view7f080233;

  private View view7f08016e;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks up views from the activity window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    // findRequiredView fails with the quoted description when the id is missing; castView then
    // checks that the view is a TextView and fails with the field name if not.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1Tv' and method 'tab1'");
    target.tab1Tv = Utils.castView(view, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    view7f080235 = view;
    // Each listener calls straight into the activity's annotated method; the debouncing base class
    // ignores repeated clicks that arrive together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2Tv' and method 'tab2'");
    target.tab2Tv = Utils.castView(view, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tab3Tv' and method 'tab3'");
    target.tab3Tv = Utils.castView(view, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    view7f080237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    view7f080233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity holds no view references after unbind.
    target.searchEdit = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f080237.setOnClickListener(null);
    view7f080237 = null;
    view7f080233.setOnClickListener(null);
    view7f080233 = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
