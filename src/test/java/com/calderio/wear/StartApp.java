/*
 * Launches the app for a person to inspect rather than asserting anything. It starts HomeActivity
 * from the launcher intent, optionally with a page, waits, prints the text of every shown TextView
 * depth-first, and saves a PNG of the whole window. Native graphics mode and a fixed screen
 * qualifier make the drawing real at a known size.
 */
package com.calderio.wear;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's host part (README): launches the app through its launcher intent, lets it
 * load, prints the visible texts and writes target/screenshot.png. -Dpage=N goes to NavigateOnStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A non-empty "page" property must be a whole number, or parseInt throws
        // NumberFormatException before the app starts.
        String page = System.getProperty("page", "");
        if (!page.isEmpty()) {
            launch.putExtra("NavigateOnStart", Integer.parseInt(page));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().visible().get();
        // The "wait" system property overrides the 6000 ms pause.
        Waits.settle(Long.getLong("wait", 6000));

        View screen = home.getWindow().getDecorView();
        System.out.println("=== visible texts ===");
        print(screen);
        // The bitmap matches the decor view. At xhdpi, density 2, the 411 by 731 dp screen gives
        // an 822 by 1462 px image.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The relative path resolves against the working directory. If no target directory exists
        // there, FileOutputStream throws FileNotFoundException.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file.getAbsolutePath() + " ===");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
