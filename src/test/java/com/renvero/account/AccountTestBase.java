/*
 * Drives the account screens for the tests in this package. openMeTab and openLogin reach the
 * login screen through the me tab and its dialog. type and toastAfter fill in fields and read the
 * toast a button leads to. assertAvatar tells which built-in avatar an image view shows by
 * sampling one drawn pixel and matching it by colour against all sixteen avatars. That match needs
 * real pixels, so the class runs in native graphics mode.
 */
package com.renvero.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.fragment.TabMeFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the account screens shared by this package's tests (native graphics, so that avatars can be told apart). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AccountTestBase extends AppTestBase {

    /**
     * Clicks the tab at index 3, which is the me tab in these tests. It then settles the main
     * screen so the tab's views exist before callers look them up.
     */
    protected MainActivity openMeTab() {
        MainActivity main = startApp();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(3).performClick();
        settle(main);
        return main;
    }

    /** The me tab's login prompt, its dialog, and the login screen it opens. */
    protected LoginActivity openLogin(MainActivity main) {
        tap(main, R.id.view_me);
        confirm();
        return next(main, LoginActivity.class);
    }

    /** Taps OK on the dialog shown last. */
    protected void confirm() {
        // Fails with a null or cast error if no dialog was shown, or if the latest one is not a
        // support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the button and returns the toast it leads to. */
    protected String toastAfter(Activity screen, int button) {
        // Resetting first keeps a toast from an earlier step from being taken as this button's
        // answer. If the button leads to several toasts, the last one's text is returned.
        ShadowToast.reset();
        tap(screen, button);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the image view shows the built-in avatar with this photo_id. */
    protected void assertAvatar(int photoId, ImageView view) {
        // The null check is needed because colour would otherwise try to draw a missing drawable.
        waitFor(() -> view.getDrawable() != null && avatarShown(view.getDrawable()) == photoId);
    }

    /** The photo_id of the built-in avatar nearest in colour to the drawable (a cross-fade counts as its end). */
    private static int avatarShown(Drawable d) {
        if (d instanceof TransitionDrawable) {
            // Layer 1 of a cross-fade is the image it fades to.
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        int shown = colour(d);
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        // photo_ids run from 1 to 16 and map to headPortraitIds index i - 1. The distance sums the
        // channel differences: for example, (200,40,40) against (190,50,45) gives 10 + 10 + 5 =
        // 25. The strict comparison keeps the lower photo_id on a tie. Every distance is below
        // Integer.MAX_VALUE, so best is never left at 0.
        for (int i = 1; i <= 16; i++) {
            int c = colour(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), TabMeFragment.headPortraitIds.get(i - 1)));
            int distance = Math.abs(Color.red(c) - Color.red(shown)) + Math.abs(Color.green(c) - Color.green(shown))
                    + Math.abs(Color.blue(c) - Color.blue(shown));
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The colour of the top of the disc, where each avatar has its own. */
    private static int colour(Drawable d) {
        // Draws the drawable at 64 by 64 and samples column 32, row 10, near the top middle.
        // Setting the bounds changes those of the drawable passed in.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 64, 64);
        d.draw(new Canvas(b));
        return b.getPixel(32, 10);
    }
}
