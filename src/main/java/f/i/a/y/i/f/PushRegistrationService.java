package f.i.a.y.i.f;

import android.content.Context;

import com.cyvirel.app.App;

import f.i.a.y.WebService;
import f.j.a.c.ServiceRequest;
import f.j.a.f.ServiceResponse;
import ir.welvotra.android.core.notification.data.remote.DefaultPushNotificationRemoteDataSource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Sends the device's push registration id to the back end (SendFcmPushToken, op 105), through the
 * app's push token upload.
 */
public class PushRegistrationService extends WebService {
    public final String registrationId;

    public PushRegistrationService(Context context, ServiceRequest request, String registrationId) {
        super(context, request.addTag(registrationId));
        this.registrationId = registrationId;
    }

    @Override
    public String getServiceId() {
        return "PushRegistration";
    }

    @Override
    public ServiceResponse call() throws Exception {
        final DefaultPushNotificationRemoteDataSource remote =
                new DefaultPushNotificationRemoteDataSource(App.getComponent().getServiceFactory());
        Boolean sent = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> remote.registerToken(registrationId, continuation));
        return new ServiceResponse(Boolean.TRUE.equals(sent), Boolean.TRUE.equals(sent) ? null : "push registration refused");
    }
}
