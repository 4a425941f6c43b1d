/*
 * Wires PeopleMoneyActivity's four view fields and its time and back click handlers to views found
 * under a root view, and undoes all of it in unbind. The two click views are kept in fields so
 * unbind can detach their listeners.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class PeopleMoneyActivity_ViewBinding implements Unbinder {
  private PeopleMoneyActivity target;

  private View rlTimeView;

  private View rlBackView;

  public PeopleMoneyActivity_ViewBinding(PeopleMoneyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleMoneyActivity_ViewBinding(final PeopleMoneyActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from the layout or the view is not
    // of the stated type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'allTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'time'");
    rlTimeView = view;
    // The debouncing listener ignores a click that follows too closely on the previous one and
    // otherwise forwards to time(), which opens the month picker.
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
    PeopleMoneyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.allTv = null;
    target.timeTv = null;
    target.titleTv = null;

    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
