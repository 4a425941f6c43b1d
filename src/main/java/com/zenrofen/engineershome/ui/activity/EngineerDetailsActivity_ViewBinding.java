/*
 * Connects EngineerDetailsActivity's annotated fields and click handlers to views found under a
 * root view. The one-argument constructor uses the window's decor view; the two-argument one fills
 * each field and registers debouncing click listeners that call pay, map, share and back, keeping
 * each clicked view in a field. unbind nulls the target's view fields and removes those listeners,
 * and may run only once.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class EngineerDetailsActivity_ViewBinding implements Unbinder {
  private EngineerDetailsActivity target;

  private View view7f0a004f;

  private View view7f0a0053;

  private View view7f0a0047;

  private View view7f0a0038;

  public EngineerDetailsActivity_ViewBinding(EngineerDetailsActivity target) {
    // Using the decor view lets every lookup reach the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EngineerDetailsActivity_ViewBinding(final EngineerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, if the id is missing or the view
    // has the wrong type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    // tv_pay is both a field and a click target, so it is looked up once, cast to TextView, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'pay'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    view7f0a0053 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.workerTv = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'workerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'mapTv' and method 'map'");
    target.mapTv = Utils.castView(view, R.id.tv_map, "field 'mapTv'", TextView.class);
    view7f0a004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    // rl_share and rl_back only carry click handlers and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'share'");
    view7f0a0047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f0a0038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EngineerDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.nameTv = null;
    target.timeTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.introTv = null;
    target.payTv = null;
    target.workerTv = null;
    target.mapTv = null;

    // Removing the listeners stops these views from calling back into an activity whose views are
    // already cleared.
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
    view7f0a004f.setOnClickListener(null);
    view7f0a004f = null;
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
    view7f0a0038.setOnClickListener(null);
    view7f0a0038 = null;
  }
}
