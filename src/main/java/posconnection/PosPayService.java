package posconnection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import aidl.PosService;

/**
 * Binds the POS device's payment service (the AIDL aidl.PosService, found by its interface name as
 * the action, bound by the component that answers it) and hands the bound service to the callback; a service that cannot be bound, or
 * that answers with no usable binder, is reported as a failed connection.
 */
public class PosPayService {
    public static final String ACTION = PosService.class.getName();

    private PosService service;

    public void connect(Context context, final ServiceConnectionCallback callback) {
        if (service != null && service.asBinder() != null && service.asBinder().isBinderAlive()) {
            callback.onServiceConnected(service);
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                PosService bound = PosService.Stub.asInterface(binder);
                if (bound == null) {
                    callback.onConnectionFailed(new IllegalStateException("POS service gave no binder"));
                    return;
                }
                service = bound;
                callback.onServiceConnected(bound);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent(ACTION);
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            callback.onConnectionFailed(new IllegalStateException("POS service not found"));
            return;
        }
        intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            callback.onConnectionFailed(ex);
            return;
        }
        if (!bound) {
            callback.onConnectionFailed(new IllegalStateException("POS service not found"));
        }
    }
}
