// Stand-in for firebase-iid's FirebaseInstanceIdService (here under its shrunk name), which no registry
// here serves (firebase-iid left current Firebase). Like the SDK's, it is a service that calls
// onTokenRefresh when the instance-id event "com.google.firebase.INSTANCE_ID_EVENT" reaches it.
package pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseInstanceIdService extends Service {

    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
