package functions;

/** A step to run when something happened (the insurance list's adapter tells its page a string was chosen). */
public interface Callback {
    void call();
}
