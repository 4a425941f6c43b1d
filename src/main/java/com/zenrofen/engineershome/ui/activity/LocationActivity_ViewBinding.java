/*
 * Wires a LocationActivity to its layout. The constructor looks up six views by id, stores them in
 * the activity's fields, and routes clicks on the back row to the activity's back method. unbind
 * undoes all of this. Every lookup is required, so binding fails at once if the layout lacks any
 * of these ids.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.ui.view.SideLetterBar;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View rlBackView;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
    target.overlayTv = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlayTv'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'searchRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    // The activity has no field for this view, so it is kept here for unbind to detach the
    // listener.
    rlBackView = view;
    // The debouncing listener ignores a click that comes too soon after one already handled, so a
    // fast double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sideLetterBar = null;
    target.overlayTv = null;
    target.searchEdit = null;
    target.searchRl = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
