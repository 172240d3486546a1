package ir.welvotra.android.core.legacy.network;

/** The parameters of the score inquiry (it has none of its own). */
public class ScoreFetchHolder<T> extends RequestParams<T> {
}
