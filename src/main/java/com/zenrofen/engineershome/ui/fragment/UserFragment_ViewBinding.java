/*
 * Connects UserFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and attaches click listeners that forward to the fragment's
 * handler methods. tv_name and iv_head are both fields and click targets, so each is looked up
 * once and cast. Click-only views are kept in their own fields so unbind can detach their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; the null value marks the bindings as already cleared.
   */
  private UserFragment target;

  /**
   * These view references are held only so unbind can remove their listeners.
   */
  private View nameClickView;
  private View headClickView;
  private View settingClickView;
  private View identClickView;
  private View rechargeClickView;
  private View applyRecordClickView;
  private View recordClickView;
  private View helpClickView;
  private View kefuClickView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description text is
    // used in that error.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'nameTv' and method 'name'");
    target.nameTv = Utils.castView(view, R.id.tv_name, "field 'nameTv'", TextView.class);
    nameClickView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    // Finds and casts in one step; a view of a different class under this id causes an error.
    target.realNameIv = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'realNameIv'", ImageView.class);
    target.insuranceIv = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'insuranceIv'", ImageView.class);
    target.skillIv = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'skillIv'", ImageView.class);
    target.identTv = Utils.findRequiredViewAsType(source, R.id.tv_ident, "field 'identTv'", TextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'daysTv'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'timesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'headIv' and method 'head'");
    target.headIv = Utils.castView(view, R.id.iv_head, "field 'headIv'", ImageView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Binds the click handler only; iv_setting has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'setting'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ident, "method 'ident'");
    identClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ident();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_record, "method 'applyRecord'");
    applyRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'record'");
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'help'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'kefu'");
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the fragment.
    this.target = null;

    // Nulling the view fields keeps the fragment from holding views of a destroyed layout.
    target.nameTv = null;
    target.realNameIv = null;
    target.insuranceIv = null;
    target.skillIv = null;
    target.identTv = null;
    target.daysTv = null;
    target.timesTv = null;
    target.headIv = null;
    target.recyclerView = null;

    // Removing each listener drops its reference to the fragment, which the anonymous listener
    // holds through target.
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    identClickView.setOnClickListener(null);
    identClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    applyRecordClickView.setOnClickListener(null);
    applyRecordClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
  }
}
