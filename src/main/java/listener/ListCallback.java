package listener;

/** Receives a list read from the device (such as the stored train tickets). */
public interface ListCallback {
    void onResult(Object result);
}
