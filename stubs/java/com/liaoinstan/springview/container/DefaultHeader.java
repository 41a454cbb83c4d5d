// Stand-in for SpringView's DefaultHeader: the text line shown above (or below) the pulled content.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    /**
     * Text only in this stub; the library's header also shows an arrow and a progress spinner.
     */
    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        setText("下拉刷新");
    }
}
