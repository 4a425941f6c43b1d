/*
 * Binds ApplyMachineActivity's annotated views from a root view and routes taps on the delete,
 * map, confirm, address and back views to the matching methods. unbind undoes all of it. The
 * one-argument constructor uses the window's decor view as the root. Each tap goes through
 * ButterKnife's DebouncingOnClickListener instead of a plain listener.
 */
package com.zenrofen.engineershome.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrofen.engineershome.R;

public class ApplyMachineActivity_ViewBinding implements Unbinder {
    private ApplyMachineActivity target;

    /**
     * Each field keeps a clicked view only so unbind can remove its listener; none is read
     * anywhere else.
     */
    private View view2131231239;
    private View view2131230910;
    private View view2131231236;
    private View view2131231085;
    private View view2131231086;

    public ApplyMachineActivity_ViewBinding(ApplyMachineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyMachineActivity_ViewBinding(final ApplyMachineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent from the layout or the view has
        // another type. The layout and the field types must therefore match.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
        target.introEdit = Utils.findRequiredViewAsType(source, R.id.edit_intro, "field 'introEdit'", EditText.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'addressEdit'", EditText.class);
        // tv_delete both fills deleteTv and carries the delete click, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTv' and method 'delete'");
        target.deleteTv = Utils.castView(view, R.id.tv_delete, "field 'deleteTv'", TextView.class);
        view2131231239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });

        view = Utils.findRequiredView(source, R.id.ic_map, "method 'map'");
        view2131230910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.map();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view2131231236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_address, "method 'address'");
        view2131231085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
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
        ApplyMachineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.nameEdit = null;
        target.phoneEdit = null;
        target.introEdit = null;
        target.addressTv = null;
        target.addressEdit = null;
        target.deleteTv = null;

        // The listeners are removed before the references are dropped, since the view fields are
        // the only handle to them.
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
        view2131230910.setOnClickListener(null);
        view2131230910 = null;
        view2131231236.setOnClickListener(null);
        view2131231236 = null;
        view2131231085.setOnClickListener(null);
        view2131231085 = null;
        view2131231086.setOnClickListener(null);
        view2131231086 = null;
    }
}
