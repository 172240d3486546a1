package core.app.base.service;

import android.content.Context;

import com.cyvirel.app.App;
import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import app.api.ExtendedApiRequestConfigBuilder;
import ir.welvotra.android.api.AppApiService;
import network.ApiCallback;

/**
 * One request of the older pages: its op code and fields ("tags"), sent through the app's request
 * service; the answer or error goes to the callback.
 */
public abstract class ServiceRequest {
    protected final Context context;
    protected final RequestObject requestObject;
    protected final String[] args;
    private ApiCallback callback;

    protected ServiceRequest(Context context, RequestObject requestObject, String[] args) {
        this.context = context;
        this.requestObject = requestObject;
        this.args = args;
    }

    protected abstract RequestType getOpcode();

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(getOpcode());
        builder.setTags(args);
        service.call(builder.build()).enqueue(callback);
    }
}
