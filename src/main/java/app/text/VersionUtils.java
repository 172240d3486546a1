/*
 * App-version helpers: compare dotted version strings as numbers, read the installed version name,
 * and pick the first listed version newer than a given one.
 */
package app.text;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.Collections;

public abstract class VersionUtils {
    public static int compareVersions(String a, String b) {
        // A null on either side gives 0, the same result as equal; unparsable input is logged and
        // also gives 0.
        if (a == null || b == null)
            return 0;
        try {
            // Dots are removed and the remaining digits compared as one integer: "1.2.3" becomes
            // 123 and "1.3.0" becomes 130, so the result is negative.
            int intA = Integer.parseInt(a.replaceAll("\\.", ""));
            int intB = Integer.parseInt(b.replaceAll("\\.", ""));
            return Integer.valueOf(intA).compareTo(intB);

        } catch (Exception t) {
            AppLogger.logException(t);
            return 0;
        }

    }

    public static String getVersionName(Context context) {

        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and gives an empty string.
            AppLogger.logException(e);
            return "";
        }
    }

    public static String findNewerVersion(String version, ArrayList<String> versionsList) {
        // Sorts the caller's list in place in plain string order, then returns the first entry
        // that compares newer; null when none does, including for an empty list.
        Collections.sort(versionsList);
        for (String compareVersion : versionsList) {
            if (compareVersions(version, compareVersion) < 0) {
                return compareVersion;
            }
        }
        return null;
    }

}
