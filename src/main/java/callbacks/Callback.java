package callbacks;

/** A result handed back once an asynchronous step is done. */
public interface Callback<T> {
    void onResult(T output);
}
