/*
 * Multiple-choice list of worker type names whose checks live on the beans. The list opens on each
 * bean's flag, and confirm writes every row's check back before reporting the ids. Because the
 * beans are the caller's list, the next window over them opens on the same choice.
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
import com.zenrofen.engineershome.network.bean.base.WorkerTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工种: several worker types can be checked (opened on the ones checked before); confirm keeps
 * the checks on the beans and reports the checked type ids.
 */
public class WorkerTypePopWindow extends PopupWindow {

    private OnConfirmListener listener;

    public WorkerTypePopWindow(Context context, final List<WorkerTypeBean> typeBeans) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        List<String> names = new ArrayList<>();
        for (WorkerTypeBean bean : typeBeans) {
            names.add(bean.getType_name());
        }
        final ListView listView = getContentView().findViewById(R.id.list_view);
        // Multiple mode lets each row be checked on its own, unlike the single-choice pop-ups.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < typeBeans.size(); i++) {
            // Restores each earlier choice; in this mode several rows can be checked at once.
            listView.setItemChecked(i, typeBeans.get(i).isChecked());
        }
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> typeIds = new ArrayList<>();
                for (int i = 0; i < typeBeans.size(); i++) {
                    // Every flag is overwritten, so unchecking a row clears its bean too.
                    typeBeans.get(i).setChecked(listView.isItemChecked(i));
                    if (listView.isItemChecked(i)) {
                        // Ids follow list order. With nothing checked, an empty list is still
                        // reported.
                        typeIds.add(typeBeans.get(i).getType_id());
                    }
                }
                if (listener != null) {
                    listener.confirm(typeIds);
                }
                // Closes after reporting, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void confirm(List<Integer> typeIds);
    }
}
