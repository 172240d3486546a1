package api.request;

public abstract class KeyFactory2 {
    public static final String defaultKey() {
        return BlockSizeException.BackupRoute.INSTANCE.getRoute();
    }

    /**
     * Each call builds a new route object for the given status code.
     */
    public static final String createKey(int statusCode) {
        return new BlockSizeException.LightweightRoute(statusCode).getRoute();
    }
}
