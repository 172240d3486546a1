/*
 * Builds route strings: the fixed backup route, or a lightweight route built from a status code.
 */
package api.request;

public abstract class KeyFactory2 {
    public static final String defaultKey() {
        return Route2.BackupRoute.INSTANCE.getRoute();
    }

    public static final String createKey(int statusCode) {
        return new Route2.LightweightRoute(statusCode).getRoute();
    }
}
