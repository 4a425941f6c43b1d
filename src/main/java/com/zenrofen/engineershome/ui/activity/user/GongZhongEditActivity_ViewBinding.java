/*
 * Connects GongZhongEditActivity's grid field and its confirm and back click methods to views
 * under a root view, and disconnects them in unbind. The one-argument constructor binds against
 * the window's decor view. The lookups are required, and clicks use DebouncingOnClickListener to
 * ignore quick repeat taps. The kept view references exist so unbind can remove their listeners.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class GongZhongEditActivity_ViewBinding implements Unbinder {
  private GongZhongEditActivity target;

  private View view7f08016e;

  private View view7f080204;

  public GongZhongEditActivity_ViewBinding(GongZhongEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongZhongEditActivity_ViewBinding(final GongZhongEditActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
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
    GongZhongEditActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
