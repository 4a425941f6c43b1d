/*
 * Single-choice list of distance titles whose checked state lives on the beans themselves. The
 * list opens matching each bean's flag, and confirm writes the choice back, so the next window
 * built over the same beans opens on it. With nothing checked, confirm leaves the flags untouched
 * and reports nothing.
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
import com.zenrofen.engineershome.network.bean.base.DistanceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 距离 (and ShopFragment's zones): one bean of the list, opened on the one checked before;
 * confirm marks the choice checked and reports its id.
 */
public class DistancePopWindow extends PopupWindow {

    private OnConfirmListener listener;

    public DistancePopWindow(Context context, final List<DistanceBean> distanceBeans) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        List<String> titles = new ArrayList<>();
        for (DistanceBean bean : distanceBeans) {
            titles.add(bean.getTitle());
        }
        final ListView listView = getContentView().findViewById(R.id.list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, titles));
        for (int i = 0; i < distanceBeans.size(); i++) {
            // In single-choice mode each true call moves the one check, so if several beans are
            // flagged the last one wins.
            listView.setItemChecked(i, distanceBeans.get(i).isChecked());
        }
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listView.getCheckedItemPosition();
                if (position != ListView.INVALID_POSITION) {
                    for (int i = 0; i < distanceBeans.size(); i++) {
                        // Exactly one bean ends up flagged: the one at the checked position.
                        distanceBeans.get(i).setChecked(i == position);
                    }
                    if (listener != null) {
                        // The id is reported after the flags are updated, so the listener already
                        // finds the new choice on the beans.
                        listener.confirm(distanceBeans.get(position).getId());
                    }
                }
                // Closes even when nothing was chosen.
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
