/*
 * Connects a RecordActivity to its views. The constructor finds each required view under a source
 * view, fills the activity's annotated fields, and attaches click listeners to the three tab
 * containers and the back button that forward to tab() and back(). The clicked views are also kept
 * in fields so unbind() can detach their listeners later. unbind() works once; after that target
 * is null and a second call throws.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private RecordActivity target;

  private View view7f08017a;

  private View view7f08017b;

  private View view7f08017c;

  private View view7f08016e;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent or the view is not of the given class; the description string
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    target.tab3Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // The local view is reused for each lookup, so each click target is also saved in its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'tab'");
    view7f08017a = view;
    // The debouncing listener filters rapid repeated taps before they reach tab().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so tab() can pick the page from its id.
        target.tab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'tab'");
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tab(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab3, "method 'tab'");
    view7f08017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tab(clickedView);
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
    RecordActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds onto its old views.
    target.viewPager = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
    view7f08017c.setOnClickListener(null);
    view7f08017c = null;
    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
