package f.i.a.y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import executor.ExecutorProvider;
import f.i.a.o.j0.i.ServiceError;
import f.j.a.c.ServiceRequest;
import f.j.a.f.ServiceResponse;

/**
 * A call of the older web-service layer: execute sends it off the main thread and hands the
 * answer to its callback on the main thread.
 */
public abstract class WebService {
    public final Context context;
    public final ServiceRequest request;
    public ServiceCallback callback;

    public WebService(Context context, ServiceRequest request) {
        this.context = context;
        this.request = request;
    }

    /** The service's id, passed to its callback. */
    public abstract String getServiceId();

    /** Sends the request and returns the back end's answer (runs off the main thread). */
    public abstract ServiceResponse call() throws Exception;

    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new ExecutorProvider().get().execute(new Runnable() {
            @Override
            public void run() {
                ServiceResponse response;
                ServiceError error = null;
                try {
                    response = call();
                    if (!response.success) {
                        error = new ServiceError(response.message, null);
                    }
                } catch (Exception e) {
                    response = new ServiceResponse(false, e.getMessage());
                    error = new ServiceError(e.getMessage(), e);
                }
                final ServiceResponse answer = response;
                final ServiceError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failure == null) {
                            callback.onSuccess(getServiceId(), answer);
                        } else {
                            callback.onError(getServiceId(), failure.message, answer, failure);
                        }
                        callback.onCompleted(answer);
                    }
                });
            }
        });
    }
}
