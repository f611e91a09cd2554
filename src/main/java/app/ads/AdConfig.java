/*
 * Holds process-wide mutable settings, counters and server endpoint strings as static fields, with
 * no instance state. AdClickTracker reads the click limits and device identifiers and updates
 * clickCount. ResponseCallback writes the id and ad-flag strings back to "0" after a confirmed
 * block. The endpoint constants join a common base with a path and query parameters. Those ending
 * in "=" expect the caller to append a value.
 */
package app.ads;

import java.io.Serializable;

public abstract class AdConfig implements Serializable {

    /**
     * Java serialization skips static fields, so this UID covers only the empty instance state.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Universal false value
     */
    public static final Boolean falseValue = false;

    public static int adsEnabled = 1;

    /**
     * Number of ad clicks counted since the last reset
     */
    public static int clickCount = 0;

    /**
     * Sent as the integer devi_id in block reports and as logs_device_id in click logs. It starts
     * at 0.
     */
    public static int deviceId = 0;
    /**
     * Final, so every block report sends this same constant.
     */
    public static final String advertisingId = "";
    public static String deviceModel = "";
    public static String deviceOs = "";
    public static String appVersion = "";
    public static String countryId = "";
    /**
     * These id strings default to "0". ResponseCallback's block branch puts categoryId,
     * industryId, cityId, jobId, userId and companyId back to "0".
     */
    public static String categoryId = "0";
    public static String industryId = "0";
    public static String cityId = "0";
    public static String jobId = "0";
    public static String userId = "0";
    public static String companyId = "0";

    /**
     * Click limit before the device is reported as blocked
     */
    public static int maxClicks = 0;

    /**
     * Minutes after which the click count starts over
     */
    public static int resetMinutes = 0;

    public static int impressionCount = 0;

    public static int loginCount = 0;

    public static int listCount = 0;

    public static int splashCount = 0;

    public static int pageCount = 0;

    /**
     * 24 hours times 60 minutes.
     */
    public static long minutesPerDay = 1440;

    /**
     * Minimum seconds between ad impressions
     */
    public static long minIntervalSeconds = 0;

    /**
     * userEmail and userName have no initializer, so they start as null.
     */
    public static String userEmail;
    /**
     * The block branch of ResponseCallback sets adsInitFlag, splashAdFlag, loginAdFlag, listAdFlag
     * and searchAdFlag back to "0". detailAdFlag and applyAdFlag are left as they are.
     */
    public static String adsInitFlag = "0";
    public static String splashAdFlag = "0";
    public static String loginAdFlag = "0";
    public static String listAdFlag = "0";
    public static String userName;
    public static String searchAdFlag = "0";
    public static String detailAdFlag = "0";
    public static String applyAdFlag = "0";
    public static int userType = 0;
    /**
     * As an int, it starts at 0.
     */
    public static int lastAdType;
    public static String lastSource = "";
    public static String lastTag = "";
    public static long lastImpressionTime = 0;
    public static int lastClickType = 0;

    /**
     * URLs ending in "=" are incomplete until the caller appends the matching parameter value.
     */
    public static final String deviceInfoUrl = "http://www.jobs-portal.example/" + "get/device-info&app_id=11&api_key=YOUR_API_KEY";
    
    public static final String appDetailUrl = "http://www.jobs-portal.example/" + "get/app-detail&app_id=11&api_key=YOUR_API_KEY";
    public static final String countryListUrl = "http://www.jobs-portal.example/" + "get/country-list&api_key=YOUR_API_KEY";
    public static final String categoryListUrl = "http://www.jobs-portal.example/" + "get/category-list&api_key=YOUR_API_KEY";
    public static final String industryListUrl = "http://www.jobs-portal.example/" + "get/industry-list&api_key=YOUR_API_KEY";
    public static final String cityListUrl = "http://www.jobs-portal.example/" + "get/city-list&api_key=YOUR_API_KEY&coun_id=";
    public static final String allCompaniesUrl = "http://www.jobs-portal.example/" + "get/all-companies&nor=15&app_id=11&api_key=YOUR_API_KEY";
    public static final String allJobsUrl = "http://www.jobs-portal.example/" + "get/all-jobs&nor=15&app_id=11&api_key=YOUR_API_KEY";
    public static final String jobDetailUrl = "http://www.jobs-portal.example/" + "get/job-detail&api_key=YOUR_API_KEY&job_id=";
    public static final String searchUrl = "http://www.jobs-portal.example/" + "get/search&nor=15&app_id=11&api_key=YOUR_API_KEY&query=";
    public static final String applyJobUrl = "http://www.jobs-portal.example/" + "post/apply-job&api_key=YOUR_API_KEY&user_id=";
    public static final String likeCompanyUrl = "http://www.jobs-portal.example/" + "post/like-company&api_key=YOUR_API_KEY&user_id=";

    /**
     * Refers to the same string as appDetailUrl.
     */
    public static final String appDetailUrlCopy = appDetailUrl;
    public static final String addProfileUrl = "http://www.jobs-portal.example/" + "post/add-profile&api_key=YOUR_API_KEY&app_id=11";
    /**
     * logClick posts a click log here on every click.
     */
    public static final String addLogsUrl = "http://www.jobs-portal.example/" + "post/add-logs&api_key=YOUR_API_KEY&app_id=11";
    public static final String updateDeviceUrl = "http://www.jobs-portal.example/" + "post/update-device&api_key=YOUR_API_KEY";
    /**
     * logClick posts here when the click count goes over maxClicks inside the reset window.
     */
    public static final String blockedDeviceUrl = "http://www.jobs-portal.example/" + "post/blocked-device&api_key=YOUR_API_KEY&app_id=11";

    public static final String registerDeviceUrl = "http://www.jobs-portal.example/" + "post/register-device&api_key=YOUR_API_KEY&app_id=11";
    public static final String sendResumeUrl = "http://www.jobs-portal.example/" + "post/send-resume&api_key=YOUR_API_KEY&user_id=";
    public static final String userLoginUrl = "http://www.jobs-portal.example/" + "get/user-login&app_id=11&api_key=YOUR_API_KEY&user_e=";
    public static final String forgetPasswordUrl = "http://www.jobs-portal.example/" + "post/forget-password&app_id=11&api_key=YOUR_API_KEY&user_email=";
    public static final String companyDetailUrl = "http://www.jobs-portal.example/" + "get/company-detail&api_key=YOUR_API_KEY&outl_id=";
    public static final String userDetailUrl = "http://www.jobs-portal.example/" + "get/user-detail&api_key=YOUR_API_KEY&user_id=";
    public static final String updateProfileUrl = "http://www.jobs-portal.example/" + "post/update-profile&app_id=11&api_key=YOUR_API_KEY&user_id=";
    public static final String addJobUrl = "http://www.jobs-portal.example/" + "post/add-job&app_id=11&api_key=YOUR_API_KEY";
    public static final String addCompanyUrl = "http://www.jobs-portal.example/" + "post/add-company&api_key=YOUR_API_KEY&user_id=";
    public static final String editJobUrl = "http://www.jobs-portal.example/" + "post/edit-job&api_key=YOUR_API_KEY&job_id=";
    public static final String companyJobsUrl = "http://www.jobs-portal.example/" + "get/company-jobs&api_key=YOUR_API_KEY&outl_id=";
    public static final String jobApplyUsersUrl = "http://www.jobs-portal.example/" + "get/job-apply-users&api_key=YOUR_API_KEY&job_id=";
    public static final String deleteJobUrl = "http://www.jobs-portal.example/" + "get/delete-job&api_key=YOUR_API_KEY";

}
