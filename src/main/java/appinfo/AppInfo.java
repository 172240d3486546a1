package appinfo;

import app.DatabaseSpec;
import app.res3.AppBuildConfig;

/**
 * The installed app's version, flavor and distribution code (the store it was distributed by:
 * 31 Google Play, 32 Bazaar, 33 Myket, 40 Huawei, 50 Charkhoone; others direct).
 */
public class AppInfo {
    public final DatabaseSpec appConfig;

    public AppInfo(DatabaseSpec appConfig) {
        this.appConfig = appConfig;
    }

    public String getVersion() {
        return appConfig.getVersion();
    }

    /** The build flavor's suffix to the version; this build has none. */
    public String getFlavor() {
        return "";
    }

    public int getDistributionCode() {
        return Integer.parseInt(AppBuildConfig.DISTRIBUTE_CODE);
    }
}
