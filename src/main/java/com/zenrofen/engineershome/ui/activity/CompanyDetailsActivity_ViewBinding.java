/*
 * Binds CompanyDetailsActivity's grid, three text views and pay label to views found under a
 * layout root. Clicks on the pay, share and back views go to the activity's pay, share and back
 * methods through ButterKnife's debouncing listener. The clicked views are kept in fields only so
 * unbind can remove their listeners later. unbind may run once, and a second call throws.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
  private CompanyDetailsActivity target;

  /**
   * Holds the pay view so unbind can remove its click listener; the share and back view fields
   * below serve the same purpose.
   */
  private View view9a5;

  private View view9a8;

  private View view9b2;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    // A single lookup serves both the payTv field and the pay click handler, so castView reuses
    // the found view instead of searching again.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'pay'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    view9a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'share'");
    view9a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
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
    CompanyDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of writing nulls into an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.introTv = null;
    target.payTv = null;

    view9a5.setOnClickListener(null);
    view9a5 = null;
    view9a8.setOnClickListener(null);
    view9a8 = null;
    view9b2.setOnClickListener(null);
    view9b2 = null;
  }
}
