/*
 * Drives the earn menu (AdTypesActivity) and the rewarded-ad screen (AdsActivity) through clicks
 * and checks what they leave behind: toasts, the started screen, preference values and the lines
 * logged under the "Ads" tag. Ad ids are seeded into preferences before a screen starts, and the
 * main looper is idled so queued loading runs before a click. Going offline midway checks that a
 * failed click changes nothing it had stored.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

/** The earn menu, the rewarded ads and the interstitials. */
public class AdsTest extends AppTest {

    @Test
    public void shirtUnlockShowsAnInterstitialAndStoresTheUnlockOnlyOnline() {
        // The id stored under adapter1 reappears in the logged line, which ties the shown
        // interstitial to this preference.
        prefs.putString("adapter1", "g-1");
        AdTypesActivity menu = start(AdTypesActivity.class);
        // Without this idle the queued load has not run yet, as the first click in the rewarded
        // test shows.
        idle(10);
        menu.findViewById(R.id.t_shirt_Ad).performClick();
        assertEquals("t-shirt generator unlocked", toast());
        assertTrue(prefs.getBoolean("t_shirt_lock", false));
        assertTrue(adsShown().contains("Google interstitial g-1 shown"));

        // Clearing the flag and cutting the network makes the second click take the failure path,
        // which must leave the flag false.
        prefs.putBoolean("t_shirt_lock", false);
        offline();
        menu.findViewById(R.id.t_shirt_Ad).performClick();
        assertEquals("Connexion failed", toast());
        assertFalse(prefs.getBoolean("t_shirt_lock", false));
    }

    @Test
    public void menuOpensAdsSettingsAndHome() {
        AdTypesActivity menu = start(AdTypesActivity.class);
        menu.findViewById(R.id.watch_time).performClick();
        // next consumes one started intent per call, so each click is checked against its own
        // screen.
        assertEquals(".AdsActivity", next(menu));
        menu.findViewById(R.id.settingsLocl).performClick();
        assertEquals(".SettingsAds", next(menu));
        menu.findViewById(R.id.home_btn).performClick();
        assertEquals(".MainActivity", next(menu));
        menu.onBackPressed();
        assertEquals(".MainActivity", next(menu));
    }

    @Test
    public void aLoadedRewardedAdIsShownAndItsRewardAddsTime() {
        prefs.putString("adapter4", "r-1");
        // Starts a 100-minute balance now; one 30-minute reward gives 130, that is 130 / 60 = 2
        // hours and 130 % 60 = 10 minutes.
        balance(100, 0);
        AdsActivity ads = start(AdsActivity.class);
        ads.findViewById(R.id.watch_ad).performClick();
        assertEquals("Please wait To load ad and try again", toast());
        idle(10);
        ads.findViewById(R.id.watch_ad).performClick();
        assertTrue(adsShown().contains("Google rewarded ad r-1 shown"));
        assertEquals("2 H 10 MIN", text(ads, R.id.timeLoad));
        assertEquals(130, prefs.getIntTime("totalTime"));
        assertEquals(1, prefs.getIntTime("numberOfAds"));
        assertEquals(10, prefs.getIntTime("minutesHave"));
        assertEquals(2, prefs.getIntTime("hoursHave"));
    }

    @Test
    public void rewardsAddThirtyFortyFiveSeventyFiveNinetyFiveThenStop() {
        balance(100, 0);
        AdsActivity ads = start(AdsActivity.class);
        // Rewards of 30, 45, 75 and 95 on top of 100 give these running totals, and each price
        // image gets a drawable only once its ad has paid out.
        int[] totals = {130, 175, 250, 345};
        int[] prices = {R.id.price1, R.id.price2, R.id.price3, R.id.price4};
        for (int i = 0; i < 4; i++) {
            assertNull(((ImageView) ads.findViewById(prices[i])).getDrawable());
            ads.findViewById(R.id.watch_ad).performClick();
            idle(10);
            assertEquals(totals[i], prefs.getIntTime("totalTime"));
            assertEquals(i + 1, prefs.getIntTime("numberOfAds"));
            assertTrue(((ImageView) ads.findViewById(prices[i])).getDrawable() != null);
        }
        // A fifth ad is refused, and the offline click after it leaves the total at 345.
        ads.findViewById(R.id.watch_ad).performClick();
        assertEquals("No ad Exist", toast());
        offline();
        ads.findViewById(R.id.watch_ad).performClick();
        assertEquals("Connexion failed", toast());
        idle(10);
        assertEquals(345, prefs.getIntTime("totalTime"));
    }

    @Test
    public void interstitialIsGoogleIfHeldElseFacebookIfLoadedElseNone() {
        prefs.putString("adapter1", "g-1");
        prefs.putString("adapter2", "f-1");
        AdTypesActivity menu = start(AdTypesActivity.class);
        idle(10);
        // One call shows the held Google ad; the next two calls add only one Facebook line, so one
        // of them shows nothing.
        menu.yassAD.setAdShowen();
        assertEquals("Google interstitial g-1 shown\n", adsShown());
        menu.yassAD.setAdShowen();
        menu.yassAD.setAdShowen();
        assertEquals("Google interstitial g-1 shown\nFacebook interstitial f-1 shown\n", adsShown());
    }
}
