// Stand-in for the POS device's payment service interface (AIDL aidl.PosService), which only the
// device's own firmware provides: the one call the app makes and the binder wrapper it binds through.
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PosService extends IInterface {
    void callService(int serviceCode, String request, String signKey, int version, PosServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements PosService {
        public static PosService asInterface(IBinder binder) {
            return binder instanceof PosService ? (PosService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
