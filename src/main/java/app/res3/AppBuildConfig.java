package app.res3;

import f.j.a.b.BuildSettings;

/**
 * The build's constants that the app configuration reads: the server URLs, the host id and the
 * distribution code. The URLs and the distribution code come from the build settings; the host id
 * is the setting {@code app.host.id} (default 1).
 */
public final class AppBuildConfig {

    public static final String[] ENTITIES = BuildSettings.serverUrls;

    public static final String HOST_ID = System.getProperty("app.host.id", "1");

    public static final String DISTRIBUTE_CODE = String.valueOf(BuildSettings.distributionCode);

    private AppBuildConfig() {
    }
}
