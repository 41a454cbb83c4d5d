// Host stand-in: starts the app as a launcher would, under Robolectric (its host here), against the shop stand-in; prints what the screen shows and writes target/screen.png.
package com.renvero.host;

import android.content.Intent;
import android.view.View;

import com.renvero.shop.ShopServer;
import com.renvero.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer.startForApp();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        Host.settle(root);
        System.out.println("== The screen shows ==");
        for (String text : Host.visibleTexts(root)) {
            System.out.println(text);
        }
        File png = new File("target/screen.png");
        Host.screenshot(root, png);
        System.out.println("== Picture of the screen: " + png.getAbsolutePath());
    }
}
