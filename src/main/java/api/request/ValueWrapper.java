/*
 * ApiError that is never retryable and whose message is exactly the string it was built with, also
 * exposed as value.
 */
package api.request;

public class ValueWrapper extends ApiError {
    public final String value;

    @Override
    public boolean isRetryable() {
        return false;
    }

    public ValueWrapper(String value) {
        super(value);
        this.value = value;
    }

    @Override
    public String getMessage() {
        return this.value;
    }
}
