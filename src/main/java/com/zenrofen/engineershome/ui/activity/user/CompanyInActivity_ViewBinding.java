/*
 * Connects CompanyInActivity's annotated view fields and click methods to views found under a root
 * view, and disconnects them in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Every lookup is required, so a missing id fails during binding. Clicks
 * go through DebouncingOnClickListener, which ignores quick repeat taps. The view7f… fields keep
 * the clickable views so unbind can detach their listeners.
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

public class CompanyInActivity_ViewBinding implements Unbinder {
  private CompanyInActivity target;

  private View view7f08016e;

  private View view7f0800be;

  private View view7f080207;

  private View view7f080204;

  public CompanyInActivity_ViewBinding(CompanyInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInActivity_ViewBinding(final CompanyInActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.introEdit = Utils.findRequiredViewAsType(source, R.id.edit_intro, "field 'introEdit'", EditText.class);
    // tv_delete is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'delete'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'addressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_map, "method 'map'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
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
    CompanyInActivity target = this.target;
    // unbind can succeed only once. A second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the activity drop its references to views.
    target.gridView = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.introEdit = null;
    target.deleteTv = null;
    target.addressTv = null;
    target.addressEdit = null;

    // Removing the listeners stops each view from keeping the activity reachable through target.
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
