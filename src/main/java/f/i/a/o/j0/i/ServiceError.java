package f.i.a.o.j0.i;

/** Why a web service of the older layer failed: its message and the exception, if one was thrown. */
public class ServiceError {
    public final String message;
    public final Throwable cause;

    public ServiceError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
