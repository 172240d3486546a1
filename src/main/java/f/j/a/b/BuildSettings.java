package f.j.a.b;

/**
 * Build settings that AppConfig copies when it loads: the distribution code, the server URLs and
 * the server keys. Each is a setting, read from a system property when one is given:
 * {@code app.server.url} (comma-separated URLs), {@code app.server.keys} (comma-separated keys)
 * and {@code app.distribution.code}. The server URL defaults to a server on this machine.
 */
public final class BuildSettings {
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    public static Integer distributionCode =
            Integer.getInteger("app.distribution.code", 30);
    public static String[] serverUrls =
            list(System.getProperty("app.server.url", DEFAULT_SERVER_URL));
    public static String[] serverKeys =
            list(System.getProperty("app.server.keys", ""));

    private BuildSettings() {
    }

    private static String[] list(String value) {
        return value.isEmpty() ? new String[0] : value.split(",");
    }
}
