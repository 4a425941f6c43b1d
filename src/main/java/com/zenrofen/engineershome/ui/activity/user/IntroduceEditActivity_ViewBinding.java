/*
 * Connects IntroduceEditActivity to its layout. The constructor finds the edit field and two
 * clickable views in the source view. It stores the field on the activity and sends debounced
 * clicks to save() and back(). unbind undoes each step. The one-argument constructor searches the
 * window's decor view, so the layout must already be set when it runs.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class IntroduceEditActivity_ViewBinding implements Unbinder {
  private IntroduceEditActivity target;

  private View view2131231282;

  private View view2131231086;

  public IntroduceEditActivity_ViewBinding(IntroduceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroduceEditActivity_ViewBinding(final IntroduceEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail, and the quoted description appears in the error
    // message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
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
    IntroduceEditActivity target = this.target;
    // unbind can run only once; a second call throws here because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
