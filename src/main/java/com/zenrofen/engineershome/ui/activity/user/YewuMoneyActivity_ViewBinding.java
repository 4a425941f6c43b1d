/*
 * Links YewuMoneyActivity's annotated views and click handlers to its layout and releases them in
 * unbind. The two tab views are both fields and click targets, so each is looked up once, cast
 * into the activity field, and given its listener through that same reference. rl_time and rl_back
 * only take clicks and are kept only in this object. unbind runs once: it clears target first,
 * then the activity's view fields, then each listener.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

/**
 * target is non-null only while bound; unbind uses null to refuse a second call.
 */
public class YewuMoneyActivity_ViewBinding implements Unbinder {
  private YewuMoneyActivity target;

  private View view7f080235;

  private View view7f080236;

  private View view7f08017d;

  private View view7f08016e;

  @UiThread
  public YewuMoneyActivity_ViewBinding(YewuMoneyActivity target) {
    // Searches the activity's whole decor view for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YewuMoneyActivity_ViewBinding(final YewuMoneyActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'allTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    // One lookup serves both the field and the click, and the description names both so an error
    // reports them together.
    view7f080235 = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tab1Tv' and method 'tab1'");
    // castView throws if the found view is not a TextView.
    target.tab1Tv = Utils.castView(view7f080235, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    view7f080235.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view7f080236 = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tab2Tv' and method 'tab2'");
    target.tab2Tv = Utils.castView(view7f080236, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    view7f080236.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'tabLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view7f08017d = Utils.findRequiredView(source, R.id.rl_time, "method 'time'");
    // Debouncing keeps a fast double tap from calling time() twice in a row.
    view7f08017d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view7f08016e = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view7f08016e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YewuMoneyActivity target = this.target;
    // A repeated unbind throws rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.allTv = null;
    target.timeTv = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tabLl = null;
    target.titleTv = null;

    // Removing listeners releases the captured activity from views that may outlive it.
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
