package ir.welvotra.android.core.otp.models;

/**
 * Three states of a remote call: success, error, or still loading.
 */
public enum RemoteStatus {
    SUCCESS,
    ERROR,
    LOADING
}
