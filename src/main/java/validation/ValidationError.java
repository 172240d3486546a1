package validation;

import android.content.Context;

/**
 * A failed rule: the string resource of the message to show for it.
 */
public class ValidationError {
    private final int messageRes;

    public ValidationError(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public String getMessage(Context context) {
        return context.getString(messageRes);
    }
}
