/*
 * Connects WorkerTeamActivity to its layout. The constructor looks up the refresh layout, list,
 * search field and banner by id and stores them in the activity's fields, then wires the back row
 * so that a click calls back() through a DebouncingOnClickListener. unbind undoes this once,
 * clearing those fields and the click listener.
 */
package com.zenrofen.engineershome.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrofen.engineershome.R;
import com.youth.banner.Banner;

public class WorkerTeamActivity_ViewBinding implements Unbinder {
    private WorkerTeamActivity target;

    private View rlBackView;

    public WorkerTeamActivity_ViewBinding(WorkerTeamActivity target) {
        // With only the activity given, views are searched under its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public WorkerTeamActivity_ViewBinding(final WorkerTeamActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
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
        WorkerTeamActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.searchEdit = null;
        target.banner = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

    }
}
