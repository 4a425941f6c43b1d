// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * One to three linked columns: the second column lists options2.get(first index), the third
 * options3.get(first index).get(second index). Submit reports the three indexes (0 for a column
 * that is not there).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        super(context, submitColor, cancelColor);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            final int column = i;
            pickers[i] = addColumn();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(column + 1);
                }
            });
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        pickers[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        pickers[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refresh(0);
    }

    /**
     * Fills the columns from the given one on, each from the selection in the columns before it.
     */
    private void refresh(int from) {
        for (int i = from; i < 3; i++) {
            fill(pickers[i], items(i));
        }
    }

    private List<?> items(int column) {
        int first = pickers[0].getValue();
        int second = pickers[1].getValue();
        List<?> items = null;
        if (column == 0) {
            items = options1;
        } else if (column == 1 && options2 != null && first < options2.size()) {
            items = options2.get(first);
        } else if (column == 2 && options3 != null && first < options3.size() && second < options3.get(first).size()) {
            items = options3.get(first).get(second);
        }
        return items == null ? Collections.emptyList() : items;
    }

    /**
     * Shows the items' texts, keeping the selected index where the new list allows.
     */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        int value = Math.min(picker.getValue(), texts.length - 1);
        picker.setDisplayedValues(null);
        setRange(picker, 0, texts.length - 1, value);
        picker.setDisplayedValues(texts);
    }

    @Override
    void onSubmit() {
        int second = pickers[1].getVisibility() == View.VISIBLE ? pickers[1].getValue() : 0;
        int third = pickers[2].getVisibility() == View.VISIBLE ? pickers[2].getValue() : 0;
        // The view argument is always null in this stub, unlike the library, which passes the view
        // that was clicked to submit.
        listener.onOptionsSelect(pickers[0].getValue(), second, third, null);
    }
}
