/*
 * Stand-in for the FaceTec face-scan SDK (not served by the registry): how a face scan session ended.
 */
package com.facetec.sdk;

public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED,
    UNKNOWN_INTERNAL_ERROR
}
