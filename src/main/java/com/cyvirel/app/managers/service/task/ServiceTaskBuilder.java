package com.cyvirel.app.managers.service.task;

import android.content.Context;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import core.app.base.service.ServiceRequest;
import ir.welvotra.android.core.legacy.network.RequestObject;
import network.ApiCallback;

/**
 * A service task of the older pages: the data the server keeps for one service, asked for as the
 * sync data (GetSyncData, 140) whose key is the task's transaction id, source and destination
 * ("102.1.2" is the running campaigns). The sync row's data (third field) goes to the listener.
 */
public class ServiceTaskBuilder {
    public String transactionId;
    public String src;
    public String dst;
    public ServiceTaskListener taskListener;

    public void build(Context context) {
        String key = transactionId + "." + src + "." + dst;
        ServiceRequest request = new ServiceRequest(context, new RequestObject(), new String[]{key, "0"}) {
            @Override
            protected RequestType getOpcode() {
                return RequestType.GetSyncData.INSTANCE;
            }
        };
        request.setCallback(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                String[] row = apiResponse.getErrorDetails();
                if (row != null && row.length > 2 && key.equals(row[0])) {
                    taskListener.onTaskDone(row[2]);
                } else {
                    taskListener.onTaskFailed(apiResponse.getDescription());
                }
            }

            @Override
            public void onError(ApiError apiError) {
                taskListener.onTaskFailed(apiError.getMessage());
            }
        });
        request.execute();
    }
}
