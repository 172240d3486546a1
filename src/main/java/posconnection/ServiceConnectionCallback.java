package posconnection;

import aidl.PosService;

/** Told once the POS device's service is bound, or that it could not be. */
public interface ServiceConnectionCallback {
    void onServiceConnected(PosService service);

    void onConnectionFailed(Exception ex);
}
