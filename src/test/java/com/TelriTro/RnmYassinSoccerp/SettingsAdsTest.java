/*
 * Checks the unlock buttons of SettingsAds, stored under unlick_st1 to unlick_st3, and their
 * 20-hour expiry measured from MyDateStr. A click shows an interstitial, stores the flag and
 * disables and dims the button; a new screen reads the same flags, and at 20 hours both
 * SettingsAds and MainActivity clear them.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.util.Date;

/** Unlocking the languages, servers and ports, and the 20 hours they last. */
public class SettingsAdsTest extends AppTest {

    void unlockedHoursAgo(int hours) {
        // Sets all three flags and puts the unlock time the given number of hours before now, as
        // Date.toString text.
        for (String flag : new String[]{"unlick_st1", "unlick_st2", "unlick_st3"}) prefs.putBoolean(flag, true);
        prefs.putString("MyDateStr", new Date(System.currentTimeMillis() - hours * 3600000L).toString());
    }

    @Test
    public void unlockShowsAnAdStoresTheFlagAndDimsTheButton() {
        prefs.putString("adapter1", "g-1");
        SettingsAds settings = start(SettingsAds.class);
        idle(10);
        View servers = settings.findViewById(R.id.unlick_st2);
        servers.performClick();
        assertEquals("Your Servers is UNLOCKED", toast());
        assertTrue(adsShown().contains("Google interstitial g-1 shown"));
        assertTrue(prefs.getBoolean("unlick_st2", false));
        // An unlocked button is disabled and drawn at half opacity, while the others stay enabled
        // at full opacity.
        assertFalse(servers.isEnabled());
        assertEquals(0.5f, servers.getAlpha(), 0);

        SettingsAds again = start(SettingsAds.class);
        assertFalse(again.findViewById(R.id.unlick_st2).isEnabled());
        assertEquals(0.5f, again.findViewById(R.id.unlick_st2).getAlpha(), 0);
        assertTrue(again.findViewById(R.id.unlick_st1).isEnabled());
        assertEquals(1f, again.findViewById(R.id.unlick_st1).getAlpha(), 0);
    }

    @Test
    public void unlocksClearTwentyHoursAfterTheLastClick() {
        // 19 hours keeps the lock and 20 hours clears it, so the limit is reached at exactly 20.
        unlockedHoursAgo(19);
        assertFalse(start(SettingsAds.class).findViewById(R.id.unlick_st3).isEnabled());
        unlockedHoursAgo(20);
        assertTrue(start(SettingsAds.class).findViewById(R.id.unlick_st3).isEnabled());
        unlockedHoursAgo(20);
        // Starting home alone clears the expired flags, with no settings screen opened.
        start(MainActivity.class);
        assertFalse(prefs.getBoolean("unlick_st1", true));
        assertFalse(prefs.getBoolean("unlick_st3", true));
    }
}
