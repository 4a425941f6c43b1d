/*
 * Shows the area names as a single-choice list with a confirm button. Nothing is checked when it
 * opens, and it closes through the confirm button, a touch outside or the back key.
 */
package com.zenrofen.engineershome.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.bean.AreaData;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域: one area of the list; confirm reports the chosen area's name.
 */
public class AreaPopWindow extends PopupWindow {

    private OnConfirmListener listener;

    public AreaPopWindow(Context context, final List<AreaData.ListBean> areaList) {
        // The final true makes the window focusable, so it takes input and the back key closes it.
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable, even a transparent one, lets a touch outside the window
        // close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Names keep the order of areaList, so a list position indexes the same bean there.
        List<String> names = new ArrayList<>();
        for (AreaData.ListBean bean : areaList) {
            names.add(bean.getName());
        }
        final ListView listView = getContentView().findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                if (position != ListView.INVALID_POSITION && listener != null) {
                    // With no row checked, getCheckedItemPosition returns INVALID_POSITION and
                    // nothing is reported; the window closes either way.
                    listener.confirm(areaList.get(position).getName());
                }
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void confirm(String area);
    }
}
