package ck;

/** Told the data a load delivered (the older transaction list's records and op codes). */
public interface Callback<T> {
    void onSuccess(T data);
}
