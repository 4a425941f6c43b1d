/*
 * Connects UserInfoEditActivity's five view fields and six click handlers to views under a root,
 * then detaches them in unbind. The single-argument constructor uses the window's decor view as
 * the root. Every lookup is required, so a missing id or a wrong view class throws at bind time,
 * with the field or method named in the message. Each clicked view is kept in its own field
 * because unbind must clear its listener later.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null here to detect a second call.
   */
  private UserInfoEditActivity target;

  private View llFemaleView;
  private View llMaleView;
  private View tvSaveView;
  private View rlHeadView;
  private View rlBirthdayView;
  private View rlBackView;

  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each view is checked against the given class, so an id that points to another view type
    // fails here rather than at first use.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.femaleIv = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'femaleIv'", ImageView.class);
    target.maleIv = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'maleIv'", ImageView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'birthdayTv'", TextView.class);
    // The same local variable is reused for each handler, and the field copies keep each view
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ll_female, "method 'female'");
    llFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'male'");
    llMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    tvSaveView = view;
    // Debouncing keeps a quick double tap from calling save twice and starting two upload
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'head'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'birthday'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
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
    UserInfoEditActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are cleared, any later access from the activity sees null views.
    target.headIv = null;
    target.nameEdit = null;
    target.femaleIv = null;
    target.maleIv = null;
    target.birthdayTv = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    llFemaleView.setOnClickListener(null);
    llFemaleView = null;
    llMaleView.setOnClickListener(null);
    llMaleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
