/*
 * Binds RechargeActivity's two lists and its check image, and routes clicks on the check box, both
 * agreement links, confirm and back to the matching methods. Every clickable view is stored so
 * that unbind can remove its listener, and unbind also clears the bound fields on the activity.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View ivCheckView;

  private View tvXieyi1View;

  private View tvXieyi2View;

  private View tvConfirmView;

  private View rlBackView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, which holds the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    View view;
    // One lookup serves both the checkIv field and the check() click, so the same view receives
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'checkIv' and method 'check'");
    // castView fails if the view at iv_check is not an ImageView.
    target.checkIv = Utils.castView(view, R.id.iv_check, "field 'checkIv'", ImageView.class);
    ivCheckView = view;
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // quick double tap does not flip the box twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi1, "method 'xieyi1'");
    tvXieyi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi2, "method 'xieyi2'");
    tvXieyi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    tvConfirmView = view;
    // Forwards to confirm(), which opens payment only when the check box is selected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Fails on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.checkIv = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvXieyi1View.setOnClickListener(null);
    tvXieyi1View = null;
    tvXieyi2View.setOnClickListener(null);
    tvXieyi2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
