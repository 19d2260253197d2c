/*
 * Starts MainActivity against a local football API server fed from a fixtures file and checks the
 * header, the live list, the buttons, the store banner, the storage permission and the first-run
 * hint. Fixture dates carry only month and day plus a yearsAgo count, and the header's expected
 * date uses LAST_YEAR. Answers arrive off the main thread, so tests wait with waitFor and then
 * idle before reading views. Intents started by the screen are read back one at a time through
 * next or the shadow activity.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The home screen: the last head-to-head fixture, the live fixtures, navigation and the watch-time hint. */
public class HomeTest extends AppTest {
    /**
     * Computed once when the class loads, as the current year minus one.
     */
    static final int LAST_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    @Test
    public void headerShowsTheLastHeadToHeadFixtureOfLastSeason() throws Exception {
        // Two fixtures one year ago and one two years ago; the header must show the later of last
        // year's two, Barcelona 3-2 on 12-08, not the 0-0 from two years ago.
        footballApi("[" + fixture(1, "10-26T15:15:00+00:00", "Match Finished", 541, "Real Madrid", 529, "Barcelona", 2, 1) + ","
                + fixture(1, "12-08T20:00:00+00:00", "Match Finished", 529, "Barcelona", 541, "Real Madrid", 3, 2) + ","
                + fixture(2, "12-09T20:00:00+00:00", "Match Finished", 529, "Barcelona", 541, "Real Madrid", 0, 0) + "]");
        MainActivity home = start(MainActivity.class);
        // txt_date shows "-" until the answer lands, so a change there signals the header was
        // filled.
        waitFor(() -> !text(home, R.id.txt_date).equals("-"));
        assertEquals("Match Finished", text(home, R.id.match_stats));
        assertEquals("3-2", text(home, R.id.match_result));
        assertEquals("08 Dec " + LAST_YEAR, text(home, R.id.txt_date));
        assertNotNull(((ImageView) home.findViewById(R.id.logo_team_1)).getDrawable());
        assertNotNull(((ImageView) home.findViewById(R.id.logo_team_2)).getDrawable());
    }

    @Test
    public void liveListShowsAtMostTenFixturesWithNamesLogosAndScores() throws Exception {
        List<String> live = new ArrayList<>();
        // Home goals i and away goals 12 - i, so row 1 reads 1 and 11; twelve fixtures are sent
        // but only ten rows may appear.
        for (int i = 0; i < 12; i++) {
            live.add(fixture(0, "12-17T20:00:00+00:00", "Second Half", 529, "Home " + i, 541, "Away " + i, i, 12 - i));
        }
        footballApi(live.toString());
        MainActivity home = start(MainActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        // Lets the list lay out its rows before findViewByPosition reads them.
        idle(100);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Home 1", ((TextView) row.findViewById(R.id.txt_team_1)).getText());
        assertEquals("Away 1", ((TextView) row.findViewById(R.id.txt_team_2)).getText());
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_score_1)).getText());
        assertEquals("11", ((TextView) row.findViewById(R.id.txt_score_2)).getText());
        assertNotNull(((ImageView) row.findViewById(R.id.img_team_2)).getDrawable());
    }

    @Test
    public void anEmptyAnswerLeavesTheHeader() throws Exception {
        // A single current-year fixture with status Match Finished: the header keeps its
        // placeholders and the live list stays empty.
        footballApi("[" + fixture(0, "12-08T20:00:00+00:00", "Match Finished", 529, "Barcelona", 541, "Real Madrid", 3, 2) + "]");
        MainActivity home = start(MainActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        // Gives any late off-thread answer time to land before asserting that nothing changed.
        Thread.sleep(300);
        idle(100);
        assertEquals("Last fixture", text(home, R.id.match_stats));
        assertEquals("-", text(home, R.id.match_result));
        assertEquals("-", text(home, R.id.txt_date));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void buttonsOpenTheirScreensAndBackStays() {
        MainActivity home = start(MainActivity.class);
        // Paired by index with screens; two buttons each lead to the channel list and two to the
        // watch screen.
        int[] buttons = {R.id.img_channels, R.id.img_channels1, R.id.img_teams, R.id.watch1, R.id.watch2, R.id.earnAd};
        String[] screens = {".ChannelsActivity", ".ChannelsActivity", ".TeamsActivity", ".WatchChannelActivity", ".WatchChannelActivity", ".AdTypesActivity"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], next(home));
        }
        // Back on home leaves the activity running.
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void bannerOpensTheStorePageOfTheStoredPackage() {
        // adapter3 holds the package name that goes into the market link.
        prefs.putString("adapter3", "com.example.partner");
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.imgTv).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.partner", store.getDataString());

        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // link fails and only the https store page, resolved by the registered browser, can open.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.partner"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        home.findViewById(R.id.imgTv).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void storagePermissionIsAskedForAndAskedAgainOnDenialButNotOnceRefusedForGood() {
        MainActivity home = start(MainActivity.class);
        // Starting home asks for WRITE_EXTERNAL_STORAGE at once; the request is also recorded as
        // an intent started for a result, which receiveResult answers.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent denied = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // With a rationale allowed, a denial makes home ask again with request code 100.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, denied);
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // "Don't ask again", or a system that refuses outright: the answer comes at once, and asking again would loop.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, denied);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void homeHidesGoneLayerForANewUserAndGivesTheEarnHintToAReturningOneWithNoTime() {
        // With no FirstTime flag the lock layer stays hidden and no toast appears; with FirstTime
        // true and no balance seeded, the layer shows and the earn hint appears.
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.goneLayer).getVisibility());
        assertNull(toast());
        prefs.putBoolean("FirstTime", true);
        assertEquals(View.VISIBLE, start(MainActivity.class).findViewById(R.id.goneLayer).getVisibility());
        assertEquals("Check earn button on home page\n(watch ads , and improve your watch time)", toast());
    }
}
