/*
 * Walks WatchChannelActivity through its settings: language, server and port groups, each with a
 * next button that checks the choice, then a progress phase and a refresh that restarts at
 * SplashActivity. Time moves only through idle: the channel list shows after 10 seconds and the
 * refresh after 30 more. The lock rules follow the unlick_st flags, with unlick_st2 opening the
 * locked servers.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Shadows;

/** The channel list, the three settings steps and the refresh. */
public class WatchChannelTest extends AppTest {

    static void choose(WatchChannelActivity screen, int group, int option, int next) {
        // Option 0 leaves the group unchecked, which leads to the "Select" toasts.
        if (option != 0) ((RadioGroup) screen.findViewById(group)).check(option);
        screen.findViewById(next).performClick();
    }

    static int shown(WatchChannelActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void settingsRunLanguageServerPortThenRefreshRestartsAtSplash() {
        balance(120, 0);
        WatchChannelActivity watch = start(WatchChannelActivity.class);
        // The list starts hidden and appears after 10 seconds of main looper time.
        assertEquals(View.GONE, shown(watch, R.id.recycler));
        idle(10000);
        assertEquals(View.VISIBLE, shown(watch, R.id.recycler));
        assertEquals(View.VISIBLE, shown(watch, R.id.img_go_settings));
        watch.findViewById(R.id.img_settings).performClick();
        assertEquals(View.VISIBLE, shown(watch, R.id.linear_language));
        choose(watch, R.id.radio_group1, R.id.rdd2, R.id.img_lang_next);
        assertEquals(View.VISIBLE, shown(watch, R.id.linear_server));
        choose(watch, R.id.radio_group, R.id.radio2, R.id.img_server_next);
        assertEquals(View.VISIBLE, shown(watch, R.id.linear_port));
        // rdd2, radio2 and rd1 are accepted with no unlock stored, so each step opens the next.
        choose(watch, R.id.radio_group2, R.id.rd1, R.id.img_port_next);
        assertEquals(View.VISIBLE, shown(watch, R.id.settings_progress));
        idle(30000);
        assertEquals(View.VISIBLE, shown(watch, R.id.linear_refresh));
        assertEquals(View.GONE, shown(watch, R.id.settings_progress));
        watch.findViewById(R.id.linear_refresh).performClick();
        Intent restart = Shadows.shadowOf(watch).getNextStartedActivity();
        assertEquals(".SplashActivity", restart.getComponent().getShortClassName());
        // Both flags together start the splash in a fresh task, clearing the old screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        watch.onBackPressed();
        assertEquals(".MainActivity", next(watch));
    }

    @Test
    public void eachStepWantsAChoiceAndLocksTheOthersUntilUnlocked() {
        // Only servers are unlocked: rdd3 and rd3 are refused with their earn toasts, while radio3
        // moves on to the port step.
        prefs.putBoolean("unlick_st2", true);
        WatchChannelActivity watch = start(WatchChannelActivity.class);
        choose(watch, R.id.radio_group1, 0, R.id.img_lang_next);
        assertEquals("Select language", toast());
        choose(watch, R.id.radio_group1, R.id.rdd3, R.id.img_lang_next);
        assertEquals("Go to earn to unlock Languages", toast());
        assertEquals(View.GONE, shown(watch, R.id.linear_server));
        choose(watch, R.id.radio_group, R.id.radio3, R.id.img_server_next);
        assertEquals(View.VISIBLE, shown(watch, R.id.linear_port));
        choose(watch, R.id.radio_group2, 0, R.id.img_port_next);
        assertEquals("Select Port", toast());
        choose(watch, R.id.radio_group2, R.id.rd3, R.id.img_port_next);
        assertEquals("Go to earn to unlock Ports", toast());
    }
}
