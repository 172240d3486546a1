package webservice;

import android.content.Context;

import app.logging.AppLogger;

import ir.welvotra.android.core.legacy.network.RequestObject;

/**
 * Fills a request with the device's standard fields (app id, tokens, device and version) before it
 * is sent; with withExtraData the request's own extra-data keys are named too.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static RequestObject create(Context context, RequestObject request, boolean withExtraData) throws android.os.RemoteException {
        try {
            request.fillRequest(context, withExtraData ? request.getExtraDataKeys() : null);
        } catch (Exception ex) {
            AppLogger.logException(ex);
            throw new android.os.RemoteException(ex.getMessage());
        }
        return request;
    }
}
