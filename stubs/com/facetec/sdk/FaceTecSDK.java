/*
 * Stand-in for the FaceTec face-scan SDK (not served by the registry): the SDK's start-up entry
 * that the eID enrolment (com/melvomex/eid) calls. Without the SDK's native face engine, start-up
 * always reports failure, so no face scan session starts.
 */
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {
    private FaceTecSDK() {
    }

    public abstract static class InitializeCallback {
        public abstract void onCompletion(boolean initSuccessful);
    }

    public static void initializeInProductionMode(Context context, String productionKeyText, String deviceKeyIdentifier,
                                                  String faceScanEncryptionKey, InitializeCallback callback) {
        callback.onCompletion(false);
    }
}
