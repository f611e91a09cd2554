/*
 * Checks ad pacing, time formatting and device-update parsing; Robolectric creates MyApplication
 * and runs its onCreate, so getInstance returns the test's application.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qatar.findjobs.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdClickTrackerTest {

    @Test
    public void startsTheAppAndPacesAds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        // AdConfig fields are static, so the finally block puts the interval back to 0 for later
        // tests.
        AdConfig.minIntervalSeconds = 60;
        try {
            // With no impression recorded an ad may show; right after resetImpressionTime it may
            // not.
            assertTrue(AdClickTracker.canShowAd());
            AdClickTracker.resetImpressionTime();
            assertFalse(AdClickTracker.canShowAd());
            // Backdating lastTimeImpression by 61 seconds, one past the 60-second interval, allows
            // an ad again.
            app.getSharedPreferences("com.qatar.findjobs_Prefs", 0).edit()
                    .putLong("lastTimeImpression", AdClickTracker.currentTimeSeconds() - 61).apply();
            assertTrue(AdClickTracker.canShowAd());
        } finally {
            AdConfig.minIntervalSeconds = 0;
        }
    }

    @Test
    public void formatsTimeInGmtPlusFive() {
        // Epoch 0 is midnight UTC, so "05:00:00" shows the five-hour offset; a null format gives
        // an empty string.
        assertEquals("1970-01-01", AdClickTracker.formatTime("date", 0));
        assertEquals("05:00:00", AdClickTracker.formatTime("time", 0));
        assertEquals("1970-01-01 05:00:00", AdClickTracker.formatTime("full", 0));
        assertEquals("", AdClickTracker.formatTime(null, 0));
    }

    @Test
    public void readsTheDeviceUpdateAnswer() throws Exception {
        ResponseCallback callback = new ResponseCallback(0);
        // An answer holding a JOBS_APP object is accepted; one without it throws JSONException.
        callback.onSuccess(new JSONObject("{\"JOBS_APP\":{\"devi_id\":5}}"));
        assertThrows(JSONException.class, () -> callback.onSuccess(new JSONObject("{\"error\":1}")));
    }
}
