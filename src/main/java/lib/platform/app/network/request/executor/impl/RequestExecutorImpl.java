package lib.platform.app.network.request.executor.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvirel.app.App;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.legacy.network.RequestObject;
import lib.platform.app.network.RequestExecutor;
import network.ApiCallback;

/**
 * Sends a RequestObject through the app's request service: the op code given, and the object's extra
 * JSON data ("ej") as the request body, each field under its wire name.
 */
public class RequestExecutorImpl implements RequestExecutor {
    private final Context context;
    private final RequestObject requestObject;
    private final OpCode opCode;
    private ApiCallback callback;

    public RequestExecutorImpl(Context context, RequestObject requestObject, OpCode opCode) {
        this.context = context;
        this.requestObject = requestObject;
        this.opCode = opCode;
    }

    @Override
    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        JSONObject body;
        try {
            Object extra = requestObject.getExtraData();
            body = extra == null ? new JSONObject() : new JSONObject(new Gson().toJson(extra));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.fromCode(opCode.getCode()));
        builder.setRequestBody(() -> body);
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build()).enqueue(callback);
    }
}
