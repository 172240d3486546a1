package network;

/**
 * The outcome of a {@link NetworkRequest}: the answer's data (onSuccess), a failure (onError), or
 * the server asking the user to confirm first (onConfirmationRequired).
 */
public interface RequestCallback {
    void onError(String message, boolean isUnhandledError);

    void onSuccess(String body, boolean isList, boolean handled);

    void onConfirmationRequired(String confirmationKey, boolean haveIncompleteRequests);
}
