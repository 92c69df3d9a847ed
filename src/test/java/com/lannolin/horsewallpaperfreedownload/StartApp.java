/*
 * Drives one launch inside a single Robolectric test method. Before launching, start registers
 * ContactsProviderStandIn under the contacts authority. Robolectric only records a startActivity
 * call and does not launch anything, so start itself builds the activity that Splash asked for,
 * from the class name in the recorded intent and with that same intent. screen renders an
 * activity's decor view into a bitmap and writes it as a PNG file.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import host.contacts.ContactsProviderStandIn;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: does the host's part under Robolectric. Launches Splash as the launcher would, runs the
 * main looper until MainActivity has opened, prints the activities reached and writes a PNG of each
 * screen under target/screens. Run with the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Queries the app makes to the com.android.contacts authority reach this provider, for the
        // whole test.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        screen(splash, "1-splash");
        Intent next = null;
        // Gives Splash up to 100 rounds of 100 ms, 10 seconds of looper time, and stops at the
        // first activity it starts.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("Splash opened no activity");
        // asSubclass throws ClassCastException if the named class is not an Activity, and
        // Class.forName fails if the class does not exist.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // One second of looper time lets the new activity's posted work run before its screen is
        // captured.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen(main, "2-main");
        System.out.println("Reached: " + splash.getLocalClassName() + " (finished: " + splash.isFinishing()
                + ") -> " + main.getLocalClassName());
    }

    private static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup made it visible; a width or height of 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
