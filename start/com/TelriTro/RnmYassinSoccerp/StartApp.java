package com.TelriTro.RnmYassinSoccerp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import java.time.Duration;

import football.FootballApiServer;

/**
 * The start (README): Robolectric is the app's host. With the football API stand-in serving
 * stubs/fixtures.json and the Firebase stand-in reading stubs/firebase.json, it sends the launcher
 * intent, lets the clock run through the splash, prints the screen that shows and its visible
 * texts, and writes its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        FootballApiServer api = new FootballApiServer(new File("stubs/fixtures.json"), new File("stubs/logos"));
        System.setProperty("football.api.url", api.url());
        System.setProperty("firebase.database.file", new File("stubs/firebase.json").getAbsolutePath());

        // Install time: the system grants the manifest's normal permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the intent finds the manifest's launcher activity in this package, so the
        // splash class is never named here; without one, info is null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().visible().get();
        // 2100 ms of fake time runs every main-thread task posted with a delay within that span,
        // including a splash timer that starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // Robolectric records the intent the splash passed to startActivity without launching it,
        // so the test builds that activity itself; if nothing was started, next is null and the
        // following line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                next).setup().visible().get();
        // The fixtures arrive on OkHttp's threads; give them up to 10 s.
        for (int i = 0; i < 100 && (((TextView) screen.findViewById(R.id.txt_date)).getText().toString().equals("-")
                || ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycler)).getAdapter() == null); i++) {
            // The real sleep gives the HTTP threads time to finish, and idle() then runs the
            // results they posted to the main looper, which is where the views change.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Showing: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The size follows the w360dp-h640dp-xhdpi qualifier at 2 px per dp, about 720×1280 px; a
        // zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        api.stop();
    }

    /**
     * Walks the tree depth-first in child order and prints each shown TextView with text, so
     * buttons print too; isShown() also requires every ancestor to be visible.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
