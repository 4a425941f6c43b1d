/*
 * Connects ImageFragment to its layout. image_view is looked up once, cast to ImageView for the
 * fragment's imageView field, and wired to imageClick, while the layout view is wired to
 * layoutClick, both through debouncing listeners. unbind clears the field and both listeners and
 * throws if called twice.
 */
package com.zenrofen.engineershome.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View imageViewView;

  private View layoutView;

  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'imageClick'");
    // castView reuses the view found on the line above, so one lookup serves both the field and
    // the click binding.
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'layoutClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageViewView.setOnClickListener(null);
    imageViewView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
