/*
 * Helpers shared by the me-tab tests. openFromMe drives the main screen to a row of the me tab and
 * returns the screen that row opens. The static helpers set or read text by view id and walk a
 * view tree. findAll collects matching views depth-first, with each parent before its children,
 * and click relies on that order to press the first shown match.
 */
package com.renvero.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;


import java.util.ArrayList;
import java.util.List;

/** Helpers of the me-tab tests: open a row of the me tab, type, read, find and click views. */
public abstract class MeTestBase extends AppTestBase {

    /** Starts the app, shows the me tab and taps its row. */
    protected <T extends Activity> T openFromMe(int row, Class<T> type) {
        MainActivity main = startApp();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        settle(main);
        tap(main, row);
        return next(main, type);
    }

    static void type(Activity screen, int id, String s) {
        ((EditText) screen.findViewById(id)).setText(s);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view whose text is s. */
    static void click(View root, String s) {
        for (TextView t : findAll(root, TextView.class)) {
            // contentEquals compares against the CharSequence from getText without converting it.
            // Hidden views are skipped, so an off-screen copy of the same text is never pressed.
            if (t.isShown() && s.contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        // Reaching here means no shown TextView carried exactly s.
        throw new AssertionError("no " + s);
    }

    static <T> List<T> findAll(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}
