/*
 * Handles JSON replies to requests and picks a branch by kind: 0 for device updates, 1 for click
 * logs, and any other value (logClick passes 2) for block reports. Each branch reads the
 * "JOBS_APP" object, and a missing object or key throws JSONException out of onSuccess.
 */
package app.ads;

import android.util.Log;

import callbacks.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.Prefs;

public final class ResponseCallback extends JsonCallback {
    public final int kind;

	public ResponseCallback(int kind) {
		this.kind = kind;
	}

	/**
	 * No work is needed before the request starts or after it finishes.
	 */
	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(JSONObject response) throws JSONException {
        switch (this.kind) {
            case 0:
                // Throws JSONException if "JOBS_APP" is missing, so nothing is logged.
                JSONObject jobs_app = response.getJSONObject("JOBS_APP");
                Log.e("b", "DATA: " + jobs_app);
                if (jobs_app.getInt("devi_id") > 0) {
                    Log.d("b", "UPDATE SUCCESSFULLY");
                }
                return;
            case 1:
                JSONObject jObj = response.getJSONObject("JOBS_APP");
                if (jObj.getInt("logs_id") > 0) {
                    Log.d("b", "DEVICES ACTIVITY HAS POSTED SUCCESSFULLY");
                }
                return;
            default:
                JSONObject answer = response.getJSONObject("JOBS_APP");
                // Only a positive devi_id counts as a confirmed block. The ad-initialization and
                // interstitial keys are removed and then stored as 0, and the AdConfig ids and
                // flags are reset.
                if (answer.getInt("devi_id") > 0) {
            		AdConfig.categoryId = "0";
            		AdConfig.industryId = "0";
            		AdConfig.searchAdFlag = "0";
            		AdConfig.splashAdFlag = "0";
            		AdConfig.listAdFlag = "0";
            		AdConfig.loginAdFlag = "0";
            		AdConfig.adsInitFlag = "0";
            		AdConfig.cityId = "0";
            		AdConfig.jobId = "0";
            		AdConfig.userId = "0";
            		AdConfig.companyId = "0";
            		Prefs.remove("isAdsInitialize");
            		Prefs.putInt(0, "isAdsInitialize");
            		Prefs.remove("isSplashInterstitialAds");
            		Prefs.putInt(0, "isSplashInterstitialAds");
            		Prefs.remove("isLoginInterstitialAds");
            		Prefs.putInt(0, "isLoginInterstitialAds");
            		Prefs.remove("isListInterstitialAds");
            		Prefs.putInt(0, "isListInterstitialAds");
                    Log.d("b", "BLOCKED SUCCESSFULLY");
                }
                return;
        }
	}

	@Override
	public final void onFinish() {
	}
}
