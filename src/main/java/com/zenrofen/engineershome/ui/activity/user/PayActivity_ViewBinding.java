/*
 * Binds PayActivity's money TextView and sends debounced taps on tv_confirm and rl_back to
 * confirm() and back(). The two clickable views are kept so unbind can remove their listeners.
 * unbind then nulls the field and the view references and rejects a second call. The one-argument
 * form searches the activity's decor view, so it works only after setContentView.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131231236;

  private View view2131231086;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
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
    PayActivity target = this.target;
    // target is null only after an earlier unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;

    // Listeners are removed first, so the views stop calling into the released activity.
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
