package ir.welvotra.android.core.legacy.network;

/** What a page hands an older-form request beside its context (the request's parameters of type T). */
public class RequestParams<T> {
    public T value;
}
