/*
 * Prints how canShowAd and logClick behave under back-end-style AdConfig values, for reading
 * rather than asserting; it leaves those static values set afterwards.
 */
package app.ads;

import com.qatar.findjobs.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example, run alone with -Dtest=ClickExample: what a screen does with the ad layer.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickExample {

    @Test
    public void showAndClickAds() throws Exception {
        ShadowLog.stream = System.out;
        // what the back end would give
        AdConfig.minIntervalSeconds = 60;
        AdConfig.maxClicks = 1;
        AdConfig.resetMinutes = 60;
        AdConfig.deviceId = 42;
        // All four flags start at "1" so that turning them off shows in the last printed line.
        AdConfig.adsInitFlag = AdConfig.splashAdFlag = AdConfig.loginAdFlag = AdConfig.listAdFlag = "1";

        System.out.println("can show an ad: " + AdClickTracker.canShowAd());
        AdClickTracker.resetImpressionTime();
        System.out.println("and right after one: " + AdClickTracker.canShowAd());

        // With maxClicks 1 the second click passes the limit, which the wait below expects to set
        // adsInitFlag to "0".
        AdClickTracker.logClick(MyApplication.getInstance(), "job list", "interstitial");
        AdClickTracker.logClick(MyApplication.getInstance(), "job detail", "banner");
        // Clicks are posted in the background, so this idles the looper until both log entries
        // containing POSTED appear.
        Await.until(() -> "0".equals(AdConfig.adsInitFlag)
                && ShadowLog.getLogsForTag("b").stream().filter(log -> log.msg.contains("POSTED")).count() == 2);
        System.out.println("ad flags (init, splash, login, list): " + AdConfig.adsInitFlag + AdConfig.splashAdFlag
                + AdConfig.loginAdFlag + AdConfig.listAdFlag);
    }
}
