/*
 * Binds LoginActivity's layout to its fields and click handlers. It looks up the phone, code and
 * invite-code edits, getCodeTv and checkIv. Six views get debounced click listeners that call
 * code, check, login, xieyi1, xieyi2 and back. Each clickable view is kept in its own field so
 * unbind can remove its listener. unbind nulls every field and can run only once.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231243;

  private View view2131230922;

  private View view2131231257;

  private View view2131231296;

  private View view2131231297;

  private View view2131231086;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // This uses the activity window's decor view as the search root. setContentView must therefore
    // have run first, as LoginActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'codeEdit'", EditText.class);
    // tv_get_code is both the getCodeTv field and the target for code(). It is found once and then
    // cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'code'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view2131231243 = view;
    // The debouncing listener turns rapid repeat taps into one call. Without it, each call to
    // code() would start another countdown and another request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    // Like tv_get_code, iv_check is both a field and a click target, so it is cast from the same
    // found view.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'checkIv' and method 'check'");
    target.checkIv = Utils.castView(view, R.id.iv_check, "field 'checkIv'", ImageView.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_invite_code, "field 'inviteCodeEdit'", EditText.class);
    // The remaining views are needed only for their click handlers, so they are not cast or stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi1, "method 'xieyi1'");
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi2, "method 'xieyi2'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi2();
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
    LoginActivity target = this.target;
    // The first call sets target to null, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.getCodeTv = null;
    target.checkIv = null;
    target.inviteCodeEdit = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that call into the activity.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
