/*
 * ResponseHandler built with 1 that accepts only the SyncTimeByServerFailed result code.
 */
package api.request;

public final class KnownTypeFilter extends ResponseHandler {
    public KnownTypeFilter() {
        super(1);
    }

    @Override
    public boolean acceptsStatus(int statusCode) {
        return statusCode == ApiResult2.SyncTimeByServerFailed.INSTANCE.getCode();
    }
}
