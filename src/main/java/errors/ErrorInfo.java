package errors;

/** Why an older-form request failed: the server's status code (0 when it was not reached) and message. */
public class ErrorInfo {
    public final int statusCode;
    public final String message;

    public ErrorInfo(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
