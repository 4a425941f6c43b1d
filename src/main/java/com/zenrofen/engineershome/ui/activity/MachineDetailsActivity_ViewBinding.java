/*
 * Connects a MachineDetailsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that call pay, map, share
 * and back. unbind reverses all of this. The four listener views are kept in fields here because
 * share and back have no activity field, so unbind needs its own handles to detach every listener.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class MachineDetailsActivity_ViewBinding implements Unbinder {
  private MachineDetailsActivity target;

  private View payViewRef;
  private View mapViewRef;
  private View shareViewRef;
  private View backViewRef;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups fail.
   */
  public MachineDetailsActivity_ViewBinding(MachineDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineDetailsActivity_ViewBinding(final MachineDetailsActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    View view;
    // One lookup serves both the payTv field and the pay click handler. The description string
    // names both, so the error for a missing view tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'pay'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    payViewRef = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so a quick
    // double tap calls pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'mapTv' and method 'map'");
    target.mapTv = Utils.castView(view, R.id.tv_map, "field 'mapTv'", TextView.class);
    mapViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'share'");
    shareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MachineDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // reaching the already-null refs below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.introTv = null;
    target.addressTv = null;
    target.payTv = null;
    target.mapTv = null;

    payViewRef.setOnClickListener(null);
    payViewRef = null;
    mapViewRef.setOnClickListener(null);
    mapViewRef = null;
    shareViewRef.setOnClickListener(null);
    shareViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
