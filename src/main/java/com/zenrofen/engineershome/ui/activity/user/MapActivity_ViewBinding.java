/*
 * Binds MapActivity's MapView and result TextView into its fields and sends debounced taps on
 * tv_confirm and rl_back to confirm() and back(). The clickable views are kept so unbind can
 * detach their listeners. unbind also nulls the fields and throws if called twice.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenrofen.engineershome.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View view2131231236;

  private View view2131231086;

  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view is searched, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // mMapView must be bound before MapActivity.onCreate calls mMapView.onCreate. That is why
    // binding follows setContentView and comes before that call.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTv'", TextView.class);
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
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.resultTv = null;

    // Listeners are detached before the references are cleared, so the views stop calling into the
    // activity.
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
