/*
 * Builds one chip TextView per MultipleTextView item and lays the chips out left to right,
 * wrapping to a new row when the next one would pass the content width. setTextViews replaces all
 * children and records them in childViews. onMeasure and onLayout then walk the children with the
 * same wrapping rule, so the row breaks found while measuring match the positions given while
 * laying out. Chip colors and the initial selection come from each item's getOnSale value, and a
 * click only reports the chip and its index to the listener.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.model.bean.MultipleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列的标签组：不在售的灰色，在售的黑色，选中的绿底白字
 */
public class MultipleTextViewGroup extends ViewGroup {

    private static final int THEME_COLOR = Color.parseColor("#6fbe47");

    private List<View> childViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Gap in pixels both between chips on a row and between rows; the constructor sets it to 10
     * dp.
     */
    private int spacing;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    public void setTextViews(List<MultipleTextView> texts) {
        // Old chips are cleared first, so calling this again replaces the list rather than
        // appending, and the selected flag starts over.
        removeAllViews();
        childViews.clear();
        boolean selected = false;
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i).getName());
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(12), dp(6), dp(12), dp(6));
            textView.setBackground(createChipBackground());
            // Any value other than 1 counts as not on sale: such a chip is gray and is never
            // selected, even when it comes first.
            if (texts.get(i).getOnSale() != 1) {
                textView.setTextColor(Color.GRAY);
            } else if (!selected) {
                // 第一个在售的默认选中
                selected = true;
                textView.setSelected(true);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setTextColor(Color.BLACK);
            }
            // The listener field is read at click time, so a listener set after this call still
            // gets clicks; clicking does not change selection or colors here.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            childViews.add(textView);
            addView(textView);
        }
    }

    /**
     * Returns the live list in child order, so index i here matches click position i.
     */
    public List<View> getChildView() {
        return childViews;
    }

    public void setOnMultipleTVItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children get an unspecified size, so each chip takes its natural width and one wider
            // than the row is not shrunk; the x > 0 test then gives it a row of its own instead of
            // leaving an empty row.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // 放不下就换行
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x already includes a trailing spacing, so it is taken off here; e.g. with spacing 30
            // and two chips of 120 on a row, x is 300 and the row width 270.
            width = Math.max(width, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; with no children both sizes stay at the
        // padding alone.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measuring logic against the width actually given; the two must change
        // together or chips would land outside the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * 选中时绿底，未选中白底灰边
     */
    private StateListDrawable createChipBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setStroke(1, Color.LTGRAY);
        normal.setCornerRadius(dp(3));
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(THEME_COLOR);
        selected.setCornerRadius(dp(3));
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
