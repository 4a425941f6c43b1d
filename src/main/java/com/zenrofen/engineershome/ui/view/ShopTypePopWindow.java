/*
 * Grid pop-up of shop types whose choice is kept on the beans. A tap flags only the tapped type
 * and redraws the grid through ShopTypeGridAdapter. Confirm reports the id of each flagged bean,
 * then closes. Because the beans are the caller's list, the last choice is still there when a
 * window is built again over them.
 */
package com.zenrofen.engineershome.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.base.ShopTypeBean;
import com.zenrofen.engineershome.ui.adapter.ShopTypeGridAdapter;

import java.util.List;

/**
 * 店铺分类: a grid of shop types, one of which is checked by a tap; confirm reports its id.
 */
public class ShopTypePopWindow extends PopupWindow {

    private OnConfirmListener listener;

    public ShopTypePopWindow(Context context, final List<ShopTypeBean> typeBeans) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_shop_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ShopTypeGridAdapter adapter = new ShopTypeGridAdapter(context, typeBeans);
        GridView gridView = getContentView().findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < typeBeans.size(); i++) {
                    // Clears every other flag, so after any tap exactly one type is flagged.
                    typeBeans.get(i).setChecked(i == position);
                }
                // The grid draws from the beans' flags, so it has to be told they changed.
                adapter.notifyDataSetChanged();
            }
        });
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShopTypeBean bean : typeBeans) {
                    if (bean.isChecked() && listener != null) {
                        // Reports one id per flagged bean. That is one after a tap, none if
                        // nothing is flagged, and as many as the list arrived with if no tap came
                        // first.
                        listener.confirm(bean.getId());
                    }
                }
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void confirm(int id);
    }
}
