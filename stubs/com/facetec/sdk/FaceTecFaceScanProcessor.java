/*
 * Stand-in for the FaceTec face-scan SDK (not served by the registry): the app's handler of a
 * finished face scan session.
 */
package com.facetec.sdk;

public interface FaceTecFaceScanProcessor {
    void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult sessionResult, FaceTecFaceScanResultCallback callback);
}
