/*
 * Opens ChannelsActivity with a seeded balance and checks the channel grid, its navigation and the
 * remaining watch time. Remaining time is the stored totalTime minus the minutes since MyDateTime,
 * shown as hours and minutes; below two minutes the balance and ad count are reset and a lock
 * layer covers the screen.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.TimeZone;

/** The channel list and the watch-time balance. */
public class ChannelsTest extends AppTest {

    @Test
    public void listShowsTheChannelsAndATapOpensWatchChannel() {
        ChannelsActivity channels = start(ChannelsActivity.class);
        RecyclerView list = channels.findViewById(R.id.recycler);
        // 26 entries, and none of the adapter's channel values is 0.
        assertEquals(26, list.getAdapter().getItemCount());
        assertFalse(((ChannelAdapter) list.getAdapter()).channel.contains(0));
        ImageView first = (ImageView) list.getLayoutManager().findViewByPosition(0);
        assertTrue(first.getDrawable().getIntrinsicWidth() > 0);
        first.performClick();
        assertEquals(".WatchChannelActivity", next(channels));
        // Opening a channel also finishes the list screen.
        assertTrue(channels.isFinishing());
    }

    @Test
    public void timeOpensTheEarnMenuAndBackOpensHome() {
        ChannelsActivity channels = start(ChannelsActivity.class);
        channels.findViewById(R.id.timeLoad).performClick();
        assertEquals(".AdTypesActivity", next(channels));
        channels.onBackPressed();
        assertEquals(".MainActivity", next(channels));
    }

    @Test
    public void elapsedMinutesComeOffTheBalanceShownAsHoursAndMinutes() {
        // 200 minutes counted from 65 minutes ago leave 135, shown as 2 H 15 MIN, while the stored
        // total stays 200.
        balance(200, 65);
        ChannelsActivity channels = start(ChannelsActivity.class);
        assertEquals("2 H 15 MIN", text(channels, R.id.timeLoad));
        assertEquals(View.GONE, channels.findViewById(R.id.goneLayer).getVisibility());
        assertEquals(200, prefs.getIntTime("totalTime"));
    }

    @Test
    public void theBalanceIsReadInATimeZoneThatDateParseDoesNotKnow() {
        TimeZone zone = TimeZone.getDefault();
        // Date.toString then writes this zone's short name into MyDateTime, and reading it back
        // must still give 2 H 15 MIN.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            balance(200, 65);
            assertEquals("2 H 15 MIN", text(start(ChannelsActivity.class), R.id.timeLoad));
        } finally {
            // Restored in finally so later tests keep the JVM's original zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aBalanceUnderTwoMinutesResetsAndLocksTheScreen() {
        // 30 minutes from 29 minutes ago leaves 1 minute: still shown, but under two, so totalTime
        // and numberOfAds drop to 0.
        balance(30, 29);
        prefs.putInt("numberOfAds", 3);
        ChannelsActivity channels = start(ChannelsActivity.class);
        assertEquals("0 H 1 MIN", text(channels, R.id.timeLoad));
        assertEquals(0, prefs.getIntTime("totalTime"));
        assertEquals(0, prefs.getIntTime("numberOfAds"));
        View lock = channels.findViewById(R.id.goneLayer);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // The lock layer answers a click with the earn hint.
        lock.performClick();
        assertEquals("Check earn button on home page\n(watch ads , and improve your watch time)", toast());
    }
}
