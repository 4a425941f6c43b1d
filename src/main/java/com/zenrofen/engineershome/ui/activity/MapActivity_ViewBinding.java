/*
 * Binds a MapActivity to its layout. Thirty-five view fields are looked up by id and assigned,
 * from the lists, refresh layout and map view to the numbered groups of name, phone, address, map
 * and pay labels, and thirteen views get click listeners that forward to the activity's handlers.
 * The single-argument constructor searches the window's decor view, while the two-argument one
 * accepts any root. Each clickable view is remembered in a private ref field so unbind can detach
 * its listener, after which every activity field is nulled and the binding cannot be reused.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View name4ViewRef;
  private View map4ViewRef;
  private View pay4ViewRef;
  private View payViewRef;
  private View name2ViewRef;
  private View pay2ViewRef;
  private View mapViewRef;
  private View name3ViewRef;
  private View map3ViewRef;
  private View pay3ViewRef;
  private View closeViewRef;
  private View workerTitleViewRef;
  private View backViewRef;

  /**
   * Relies on setContentView having run, since every lookup below starts from the decor view and
   * none of these views is optional.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not the requested class. The quoted field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.distanceRv = Utils.findRequiredViewAsType(source, R.id.recycler_view_distance, "field 'distanceRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The map view is only assigned here; nothing in this binding forwards lifecycle calls to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.listLl = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'listLl'", LinearLayout.class);
    target.detailsRl = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'detailsRl'", RelativeLayout.class);
    target.workerLl = Utils.findRequiredViewAsType(source, R.id.ll_worker, "field 'workerLl'", LinearLayout.class);
    target.engineerLl = Utils.findRequiredViewAsType(source, R.id.ll_engineer, "field 'engineerLl'", LinearLayout.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'shopLl'", LinearLayout.class);
    target.wuliuLl = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'wuliuLl'", LinearLayout.class);
    // view is reused for every clickable lookup. Each result is copied into its own ref field
    // before the next lookup overwrites it, since unbind needs all of them.
    View view;
    // The tv_name4 label is both a field and a click target, and its handler is called as name4.
    // The name here and the activity's method must stay in step if either is renamed.
    view = Utils.findRequiredView(source, R.id.tv_name4, "field 'name4Tv' and method 'name4'");
    target.name4Tv = Utils.castView(view, R.id.tv_name4, "field 'name4Tv'", TextView.class);
    name4ViewRef = view;
    // Each listener captures the final target parameter, so the activity stays reachable from
    // these views until unbind removes the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name4();
      }
    });
    // Plain lookups between the clickable ones follow the same required-view rule. Their order
    // does not matter because each writes a distinct field.
    target.phone4Tv = Utils.findRequiredViewAsType(source, R.id.tv_phone4, "field 'phone4Tv'", TextView.class);
    target.address4Tv = Utils.findRequiredViewAsType(source, R.id.tv_address4, "field 'address4Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_map4, "field 'map4Tv' and method 'map4'");
    target.map4Tv = Utils.castView(view, R.id.tv_map4, "field 'map4Tv'", TextView.class);
    map4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay4, "field 'pay4Tv' and method 'pay4'");
    target.pay4Tv = Utils.castView(view, R.id.tv_pay4, "field 'pay4Tv'", TextView.class);
    pay4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay4();
      }
    });
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.realNameIv = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'realNameIv'", ImageView.class);
    target.skillIv = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'skillIv'", ImageView.class);
    target.insuranceIv = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'insuranceIv'", ImageView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'sexIv'", ImageView.class);
    // tv_pay here and tv_pay2, tv_pay3, tv_pay4 below are separate views with separate handlers
    // pay, pay2, pay3 and pay4, so a click on one never triggers another.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payTv' and method 'pay'");
    target.payTv = Utils.castView(view, R.id.tv_pay, "field 'payTv'", TextView.class);
    payViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // The field pattern switches here to nameTv2 rather than name2Tv, while the ref is
    // name2ViewRef. Only the activity's field name has to match what is assigned.
    view = Utils.findRequiredView(source, R.id.tv_name2, "field 'nameTv2' and method 'name2'");
    target.nameTv2 = Utils.castView(view, R.id.tv_name2, "field 'nameTv2'", TextView.class);
    name2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name2();
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.phoneTv2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'phoneTv2'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay2, "field 'payTv2' and method 'pay2'");
    target.payTv2 = Utils.castView(view, R.id.tv_pay2, "field 'payTv2'", TextView.class);
    pay2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay2();
      }
    });
    // tv_map is handled by map(), distinct from map3 and map4 on tv_map3 and tv_map4.
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'mapTv' and method 'map'");
    target.mapTv = Utils.castView(view, R.id.tv_map, "field 'mapTv'", TextView.class);
    mapViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    target.workerTv = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'workerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name3, "field 'nameTv3' and method 'name3'");
    target.nameTv3 = Utils.castView(view, R.id.tv_name3, "field 'nameTv3'", TextView.class);
    name3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name3();
      }
    });
    target.phoneTv3 = Utils.findRequiredViewAsType(source, R.id.tv_phone3, "field 'phoneTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_map3, "field 'mapTv3' and method 'map3'");
    target.mapTv3 = Utils.castView(view, R.id.tv_map3, "field 'mapTv3'", TextView.class);
    map3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay3, "field 'payTv3' and method 'pay3'");
    target.payTv3 = Utils.castView(view, R.id.tv_pay3, "field 'payTv3'", TextView.class);
    pay3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay3();
      }
    });
    // close, workerTitle and back are bound only for clicks and have no activity field, so the ref
    // fields are the only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // rl_worker_title is looked up as a plain View, which is enough because any View accepts a
    // click listener and no cast is needed.
    view = Utils.findRequiredView(source, R.id.rl_worker_title, "method 'workerTitle'");
    workerTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workerTitle();
      }
    });
    // Back is bound last, but its position has no effect since each listener is independent.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backViewRef = view;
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
    // A null target means unbind already ran. The exception makes a second call fail here instead
    // of hitting null refs below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-five activity fields are nulled, so the activity holds no views after unbind and
    // any later access to them sees null.
    target.recyclerView = null;
    target.distanceRv = null;
    target.refreshLayout = null;
    target.mMapView = null;
    target.listLl = null;
    target.detailsRl = null;
    target.workerLl = null;
    target.engineerLl = null;
    target.shopLl = null;
    target.wuliuLl = null;
    target.name4Tv = null;
    target.phone4Tv = null;
    target.address4Tv = null;
    target.map4Tv = null;
    target.pay4Tv = null;
    target.headIv = null;
    target.nameTv = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.realNameIv = null;
    target.skillIv = null;
    target.insuranceIv = null;
    target.sexIv = null;
    target.payTv = null;
    target.nameTv2 = null;
    target.timeTv = null;
    target.phoneTv2 = null;
    target.addressTv = null;
    target.payTv2 = null;
    target.mapTv = null;
    target.workerTv = null;
    target.nameTv3 = null;
    target.phoneTv3 = null;
    target.mapTv3 = null;
    target.payTv3 = null;

    // Detaching listeners breaks the reference from each view back to the activity held by the
    // anonymous listener, and the ref is then dropped too.
    name4ViewRef.setOnClickListener(null);
    name4ViewRef = null;
    map4ViewRef.setOnClickListener(null);
    map4ViewRef = null;
    pay4ViewRef.setOnClickListener(null);
    pay4ViewRef = null;
    payViewRef.setOnClickListener(null);
    payViewRef = null;
    name2ViewRef.setOnClickListener(null);
    name2ViewRef = null;
    pay2ViewRef.setOnClickListener(null);
    pay2ViewRef = null;
    mapViewRef.setOnClickListener(null);
    mapViewRef = null;
    name3ViewRef.setOnClickListener(null);
    name3ViewRef = null;
    map3ViewRef.setOnClickListener(null);
    map3ViewRef = null;
    pay3ViewRef.setOnClickListener(null);
    pay3ViewRef = null;
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;
    workerTitleViewRef.setOnClickListener(null);
    workerTitleViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
