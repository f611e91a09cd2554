/*
 * Drives AdClickTracker.logClick against a local BackEndServer and checks what reaches it: the
 * logged row, the device block past maxClicks, and the count starting over. The JVM's HTTP proxy
 * properties route the requests to that server, and each test waits with Await because the posts
 * are asynchronous.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import backend.BackEndServer;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickLogTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackEndServer backEnd;

    @Before
    public void startBackEnd() throws Exception {
        backEnd = new BackEndServer(0);
        // These JVM properties apply to http URLs only.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + backEnd.server.getAddress().getPort());
        // maxClicks 1 within a 60-minute window: one click is allowed, the second exceeds it.
        AdConfig.deviceId = 7;
        AdConfig.maxClicks = 1;
        AdConfig.resetMinutes = 60;
    }

    @After
    public void stopBackEnd() {
        backEnd.server.stop(0);
        System.clearProperty("http.proxyHost");
        // AdConfig and the tracker's last click time are static state, so they go back to zero for
        // the next test.
        AdConfig.deviceId = AdConfig.clickCount = AdConfig.maxClicks = AdConfig.resetMinutes = 0;
        AdConfig.userId = "0";
        AdClickTracker.app.setLastClickTime(0);
    }

    @Test
    public void logsAClickWithTheUser() throws Exception {
        AdClickTracker.logClick(app, "list", "banner");
        Await.until(() -> backEnd.logs.size() == 1);
        Map<String, String> row = backEnd.logs.get(0);
        assertEquals("7 0 list banner", row.get("logs_device_id") + " " + row.get("logs_user_id") + " "
                + row.get("logs_source") + " " + row.get("logs_tag"));
        assertFalse(row.get("logs_device_ip").isEmpty());

        // Resetting the count keeps the second click under maxClicks, so it is simply logged, now
        // as user 17, instead of blocking the device.
        AdConfig.clickCount = 0;
        AdConfig.userId = "17";
        AdClickTracker.logClick(app, "list", "banner");
        Await.until(() -> backEnd.logs.size() == 2);
        assertEquals("17", backEnd.logs.get(1).get("logs_user_id"));
    }

    @Test
    public void blocksTheDevicePastTheClickLimitAndSwitchesAdsOff() throws Exception {
        AdConfig.adsInitFlag = AdConfig.splashAdFlag = AdConfig.loginAdFlag = AdConfig.listAdFlag = AdConfig.searchAdFlag = "1";
        SharedPreferences prefs = app.getSharedPreferences("com.qatar.findjobs_Prefs", 0);
        // searchAdFlag has no stored key; only these four preferences are checked.
        String[] keys = {"isAdsInitialize", "isSplashInterstitialAds", "isLoginInterstitialAds", "isListInterstitialAds"};
        for (String key : keys) {
            prefs.edit().putInt(key, 1).apply();
        }

        AdClickTracker.logClick(app, "list", "banner");
        AdClickTracker.logClick(app, "list", "banner");
        // Both clicks are logged; the second also posts device 7 as blocked and switches every
        // flag to "0".
        Await.until(() -> "0".equals(AdConfig.adsInitFlag) && backEnd.logs.size() == 2);

        assertEquals(Collections.singletonList(7), backEnd.blockedDevices);
        assertEquals("0 0 0 0", AdConfig.splashAdFlag + " " + AdConfig.loginAdFlag + " " + AdConfig.listAdFlag
                + " " + AdConfig.searchAdFlag);
        for (String key : keys) {
            assertEquals(key, 0, prefs.getInt(key, 1));
        }
    }

    @Test
    public void startsTheCountOverAfterResetMinutesAndOnANewDay() throws Exception {
        // Count 1 with the last click 61 minutes ago, past resetMinutes 60: the count starts over,
        // so this click leaves it at 1 rather than 2.
        AdConfig.clickCount = 1;
        AdClickTracker.app.setLastClickTime(AdClickTracker.currentTimeSeconds() - 61 * 60);
        AdClickTracker.logClick(app, "list", "banner");
        assertEquals(1, AdConfig.clickCount);

        // Now inside a three-day window, but the last click was exactly 1440 minutes ago, on a
        // different date, so the count starts over again.
        AdConfig.resetMinutes = 3 * 1440;
        AdClickTracker.app.setLastClickTime(AdClickTracker.currentTimeSeconds() - 1440 * 60);
        AdClickTracker.logClick(app, "list", "banner");
        assertEquals(1, AdConfig.clickCount);

        Await.until(() -> backEnd.logs.size() == 2);
        // The count never passed maxClicks, so no device was blocked.
        assertTrue(backEnd.blockedDevices.isEmpty());
    }
}
