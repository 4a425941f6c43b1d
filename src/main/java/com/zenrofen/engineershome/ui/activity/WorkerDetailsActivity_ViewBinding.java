/*
 * Looks up the worker detail views from a root view, stores them in WorkerDetailsActivity's
 * fields, and sends debounced clicks on the pay, share and back views to pay(), share() and
 * back(). The clicked views are kept in fields so unbind() can detach their listeners, and
 * afterwards all of the activity's bound view fields are null.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class WorkerDetailsActivity_ViewBinding implements Unbinder {
  private WorkerDetailsActivity target;

  private View view7f080224;

  private View view7f080179;

  private View view7f08016e;

  @UiThread
  public WorkerDetailsActivity_ViewBinding(WorkerDetailsActivity target) {
    // Uses the decor view, so setContentView must run first, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDetailsActivity_ViewBinding(final WorkerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong type, and the description
    // string names the field in that error.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.grid_view1, "field 'gridView1'", GridView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'gridView2'", GridView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'sexIv'", ImageView.class);
    target.realNameIv = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'realNameIv'", ImageView.class);
    target.insuranceIv = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'insuranceIv'", ImageView.class);
    target.skillIv = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'skillIv'", ImageView.class);
    // tv_pay is both a bound field and a click target, so it is found once, cast into payTv, and
    // the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'pay'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    view7f080224 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another one, so a double
    // tap cannot start two payCheck requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'share'");
    view7f080179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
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
  @CallSuper
  public void unbind() {
    WorkerDetailsActivity target = this.target;
    // A repeat unbind throws because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView1 = null;
    target.gridView2 = null;
    target.headIv = null;
    target.nameTv = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.labelTv = null;
    target.introTv = null;
    target.sexIv = null;
    target.realNameIv = null;
    target.insuranceIv = null;
    target.skillIv = null;
    target.payTv = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // classes.
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
    view7f080179.setOnClickListener(null);
    view7f080179 = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
