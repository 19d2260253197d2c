/*
 * Checks SplashActivity's two-second progress bar and the sync of the remote ad settings from a
 * JSON file given through firebase.database.file. Under the YassDirectMatch node, yassAdapter,
 * yassFacebook, yassPackageName and rewardAd land in adapter1 to adapter4; a file without that
 * node leaves the stored values as they were.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;

import java.util.Date;

/** The splash and the remote ad settings. */
public class StartTest extends AppTest {
    static final String SETTINGS = "{\"YassDirectMatch\":{\"yassAdapter\":\"g-1\",\"yassFacebook\":\"f-1\","
            + "\"yassPackageName\":\"com.example.partner\",\"rewardAd\":\"r-1\"}}";

    @Test
    public void splashFillsTheBarOverTwoSecondsThenOpensHome() {
        SplashActivity splash = start(SplashActivity.class);
        LinearProgressIndicator progress = splash.findViewById(R.id.progress);
        idle(1000);
        // One of the two seconds gives about half the bar: 50, within 3.
        assertEquals(50, progress.getProgress(), 3);
        assertNull(next(splash));
        idle(1000);
        assertEquals(".MainActivity", next(splash));
    }

    @Test
    public void splashSyncsTheAdSettingsIntoPreferences() throws Exception {
        firebase(SETTINGS);
        start(SplashActivity.class);
        idle(10);
        assertEquals("g-1", prefs.getString("adapter1"));
        assertEquals("f-1", prefs.getString("adapter2"));
        assertEquals("com.example.partner", prefs.getString("adapter3"));
        assertEquals("r-1", prefs.getString("adapter4"));
    }

    @Test
    public void anAbsentNodeLeavesTheEarlierValues() throws Exception {
        prefs.putString("adapter1", "old");
        firebase("{\"Other\":{\"yassAdapter\":\"new\"}}");
        // Calls the listener directly, without going through the splash.
        new YassBase(app).YassDataListener();
        idle(10);
        assertEquals("old", prefs.getString("adapter1"));
    }

    @Test
    public void dateIntializeKeepsTheFirstDateItStored() {
        String first = new Date(0).toString();
        // A stored date is returned as it is, here the epoch's text, rather than replaced by now.
        prefs.putString("MyDateTime", first);
        assertEquals(first, prefs.DateIntialize("MyDateTime"));
    }
}
