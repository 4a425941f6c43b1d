/*
 * Connects WorkerEditActivity's annotated fields and click methods to the views of its layout, and
 * later undoes that link. The constructor looks up each view by id under the source view, casts
 * it, and writes it straight into the activity's package-private fields. Clickable views get a
 * DebouncingOnClickListener that calls the matching activity method, and they are also kept in
 * this object's own fields so unbind can detach those listeners. unbind may run only once: it
 * clears the target reference first, then nulls every view field and listener.
 */
package com.zenrofen.engineershome.ui.activity.user;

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

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class WorkerEditActivity_ViewBinding implements Unbinder {
  private WorkerEditActivity target;

  /**
   * These eight fields keep the clickable views in binding order, so unbind removes the same
   * listeners it added.
   */
  private View view7f08023d;

  private View view7f08022c;

  private View view7f08020c;

  private View view7f080212;

  private View view7f080215;

  private View view7f080208;

  private View view7f080204;

  private View view7f08016e;

  @UiThread
  public WorkerEditActivity_ViewBinding(WorkerEditActivity target) {
    // The one-argument form searches the activity's whole decor view, so every id must exist
    // somewhere in the window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerEditActivity_ViewBinding(final WorkerEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout mismatch shows up at binding instead of as
    // a later null.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.grid_view1, "field 'gridView1'", GridView.class);
    target.gridView2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'gridView2'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.realNameIv = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'realNameIv'", ImageView.class);
    target.insuranceIv = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'insuranceIv'", ImageView.class);
    target.skillIv = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'skillIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'sexIv'", ImageView.class);
    // Click-only views are looked up without a cast because only setOnClickListener is needed; the
    // string names the method for the error message.
    view7f08023d = Utils.findRequiredView(source, R.id.tv_user_edit, "method 'userEdit'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after the first, so a quick double tap starts only one editor Activity.
    view7f08023d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userEdit();
      }
    });
    view7f08022c = Utils.findRequiredView(source, R.id.tv_phone_edit, "method 'phoneEdit'");
    view7f08022c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneEdit();
      }
    });
    view7f08020c = Utils.findRequiredView(source, R.id.tv_gongzhong_edit, "method 'gongzhongEdit'");
    view7f08020c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gongzhongEdit();
      }
    });
    view7f080212 = Utils.findRequiredView(source, R.id.tv_introduce_edit, "method 'introduceEdit'");
    view7f080212.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introduceEdit();
      }
    });
    view7f080215 = Utils.findRequiredView(source, R.id.tv_jineng_edit, "method 'jinengEdit'");
    view7f080215.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jinengEdit();
      }
    });
    view7f080208 = Utils.findRequiredView(source, R.id.tv_engineer_edit, "method 'engineerEdit'");
    view7f080208.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.engineerEdit();
      }
    });
    // confirm and back both end in finish on the activity.
    view7f080204 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view7f080204.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view7f08016e = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f08016e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerEditActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.gridView1 = null;
    target.gridView2 = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.typeTv = null;
    target.introTv = null;
    target.headIv = null;
    target.realNameIv = null;
    target.insuranceIv = null;
    target.skillIv = null;
    target.ageTv = null;
    target.sexIv = null;

    // Listeners are removed because each one captures target; leaving them on the views would keep
    // the activity reachable through the view tree.
    view7f08023d.setOnClickListener(null);
    view7f08023d = null;
    view7f08022c.setOnClickListener(null);
    view7f08022c = null;
    view7f08020c.setOnClickListener(null);
    view7f08020c = null;
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
    view7f080208.setOnClickListener(null);
    view7f080208 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
