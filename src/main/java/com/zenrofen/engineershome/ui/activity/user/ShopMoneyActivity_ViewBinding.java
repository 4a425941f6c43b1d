/*
 * Wires ShopMoneyActivity's four view fields and two click handlers to views under a root, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup throws if the id is missing or the view has the wrong class, and the message names
 * the field or method. The click views are kept in fields so that unbind can detach their
 * listeners later.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ShopMoneyActivity_ViewBinding implements Unbinder {
  private ShopMoneyActivity target;

  private View rlTimeView;
  private View rlBackView;

  public ShopMoneyActivity_ViewBinding(ShopMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopMoneyActivity_ViewBinding(final ShopMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'allTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'time'");
    rlTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap shows the
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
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
    ShopMoneyActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners stops the views and the activity from referencing each
    // other after unbinding.
    target.recyclerView = null;
    target.allTv = null;
    target.timeTv = null;
    target.textView = null;

    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
