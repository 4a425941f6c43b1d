/*
 * Attaches ShopInActivity's annotated views and click handlers using ButterKnife. The one-argument
 * constructor uses the window's decor view as the root to search. Each tapped view gets a
 * DebouncingOnClickListener that calls the matching activity method. That view is also kept in a
 * field so that unbind can detach its listener, after it has nulled the activity's view fields. A
 * second unbind throws.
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

public class ShopInActivity_ViewBinding implements Unbinder {
  private ShopInActivity target;

  /**
   * Each of these fields keeps one view that received a click listener here, so that unbind can
   * remove that listener again.
   */
  private View view2131231239;

  private View view2131231230;

  private View view2131230910;

  private View view2131231103;

  private View view2131231236;

  private View view2131231085;

  private View view2131231086;

  public ShopInActivity_ViewBinding(ShopInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopInActivity_ViewBinding(final ShopInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if no view with that id exists under
    // source or if it has a different type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'addressEdit'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.introEdit = Utils.findRequiredViewAsType(source, R.id.edit_intro, "field 'introEdit'", EditText.class);
    // tv_delete and tv_area are both a field and a click target, so they are looked up once, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'delete'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'areaTv' and method 'area'");
    target.areaTv = Utils.castView(view, R.id.tv_area, "field 'areaTv'", TextView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    // From here on the views are only click targets and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.ic_map, "method 'map'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'type'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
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
    ShopInActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.nameEdit = null;
    target.addressEdit = null;
    target.addressTv = null;
    target.phoneEdit = null;
    target.typeTv = null;
    target.introEdit = null;
    target.deleteTv = null;
    target.areaTv = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
