// Stand-in for the POS device's service callback interface (AIDL aidl.PosServiceCallback).
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PosServiceCallback extends IInterface {
    void onProgress(String progressMsg) throws RemoteException;

    void onFailure(int errorCode, String messageForUser) throws RemoteException;

    void onSuccess(String message, String paymentServerSign) throws RemoteException;

    void onFinished() throws RemoteException;

    abstract class Stub extends Binder implements PosServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
