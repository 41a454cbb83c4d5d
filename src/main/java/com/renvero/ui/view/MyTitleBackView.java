/*
 * Inflates view_title_back into this RelativeLayout and puts the titleText XML attribute into its
 * title TextView; setTitle changes the title at run time.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvero.R;

/**
 * 标题栏：左边返回键（id为back，BaseActivity点击后关闭页面）+ 居中标题（app:titleText）
 */
public class MyTitleBackView extends RelativeLayout {

    private TextView titleView;

    public MyTitleBackView(Context context) {
        this(context, null);
    }

    public MyTitleBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_back, this, true);
        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBackView);
        // With no titleText attribute getString returns null, and the title stays empty until
        // setTitle.
        titleView.setText(a.getString(R.styleable.MyTitleBackView_titleText));
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
