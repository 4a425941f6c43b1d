// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Columns for the turned-on fields of year, month, day, hours, minutes and seconds, kept within the
 * range; it starts at now (or the nearest end of the range). Submit reports the Date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] HIGHEST = {9999, 11, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int[] values = new int[6];

    /**
     * The library builds this view through TimePickerBuilder and a PickerOptions object, while
     * here the options arrive directly as constructor arguments.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate,
                          Calendar endDate, String[] labels, int submitColor, int cancelColor) {
        super(context, submitColor, cancelColor);
        this.listener = listener;
        start = startDate != null ? startDate : date(1900, 0, 1, 0, 0, 0);
        end = endDate != null ? endDate : date(2100, 11, 31, 23, 59, 59);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = now.get(FIELDS[i]);
            if (!type[i]) {
                continue;
            }
            final int column = i;
            final String label = labels[i];
            pickers[i] = addColumn();
            pickers[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (FIELDS[column] == Calendar.MONTH ? value + 1 : value) + label;
                }
            });
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[column] = newVal;
                    refresh();
                }
            });
        }
        refresh();
    }

    private static Calendar date(int... fields) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]);
        return calendar;
    }

    /**
     * Clamps each field, from the year down, to what the range and the fields above it allow.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
            int high = HIGHEST[i];
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                high = date(values[0], values[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (atStart) {
                low = Math.max(low, start.get(FIELDS[i]));
            }
            if (atEnd) {
                high = Math.min(high, end.get(FIELDS[i]));
            }
            values[i] = Math.max(low, Math.min(high, values[i]));
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
            if (pickers[i] != null) {
                setRange(pickers[i], low, high, values[i]);
            }
        }
    }

    @Override
    void onSubmit() {
        // The second argument is always null here, whereas the library passes the view that was
        // clicked.
        listener.onTimeSelect(date(values).getTime(), null);
    }
}
