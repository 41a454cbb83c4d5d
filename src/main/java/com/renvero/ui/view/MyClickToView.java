/*
 * A horizontal row that inflates view_my_click_to_view into itself and fills the left text, right
 * text and optional left icon from XML attributes. Callers can change or read the right text
 * afterwards, and clicks on the whole row go to an OnClickToViewListener.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvero.R;

/**
 * 可点击的一行：左边图标+文字，右边文字和箭头（app:leftText, app:leftIcon, app:rightText）
 */
public class MyClickToView extends LinearLayout {

    private TextView leftText;
    private TextView rightText;

    public MyClickToView(Context context) {
        this(context, null);
    }

    public MyClickToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 没有在布局里给左右内边距时，给一个默认的
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // Only when both side paddings are 0: the left gets 15 dp and the right half of that,
            // while top and bottom keep their XML values.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            setPadding(padding, getPaddingTop(), padding / 2, getPaddingBottom());
        }
        // Attached directly to this layout, so the ids below are found among its own children.
        LayoutInflater.from(context).inflate(R.layout.view_my_click_to_view, this, true);
        ImageView leftIcon = (ImageView) findViewById(R.id.iv_mctv_left_icon);
        leftText = (TextView) findViewById(R.id.tv_mctv_left_text);
        rightText = (TextView) findViewById(R.id.tv_mctv_right_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyClickToView);
        // A missing attribute gives null, which leaves the text empty.
        leftText.setText(a.getString(R.styleable.MyClickToView_leftText));
        rightText.setText(a.getString(R.styleable.MyClickToView_rightText));
        int iconRes = a.getResourceId(R.styleable.MyClickToView_leftIcon, 0);
        // 0 means no leftIcon attribute; the icon then keeps the visibility its layout gives it.
        if (iconRes != 0) {
            leftIcon.setImageResource(iconRes);
            leftIcon.setVisibility(VISIBLE);
        }
        // Recycled only after every attribute has been read.
        a.recycle();
    }

    /**
     * 点击整行时回调，参数是本控件，所以可以按本控件的id区分
     */
    public void setOnClickToViewClickListener(final OnClickToViewListener listener) {
        // Replaces any OnClickListener set before; with a null listener the row still becomes
        // clickable but does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(MyClickToView.this);
                }
            }
        });
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * 没有设置时返回""
     */
    public String getRightText() {
        return rightText.getText().toString();
    }

    public interface OnClickToViewListener {
        void onViewClick(View v);
    }
}
