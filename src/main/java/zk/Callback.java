package zk;

/** One value handed back to whoever asked for it. */
public interface Callback<T> {
    void call(T value);
}
