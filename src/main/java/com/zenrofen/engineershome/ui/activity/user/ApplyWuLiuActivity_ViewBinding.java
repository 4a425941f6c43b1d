/*
 * Connects ApplyWuLiuActivity's views and click handlers to a view tree, and later undoes that.
 * The constructor looks up each required view by id and assigns the activity's fields. It also
 * attaches click listeners that call delete, map, confirm, address and back. Each clicked view is
 * kept in a field so that unbind() can detach its listener. unbind() clears the fields and
 * listeners and works only once.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ApplyWuLiuActivity_ViewBinding implements Unbinder {
  private ApplyWuLiuActivity target;

  private View view2131231239;

  private View view2131230910;

  private View view2131231236;

  private View view2131231085;

  private View view2131231086;

  public ApplyWuLiuActivity_ViewBinding(ApplyWuLiuActivity target) {
    // Uses the window's decor view as root, so this must run after setContentView, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyWuLiuActivity_ViewBinding(final ApplyWuLiuActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the view is missing or has a
    // different type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.introEdit = Utils.findRequiredViewAsType(source, R.id.edit_intro, "field 'introEdit'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'addressEdit'", EditText.class);
    // tv_delete is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'delete'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    view2131231239 = view;
    // Clicks that arrive in quick succession are dropped, so one tap does not run delete() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_map, "method 'map'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'address'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyWuLiuActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.introEdit = null;
    target.addressTv = null;
    target.addressEdit = null;
    target.deleteTv = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
