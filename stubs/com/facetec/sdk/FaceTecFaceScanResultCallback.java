/*
 * Stand-in for the FaceTec face-scan SDK (not served by the registry): how the app tells the SDK's
 * session what became of an uploaded face scan.
 */
package com.facetec.sdk;

public interface FaceTecFaceScanResultCallback {
    void cancel();

    void retry();

    void uploadProgress(float progress);
}
