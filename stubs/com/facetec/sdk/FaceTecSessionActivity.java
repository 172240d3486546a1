/*
 * Stand-in for the FaceTec face-scan SDK (not served by the registry): the SDK's face scan screen.
 * Without the SDK's camera engine no session runs: the processor is told the session was
 * cancelled by an internal error.
 */
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSessionActivity {
    private FaceTecSessionActivity() {
    }

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String sessionToken) {
        processor.processSessionWhileFaceTecSDKWaits(
                new FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR, null, null, new String[0], null),
                new FaceTecFaceScanResultCallback() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void retry() {
                    }

                    @Override
                    public void uploadProgress(float progress) {
                    }
                });
    }
}
