/*
 * Connects ExpressDetailsActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that in unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument form accepts any root. Required lookups throw when a view is
 * absent. Each click goes through a debouncing listener that forwards to the matching activity
 * method. The clickable views are kept so unbind can detach their listeners.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ExpressDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the bindings as already cleared.
   */
  private ExpressDetailsActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View payView;
  private View mapView;
  private View shareView;
  private View backView;

  public ExpressDetailsActivity_ViewBinding(ExpressDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressDetailsActivity_ViewBinding(final ExpressDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    // One lookup serves both the payTv field and the pay click handler.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'pay'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'mapTv' and method 'map'");
    target.mapTv = Utils.castView(view, R.id.tv_map, "field 'mapTv'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    // rl_share and rl_back have no field, only a click method.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.introTv = null;
    target.payTv = null;
    target.mapTv = null;

    // Detaching the listeners stops these views from keeping the activity reachable.
    payView.setOnClickListener(null);
    payView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
