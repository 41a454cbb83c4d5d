// Stand-in for Android-PickerView 3.x's TimePickerView: date wheels (NumberPickers) in a dialog with a custom layout.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start, end, date;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** the layout holds a ViewGroup R.id.timepicker that gets the wheels */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** year, month, day, hours, minutes, seconds */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** centred rather than at the bottom */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final Calendar start, end;
    // 年 月 日 时 分 秒
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        Calendar now = Calendar.getInstance();
        // With no range set, this stub spans 100 years either side of today, while the library
        // defaults the year wheel to 1900 through 2100.
        start = builder.start != null ? builder.start : (Calendar) now.clone();
        end = builder.end != null ? builder.end : (Calendar) now.clone();
        if (builder.start == null) {
            start.add(Calendar.YEAR, -100);
        }
        if (builder.end == null) {
            end.add(Calendar.YEAR, 100);
        }
        View root;
        ViewGroup container;
        if (builder.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            container = (ViewGroup) root.findViewById(R.id.timepicker);
        } else {
            root = container = new LinearLayout(context);
        }
        String[] units = {"年", "月", "日", "时", "分", "秒"};
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            final String unit = units[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + unit;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    bounds();
                }
            });
            wheels[i] = wheel;
            if (i < builder.type.length && builder.type[i]) {
                container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        setDate(builder.date != null ? builder.date : now);
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
        // This stub always opens a Dialog, while the library's isDialog(false) attaches the picker
        // to the activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    private void setDate(Calendar date) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < 6; i++) {
            wheels[i].setValue(date.get(fields[i]) + (i == 1 ? 1 : 0));
            bounds();
        }
    }

    /** months and days that lie in the range and in the chosen month */
    private void bounds() {
        int year = wheels[0].getValue();
        boolean first = year == start.get(Calendar.YEAR), last = year == end.get(Calendar.YEAR);
        wheels[1].setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        wheels[1].setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
        int month = wheels[1].getValue();
        first &= month == start.get(Calendar.MONTH) + 1;
        last &= month == end.get(Calendar.MONTH) + 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        wheels[2].setMinValue(first ? start.get(Calendar.DAY_OF_MONTH) : 1);
        wheels[2].setMaxValue(last ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** hands the chosen date to the listener; hidden wheels keep the values of the set date */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (builder.listener != null) {
            builder.listener.onTimeSelect(c.getTime(), null);
        }
    }
}
