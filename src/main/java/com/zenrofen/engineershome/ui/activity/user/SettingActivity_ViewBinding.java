/*
 * Binds a SettingActivity to its views. The constructor assigns phoneTv and attaches click
 * listeners to the change-phone row, the log-out text and the back button, which forward to
 * phone(), out() and back(). The clicked views are kept in fields so unbind() can remove their
 * listeners and drop the references. unbind() works once and throws if the bindings are already
 * cleared.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f080177;

  private View view7f08021a;

  private View view7f08016e;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching from the decor view covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_phone is missing or is not a TextView; the string names the field in that
    // error.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'phone'");
    view7f080177 = view;
    // Rapid repeated taps are filtered before phone() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'out'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.out();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws here instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;

    // Each listener is removed before its field is cleared, so the views no longer reach the
    // activity through them.
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
