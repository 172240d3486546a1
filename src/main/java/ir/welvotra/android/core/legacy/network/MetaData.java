/*
 * Collects device and environment facts for sending with a request as Gson JSON under short keys:
 * OS, root, emulator and developer-option flags, Play services and WebView versions, installer and
 * network type. create() fills a fresh instance step by step. Each step sits in its own try, so
 * one failing lookup leaves the other fields intact and its own fields at their defaults (null,
 * false or 0). RequestObject.fillRequest calls create() only when no MetaData has been set.
 */
package ir.welvotra.android.core.legacy.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.annotations.SerializedName;

import core.CoreInstance;

import ir.welvotra.android.core.json.GsonSerialization;

import app.logging.AppLogger;

public class MetaData implements GsonSerialization{

    @SerializedName("ntn")
    private String networkTypeName;

    @SerializedName("ncn")
    private String networkCarrierName;

    @SerializedName("sis")
    private String simState;

    @SerializedName("os")
    private String osName;

    @SerializedName("root")
    public boolean rooted;

    @SerializedName("inp")
    private String installerPackage;

    @SerializedName("gpv")
    private String googlePlayVersion;


    @SerializedName("wvv")
    private String webViewVersion;

    @SerializedName("emu")
    public boolean emulator;


    @SerializedName("devo")
    public boolean developerOptions;

    @SerializedName("sr")
    public int screenRotation;

    @SerializedName("xlon")
    public long unlockTime;

    /**
     * Private, so code outside the class builds instances through create().
     */
    private MetaData() {
    }

    public static MetaData create(Context context) {

        final MetaData data = new MetaData();

        final app.security.DeviceInfo securityInfo = CoreInstance.instance.getSecurityInfo();

        // A failure here, including a null securityInfo, is logged and skips the rest of this
        // block's assignments. Sim state and screen rotation are set to fixed values rather than
        // read from the device.
        try {
            data.osName = securityInfo.getOs();
            data.simState = "not_available";
            data.rooted = securityInfo.isRoot();
            data.emulator = securityInfo.isEmulator();
            data.developerOptions = securityInfo.isDeveloperOptionsEnabled();
            data.screenRotation = 99;
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // A failed lookup is ignored without logging, and googlePlayVersion stays null.
        try {
            data.googlePlayVersion = context.getPackageManager().getPackageInfo("com.google.android.gms", PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
        }

        // Not wrapped in a try: getWebViewVersion handles a missing package itself, but any other
        // exception escapes create().
        data.webViewVersion = getWebViewVersion(context);


        try {
            data.installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            AppLogger.logException(e);
        }


        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // With no active network, networkTypeName and networkCarrierName stay null; a null
            // ConnectivityManager ends up in the logging catch.
            if (activeNetwork != null) {
                int networkType = activeNetwork.getType();
                data.networkTypeName = activeNetwork.getTypeName();
                data.networkCarrierName = "unknown";
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return data;

    }

    /**
     * Returns the installed WebView package's versionName, or "-1" when that package is not
     * installed.
     */
    public static String getWebViewVersion(Context context){
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo("com.google.android.webview", 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "-1";
        }
    }
}
