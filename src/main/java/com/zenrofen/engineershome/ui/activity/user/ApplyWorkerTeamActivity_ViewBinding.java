/*
 * Connects ApplyWorkerTeamActivity's annotated fields and click handlers to views looked up under
 * a root view. Each clicked view is kept so unbind() can later detach its listener. unbind()
 * clears the target's fields and the stored views, and a second call throws.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ApplyWorkerTeamActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the guard against unbinding twice.
   */
  private ApplyWorkerTeamActivity target;

  /**
   * Each of these four fields holds one clicked view, here the delete view, so that unbind can
   * remove its listener.
   */
  private View view2131231239;

  private View view2131231236;

  private View view2131231085;

  private View view2131231086;

  public ApplyWorkerTeamActivity_ViewBinding(ApplyWorkerTeamActivity target) {
    // Uses the window's decor view as the root, so the activity must call setContentView before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyWorkerTeamActivity_ViewBinding(final ApplyWorkerTeamActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has the wrong
    // type.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'numEdit'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    // tv_delete is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'delete'");
    target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    view2131231239 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open two
    // delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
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
    ApplyWorkerTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.phoneEdit = null;
    target.numEdit = null;
    target.addressTv = null;
    target.deleteTv = null;

    // Clearing the listeners means the views no longer hold references to the activity after
    // unbinding.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
