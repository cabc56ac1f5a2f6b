/*
 * Static Android helpers that share no state of their own. Region checks and URL placeholder
 * substitution read the locale and advertising id held by the SMApplicationCore singleton, and
 * push tracking sends events through that same singleton. obtainAdvertisingId makes a blocking
 * lookup, while replaceUrlParams only uses whatever id the core already holds. The remaining
 * methods cover service and foreground checks, stream reading, list JSON via LoganSquare, pixel/dp
 * conversion, string shaping, package lookup and opening URLs.
 */
package com.telrozo.core.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.response.SettingsResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Utils {

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * Compares the service's fully qualified class name with each running service's component
     * class. MAX_VALUE asks for every entry the system will report.
     */
    public static boolean isServiceRunning(Context ctx, Class<? extends Service> serviceClass){
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lines are joined with no separator, so "a\nb" reads as "ab". The caller's stream is closed
     * once the read completes.
     */
    public static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        for (String line; (line = br.readLine()) != null; ) sb.append(line);
        in.close();
        return sb.toString();
    }

    /**
     * Expects bracketed comma-separated text: "[a,b]" gives ["a","b"]. Items are not trimmed, so
     * "[a, b]" gives "a" and " b". Null and "[]" give null rather than an empty list, and the
     * result is fixed-size because it comes from Arrays.asList.
     */
    public static List<String> parseStringAsList(String s){
        List<String> list = null;
        if(s == null || s.equals("[]")) return list;
        String substr = s.substring(1, s.length() - 1);
        list = Arrays.asList(substr.split(","));
        return list;
    }

    public static boolean checkIsRegionAllowed(SettingsResponse.Restrictions restrictions){
        // A null restriction set means no restriction, so content is shown.
        if(restrictions == null) return true;
        return checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown());
    }

    public static boolean checkIsRegionAllowed(final String restrictionType, final List<String> regions, final boolean displayIfRegionUnknown) {
        final String locale = SMApplicationCore.getInstance().getLocale();
        // An empty or null app locale means the region is unknown, and the caller's flag decides.
        if(TextUtils.isEmpty(locale)) return displayIfRegionUnknown;
        boolean isAllowed = true;
        // Only "allow" and "deny" change the result. Any other type, or a null type or region
        // list, leaves it allowed. For example, "deny" with ["US"] and locale "US" gives false.
        if(regions != null && restrictionType != null){
            if(restrictionType.equals("allow")){
                isAllowed = regions.contains(locale);
            } else if (restrictionType.equals("deny")) {
                isAllowed = !regions.contains(locale);
            }
        }
        return isAllowed;
    }

    public static boolean isAppInForeground(Context context) {
        // Below Lollipop the check is skipped and the app is treated as foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if(appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess: appProcesses) {
            // Matches only the process whose name equals the package name, and only at
            // IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Sends the push "tracking" and "action" extras to both the general tracker and the FB event
     * bundle. Missing keys are passed through as null.
     */
    public static void logPushNotificationTracking(Bundle extras) {
        if(extras == null) return;
        String tracking = extras.getString("tracking");
        String notificationType = extras.getString("action");
        SMApplicationCore.getInstance().trackEvent("Remote Notification", ("Type: " + notificationType), tracking);
        Bundle fbLogBundle = new Bundle();
        fbLogBundle.putString(AnalyticsBuilder.smParam_type, notificationType);
        fbLogBundle.putString(AnalyticsBuilder.smParam_reference, tracking);
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_remotenotification_open, fbLogBundle);
    }

    public static String replaceUrlParams(String url, String teamId){
        // Empty input returns "" rather than null.
        if(TextUtils.isEmpty(url)) return "";
        String advertisingId = SMApplicationCore.getInstance().getAdvertisingId();
        Timber.d("@45 advId " + advertisingId);
        Timber.d("@45 teamId " + teamId);
        // A placeholder whose value is empty is left literally in the URL. With teamId "7",
        // "x?t=#TEAM_ID#" becomes "x?t=7".
        if (!TextUtils.isEmpty(advertisingId)){
            url = url.replace("#ADVERTISING_ID#", advertisingId);
        }
        if(!TextUtils.isEmpty(teamId)){
            url = url.replace("#TEAM_ID#", teamId);
        }
        return url;
    }

    public static String obtainAdvertisingId(Context ctx) {
        String advertisingId = null;
        try {
            // This lookup blocks and is rejected on the main thread. Every exception is logged and
            // leads to a null return.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
            advertisingId = info.getId();
        } catch (Exception e) {
            Timber.e(e);
        }
        return advertisingId;
    }

    public static boolean isSamsungDevice(){
        if (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("samsung")) {
            return true;
        }
        return false;
    }

    public static Notification createFakeNotification(Context ctx) {
        String CHANNEL_ID = "1";
        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "smChannel";
        int importance = NotificationManager.IMPORTANCE_LOW;
        // Channels exist only from Android O, so earlier versions build the notification with a
        // channel id that is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The builder sets no content, and the same channel id "1" is reused on every call.
        Notification fake = new NotificationCompat.Builder(ctx, CHANNEL_ID).build();
        return fake;
    }

    public static String toJson(List list, Class tClass){
        String json = null;
        try {
            // Returns null when serialization fails.
            json = LoganSquare.serialize(list, tClass);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize");
        }
        return json;
    }

    public static List fromJson(String serializedList, Class tClass){
        List list = null;
        try {
            // Empty input or a parse failure leaves the result null.
            if(!TextUtils.isEmpty(serializedList))
                list = LoganSquare.parseList(serializedList, tClass);
        } catch (IOException e) {
            Timber.e(e, "Can't parse json");
        }
        return list;
    }

    public static int convertPixelsToDp(Context context, int px){
        // Divides by the density ratio and truncates: 300 px at 480 dpi gives 300 / 3 = 100 dp.
        int dp = (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160f));
        return dp;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds rather than truncating: 10 dp at density 2.625 gives 26.25, which rounds to 26
        // px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getStringWithinParentheses(String original) {
        // "Team (ABC)" gives "ABC". A ")" must follow the first "(" for the substring bounds to
        // hold, and text without "(" is returned unchanged.
        if (original.contains("(")) {
            return original.substring(original.indexOf("(") + 1, original.indexOf(")"));
        }
        return original;
    }

    public static String flattenToASCII(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // NFD splits accented letters into a base letter plus combining marks, which the pattern
        // then removes: "Café" becomes "Cafe". Letters with no decomposition, such as "ß", stay as
        // they are.
        String str = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(str).replaceAll("");
    }

    public static String getTwoWordNameFromTeamName(String inputName) {
        // Keeps the first two whitespace-separated tokens: "Los Angeles Lakers" becomes "Los
        // Angeles". Blank input has no first token, so nextToken throws.
        StringTokenizer st = new StringTokenizer(inputName);
        String retName = st.nextToken();
        if (st.hasMoreTokens()) {
            retName = retName + " " + st.nextToken();
        }

        return retName;
    }

    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            // The uri argument is a package name. A successful lookup means the package is
            // installed.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e("@88@ Name not FOund -- "+ e);
        }
        return false;
    }

    public static String getFullMatchStateValue(String abbrState) {

        String returnState = "complete";

        // "l" maps to live, "s" maps to prematch, and every other code maps to complete. A null
        // code throws, because a string switch dereferences its argument.
        switch (abbrState) {
            case "l":
                returnState = "live";
                break;

            case "s":
                returnState = "prematch";
                break;

            default:
        }

        return returnState;
    }

    public static void openRemoteUrl(Context context, String url) {
        // Build a view intent for the given URL
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(url));


        PackageManager pm = context.getPackageManager();
        // Any activity that resolves the intent gets it started directly.
        List<ResolveInfo> activities = pm
                .queryIntentActivities(intent, 0);
        if (activities.size() > 0) {
            context.startActivity(intent);
        } else {
            // Nothing resolved the intent directly, so fall back to a chooser
            intent = Intent.createChooser(intent, "Select the app");
            context.startActivity(intent);
        }

    }
}
