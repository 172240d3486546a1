package f.j.a.f;

/** The answer of a web service of the older layer: whether the back end accepted it, and its message. */
public class ServiceResponse {
    public final boolean success;
    public final String message;

    public ServiceResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
