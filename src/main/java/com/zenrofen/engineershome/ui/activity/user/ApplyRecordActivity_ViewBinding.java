/*
 * Binds ApplyRecordActivity's refresh layout and list from a root view and routes taps on the back
 * view to back(). unbind clears both fields and that listener, and throws if it is called twice.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;

public class ApplyRecordActivity_ViewBinding implements Unbinder {
    private ApplyRecordActivity target;

    private View view2131231086;

    public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The refresh and load-more listeners are not set here; the activity registers them itself in
     * onCreate.
     */
    public ApplyRecordActivity_ViewBinding(final ApplyRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
        ApplyRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener stops the back view from calling into the activity after unbind.
        view2131231086.setOnClickListener(null);
        view2131231086 = null;
    }
}
