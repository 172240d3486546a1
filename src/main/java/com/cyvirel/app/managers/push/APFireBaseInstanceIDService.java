/*
 * Hands a refreshed Firebase push token to an optional listener. Null tokens, and any exception
 * from fetching one, go no further than the logger.
 */
package com.cyvirel.app.managers.push;

import pushservice.BaseInstanceIdService;

import com.google.firebase.iid.FirebaseInstanceId;

import app.logging.AppLogger;
import pushtoken.PushTokenListener;

public class APFireBaseInstanceIDService extends BaseInstanceIdService {
    public PushTokenListener tokenListener;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            // A null token is dropped quietly. Callers must keep the previous token if the new one
            // is not yet ready.
            if (token == null) return;
            if (tokenListener != null) {
                tokenListener.onNewToken(token);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
