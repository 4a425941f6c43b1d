/*
 * Wires MarketActivity to its layout: four required views are found by id and stored in the
 * activity's fields, and rl_back gets a click listener that calls back(). unbind nulls those
 * fields and detaches the listener, and it may run only once.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.youth.banner.Banner;

public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  private View backViewRef;

  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout under source must contain all five ids or binding
   * throws IllegalStateException naming the missing field or method.
   */
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backViewRef = view;
    // The listener holds target, so it is removed in unbind to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.refreshLayout = null;
    target.banner = null;

    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
