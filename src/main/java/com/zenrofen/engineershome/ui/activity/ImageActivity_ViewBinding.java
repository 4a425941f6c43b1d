/*
 * Binds ImageActivity's pager and position label, and sends iv_back clicks through a debouncing
 * listener to back(). unbind nulls the fields and detaches the listener, and a second call throws.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View backView;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Searches the activity's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws with the named field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.posTv = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'posTv'", TextView.class);
    // iv_back has only a click method and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.posTv = null;

    // Removing the listener stops the view from holding the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
