package ir.welvotra.android.core.legacy.network;

import android.content.Context;

import errors.ErrorInfo;

/**
 * What an older-form request tells its page: first onSuccess once it is back at all (the page drops
 * its loading cover), then onResponse with the server's answer, or onFailure when the server refused
 * it (with its answer) or it did not reach the server (no answer).
 */
public abstract class NetworkCallback {
    protected final Context context;

    public NetworkCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(ApiResponse apiResponse);

    public abstract void onFailure(String errorMessage, String displayMessage, ApiResponse response,
                                   ErrorInfo errorInfo);

    public abstract void onResponse(String displayMessage, ApiResponse response);

    /** Whether the page still wants the outcome after it left the front; when not, it is dropped then. */
    public boolean keepAlive() {
        return false;
    }

    /**
     * Whether the page wants a progress shown while the request runs. This layer shows none itself:
     * the pages show their own loading views.
     */
    public boolean showsProgress() {
        return false;
    }

    /** The user gave up waiting for the request (the older layer's progress was cancelled); the page drops its loading cover. */
    public void onCancelled() {
    }
}
