/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * resource id and stores the widgets in the fragment's fields. It also attaches debouncing click
 * listeners that forward taps on the tabs, home images, search bar, category entries, city picker
 * and message area to the fragment's handler methods. The clickable views are kept in this
 * object's own fields so that unbind can later detach their listeners. unbind is meant to run once
 * after construction; it clears the fragment's view fields and every listener, and a second call
 * throws IllegalStateException.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.utils.AutoPollRecyclerView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners; the fragment
   * itself gets no field for them.
   */
  private View rlTab1;

  private View rlTab2;

  private View rlTab3;

  private View ivHome1;

  private View ivHome2;

  private View llSearch;

  private View llInsurance;

  private View llInternet;

  private View llCity;

  private View llWorkerTeam;

  private View llCompany;

  private View llAgent;

  private View llMachine;

  private View rlMessage;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted string names the field in that error, so a layout change that drops
    // an id fails here at bind time rather than later.
    target.tab1Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tab1Tv'", TextView.class);
    target.tab2Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tab2Tv'", TextView.class);
    target.tab3Tv = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tab3Tv'", TextView.class);
    // view1 to view3 and pointView are bound as plain View, so only their presence is checked, not
    // their type.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.pointView = Utils.findRequiredView(source, R.id.view_point, "field 'pointView'");
    target.autoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoPollRecyclerView, "field 'autoPollRecyclerView'", AutoPollRecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot, "field 'recyclerViewHot'", RecyclerView.class);
    // All three tab containers route to the same tab(View) method. The clicked view is passed as
    // its argument, and that argument is the only thing telling the single handler which container
    // was tapped.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'tab'");
    rlTab1 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted after the
    // current click, has run on the main thread. A rapid double tap therefore reaches the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'tab'");
    rlTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab3, "method 'tab'");
    rlTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(p0);
      }
    });
    // From here on the handlers take no argument, so the clicked view passed to doClick is
    // discarded.
    view = Utils.findRequiredView(source, R.id.iv_home1, "method 'home1'");
    ivHome1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home2, "method 'home2'");
    ivHome2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'search'");
    llSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurance, "method 'insurance'");
    llInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_internet, "method 'internet'");
    llInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'city'");
    llCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker_team, "method 'workerTeam'");
    llWorkerTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workerTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'company'");
    llCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.company();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent, "method 'agent'");
    llAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_machine, "method 'machine'");
    llMachine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.machine();
      }
    });
    // The last binding. If any earlier required view were missing, the constructor would already
    // have thrown and no later listener would be attached.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'message'");
    rlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so a second call
    // throws instead of repeating the work.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the fragment from holding onto views of a layout that is
    // being torn down.
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.cityTv = null;
    target.viewFlipper = null;
    target.banner = null;
    target.pointView = null;
    target.autoPollRecyclerView = null;
    target.gridView = null;
    target.recyclerViewHot = null;

    // Each listener is removed before its field is nulled. These fields are non-null here because
    // the constructor either assigned every one of them or threw.
    rlTab1.setOnClickListener(null);
    rlTab1 = null;
    rlTab2.setOnClickListener(null);
    rlTab2 = null;
    rlTab3.setOnClickListener(null);
    rlTab3 = null;
    ivHome1.setOnClickListener(null);
    ivHome1 = null;
    ivHome2.setOnClickListener(null);
    ivHome2 = null;
    llSearch.setOnClickListener(null);
    llSearch = null;
    llInsurance.setOnClickListener(null);
    llInsurance = null;
    llInternet.setOnClickListener(null);
    llInternet = null;
    llCity.setOnClickListener(null);
    llCity = null;
    llWorkerTeam.setOnClickListener(null);
    llWorkerTeam = null;
    llCompany.setOnClickListener(null);
    llCompany = null;
    llAgent.setOnClickListener(null);
    llAgent = null;
    llMachine.setOnClickListener(null);
    llMachine = null;
    rlMessage.setOnClickListener(null);
    rlMessage = null;
  }
}
