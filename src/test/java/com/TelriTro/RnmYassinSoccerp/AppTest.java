/*
 * Base for every screen test: before each test it takes the Robolectric application, grants the
 * network permissions, opens the preferences and resets the app's static ad state, and after each
 * it clears the system properties and stops any football server. Data for the screens is written
 * to temp files whose paths are published as system properties. The static helpers read back what
 * the app did (the next started screen, the latest toast, a view's text and the "Ads" log) and
 * move the main looper by time or until a condition holds.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassAD;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import football.FootballApiServer;

/** What the tests share: the app as installed, its preferences, the stand-ins' data and the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;
    /**
     * Tests seed values here before a screen starts and check the values the screen leaves after
     * it runs.
     */
    YassRef prefs;
    /**
     * Set only by footballApi and null otherwise, which is why uninstall checks it.
     */
    FootballApiServer api;

    @Before
    public void install() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        prefs = new YassRef(app);
        // The app's static state outlives one test inside Robolectric's class loader: start as a new process.
        for (String name : new String[]{"interstitial", "mInterstitialAd"}) {
            // Both fields are static, so set(null, null) clears them without an instance.
            Field field = YassAD.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Resets the shared counter and unlock flags that would otherwise carry over from an
        // earlier test.
        Constants.numberOfAd = 0;
        Constants.t_shirt_lock = Constants.str1 = Constants.str2 = Constants.str3 = false;
    }

    @After
    public void uninstall() {
        // Cleared so a later test does not pick up an earlier test's data file or server address.
        System.clearProperty("firebase.database.file");
        System.clearProperty("football.api.url");
        if (api != null) api.stop();
    }

    <T extends Activity> T start(Class<T> screen) {
        // setup runs the creation lifecycle and visible attaches the window, so views can be
        // clicked and laid out.
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    void firebase(String json) throws IOException {
        File file = File.createTempFile("firebase", ".json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Only the file path is published; the JSON stays on disk for the rest of the run.
        System.setProperty("firebase.database.file", file.getPath());
    }

    void footballApi(String fixturesJson) throws IOException {
        File file = File.createTempFile("fixtures", ".json");
        Files.write(file.toPath(), fixturesJson.getBytes(StandardCharsets.UTF_8));
        // Builds the server over the fixtures file and the logo folder; its url then goes into
        // football.api.url.
        api = new FootballApiServer(file, new File("stubs/logos"));
        System.setProperty("football.api.url", api.url());
    }

    /** One fixture of the football stand-in's data file. */
    static String fixture(int yearsAgo, String date, String status, int homeId, String home, int awayId, String away, int homeGoals, int awayGoals) {
        // The short status is "2H" only for "Second Half" and "FT" for anything else, so a "Match
        // Finished" fixture carries "short":"FT".
        return "{\"yearsAgo\":" + yearsAgo + ",\"date\":\"" + date + "\",\"status\":{\"long\":\"" + status + "\",\"short\":\""
                + (status.equals("Second Half") ? "2H" : "FT") + "\"},\"home\":{\"id\":" + homeId + ",\"name\":\"" + home
                + "\"},\"away\":{\"id\":" + awayId + ",\"name\":\"" + away + "\"},\"goals\":{\"home\":" + homeGoals + ",\"away\":" + awayGoals + "}}";
    }

    /** Stores a balance of totalTime minutes, counted from the given minutes ago. */
    void balance(int totalTime, int minutesAgo) {
        prefs.putInt("totalTime", totalTime);
        // Stores the start as Date.toString text; balance(200, 65) puts the start 65 minutes
        // before now.
        prefs.putString("MyDateTime", new Date(System.currentTimeMillis() - minutesAgo * 60000L).toString());
    }

    void offline() {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle(long millis) {
        // Advances the main looper clock by the given time and runs every task that falls due in
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds, for work on other threads: at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the 10-second limit; each round also runs the main looper so
        // results posted from other threads get delivered.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns a short class name such as ".MainActivity", or null when no screen was started;
        // each call consumes one started intent.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String adsShown() {
        StringBuilder shown = new StringBuilder();
        // One message per line in log order, so tests can compare the exact sequence.
        ShadowLog.getLogsForTag("Ads").forEach(log -> shown.append(log.msg).append('\n'));
        return shown.toString();
    }
}
