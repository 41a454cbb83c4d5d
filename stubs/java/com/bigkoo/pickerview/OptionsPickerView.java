// Stand-in for Android-PickerView 3.x's OptionsPickerView: a dialog with a title bar and one option wheel.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定", cancelText = "取消", titleText = "", label = "";
        private int submitColor = Color.BLUE, cancelColor = Color.BLUE, titleColor = Color.BLACK;
        private int titleBgColor = Color.LTGRAY, bgColor = Color.WHITE;
        private int subCalSize = 17, titleSize = 18, contentSize = 18, selectOption;
        private boolean cyclic, dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        /** in sp */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        /** in sp */
        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        /** in sp */
        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        /** one wheel here, nothing to link */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** the wheel shows the label on each item */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** the first one follows each item */
        public Builder setLabels(String label1, String label2, String label3) {
            label = label1 == null ? "" : label1;
            return this;
        }

        /**
         * Only cyclic1 is kept for the one wheel; the library applies each flag to its own wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        /** centred rather than at the bottom */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        /** the wheel keeps its own spacing */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker wheel;

    private OptionsPickerView(final Builder b) {
        builder = b;
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final TextView cancel = text(context, b.cancelText, b.cancelColor, b.subCalSize);
        TextView title = text(context, b.titleText, b.titleColor, b.titleSize);
        final TextView submit = text(context, b.submitText, b.submitColor, b.subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so below that setContentTextSize has
        // no effect, unlike the library, which sizes its wheel text on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(b.contentSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This is always a Dialog, placed at the bottom unless isDialog(true); for a non-dialog
        // picker the library adds its view to the activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(b.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null) {
                    b.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
                }
                dialog.dismiss();
            }
        });
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(sp);
        return view;
    }

    /** the items of the wheel */
    public void setPicker(List<?> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = items.get(i) + builder.label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length > 0 ? values : null);
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setValue(builder.selectOption);
    }

    public void show() {
        dialog.show();
    }
}
