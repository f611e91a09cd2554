/*
 * Keeps track of ad impressions and ad clicks, using epoch seconds and a fixed GMT+05:00 calendar
 * date. canShowAd checks the time since the last stored impression, and resetImpressionTime
 * records a new impression time. logClick adds to the shared AdConfig click counter and restarts
 * the count when the reset window has passed or the date has changed. When the count goes over
 * maxClicks inside the window, it reports the device to the blocked-device endpoint, and it posts
 * a click log on every call. State is shared through AdConfig statics, the application's
 * last-click time and preferences, and ResponseCallback handles both replies.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.measurement.DeviceIp;
import com.qatar.findjobs.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import prefs.Prefs;

import requests.ApiRequest;

import retry.RetryConfig;

public abstract class AdClickTracker {
	public static final MyApplication app = MyApplication.getInstance();

    /**
     * The time argument is in epoch seconds, so it is scaled to milliseconds. "date" gives
     * yyyy-MM-dd, "time" gives HH:mm:ss, and any other value gives both. For example, 0 in "date"
     * mode becomes 1970-01-01. A null value or any other exception returns "".
     */
    public static String formatTime(final String value, final long time) {
        try {
            Calendar cal = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("GMT+05:00");
            cal.setTimeInMillis(time * 1000L);
            cal.setTimeZone(tz);
            SimpleDateFormat formatter = null;
            if (value.equals("date")) {
                formatter = new SimpleDateFormat("yyyy-MM-dd");
            } else if (value.equals("time")) {
                formatter = new SimpleDateFormat("HH:mm:ss");
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            // The formatter renders the instant in its own zone, not the calendar's, so it needs
            // the zone too or the output would follow the device zone.
            formatter.setTimeZone(tz);
            return formatter.format(cal.getTime());
        } catch (Exception e) {
            return "";
        }
    }


	/**
	 * Returns the current instant in whole epoch seconds, or 0 if an exception is caught. The zone
	 * set here only changes the printed display name, not the value.
	 */
	public static long currentTimeSeconds() {
	        try {
	            Calendar calendar = Calendar.getInstance();

	            TimeZone tzone = TimeZone.getTimeZone("GMT+05:00");

	            //Setting Time Zone
	            calendar.setTimeZone(tzone);

	            //Checking Time Zone is Set or not
	            System.out.println("Current Time Zone:" + calendar.getTimeZone().getDisplayName());

	            return calendar.getTimeInMillis() / 1000L;
			} catch (Exception e) {
				System.out.println(" Error: " + e);
			}
	        return 0;
	    }


	/**
	 * Allows showing an ad when minimum interval has passed.
	 */
	public static boolean canShowAd() {
		// If no impression time is stored (0) or the interval is 0, an ad is always allowed. With
		// an interval of 60 and a last impression at 1000, it gives false at 1059 and true at
		// 1060.
		if (Prefs.getLastImpressionTime() != 0L && AdConfig.minIntervalSeconds != 0L) {
			Log.d("b", "TIME TO SHOW: " + (currentTimeSeconds() - Prefs.getLastImpressionTime()));
			return (currentTimeSeconds() - Prefs.getLastImpressionTime()) >= AdConfig.minIntervalSeconds;
		}
		return true;
	}

	/**
	 * Counts an ad click, reports the device as blocked when the click limit is exceeded
	 * and posts a click log.
	 *
	 * @param ctx context used to read the device IP
	 */
	public static void logClick(final Context ctx, String source, String adTag) {
		// The count is raised before the reset checks, so a reset sets it to 1 to count this
		// click.
		AdConfig.clickCount++;

		// Elapsed minutes use integer division. With resetMinutes 30, a last click 1800 s ago
		// gives 30, which does not reset; 1860 s gives 31, which resets. The >0 guard skips this
		// until a first click time exists.
		if (app.getLastClickTime() > 0 && Math.abs((currentTimeSeconds() - app.getLastClickTime()) / 60L) > AdConfig.resetMinutes) {
			app.setLastClickTime(currentTimeSeconds());
			AdConfig.clickCount = 1;
			System.out.println("Reset time and click! " + app.getLastClickTime());
		}
		
		// A change of calendar date in GMT+05:00 also restarts the count, even inside the window.
		// After the reset above, both dates match, so the count does not reset twice.
		if (app.getLastClickTime() > 0 && !formatTime("date", currentTimeSeconds()).equals(formatTime("date", app.getLastClickTime()))) {
			System.out.println("Welcome to new day!");
			app.setLastClickTime(currentTimeSeconds());
			AdConfig.clickCount = 1;
		}
		System.out.println("Current Time: " + currentTimeSeconds() + "\n Current Unix Time: " + formatTime("time", currentTimeSeconds()) + "\n Last Unix Time: " + app.getLastClickTime() + "\n Last Time: " + formatTime("time", app.getLastClickTime()) + "\n Difference: " + Math.abs((currentTimeSeconds() - app.getLastClickTime()) / 60L));
		// With maxClicks 3 and resetMinutes 30, the fourth click within 30 minutes of the window
		// start sends a block report. Every later click in that window sends another one.
		if (AdConfig.clickCount > AdConfig.maxClicks && Math.abs((currentTimeSeconds() - app.getLastClickTime()) / 60L) < AdConfig.resetMinutes) {
			ApiRequest blockRequest = ApiRequest.create(AdConfig.blockedDeviceUrl);
            blockRequest.method = "POST";
            blockRequest.timeout = 2 * 60 * 1000;
            blockRequest.retryConfig = new RetryConfig(2, 15);
            blockRequest.addIntParam("devi_id", AdConfig.deviceId);
            blockRequest.addParam("devi_advertising_id", AdConfig.advertisingId);
            // Kind 2 falls to ResponseCallback's default branch, which clears the ad flags once
            // the server confirms the block.
            blockRequest.callback = new ResponseCallback(2);
            blockRequest.send();
			System.out.println("blocked device: " + AdConfig.clickCount);
		}
		// The click log is sent on every call, whether or not a block report went out.
		ApiRequest logRequest = ApiRequest.create(AdConfig.addLogsUrl);
        logRequest.method = "POST";
        logRequest.timeout = 2 * 60 * 1000;
        logRequest.retryConfig = new RetryConfig(2, 15);
        logRequest.addIntParam("logs_device_id", AdConfig.deviceId);
        // Anonymous users are logged with user id "0".
        logRequest.addParam("logs_user_id", MyApplication.getInstance().isLoggedIn() ? MyApplication.getInstance().getUserId() : "0");
        logRequest.addParam("logs_source", source);
        logRequest.addParam("logs_tag", adTag);
        logRequest.addParam("logs_device_ip", DeviceIp.get(ctx));
        logRequest.callback = new ResponseCallback(1);
        logRequest.send();
        
        // The window start is set only on the very first click, after the log is queued. Later
        // clicks move it only through the resets above.
        if (AdConfig.clickCount == 1 && app.getLastClickTime() == 0) {
			app.setLastClickTime(currentTimeSeconds());
		}
        
		Log.e("b", "Clicked: " + AdConfig.clickCount);
	}

	/**
	 * Stores the current time as the last ad impression time.
	 */
	public static void resetImpressionTime() {
		Log.e("b", "SHOW TIME RESET");
		Prefs.remove("lastTimeImpression");
		long currentTime = currentTimeSeconds();
		MyApplication app = MyApplication.getInstance();
		SharedPreferences prefs_default = app.getSharedPreferences("com.qatar.findjobs_Prefs", Context.MODE_PRIVATE);
		prefs_default.edit().putLong("lastTimeImpression", currentTime).apply();
	}
}
