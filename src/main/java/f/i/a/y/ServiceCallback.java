package f.i.a.y;

import android.content.Context;

import f.i.a.o.j0.i.ServiceError;
import f.j.a.f.ServiceResponse;

/**
 * Receives a web service's result on the main thread: onSuccess or onError, then onCompleted.
 */
public abstract class ServiceCallback {
    public final Context context;

    public ServiceCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(String serviceId, ServiceResponse response);

    public abstract void onCompleted(ServiceResponse response);

    public abstract void onError(String serviceId, String labelResId, ServiceResponse response, ServiceError error);
}
