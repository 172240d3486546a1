package ir.welvotra.android.core.legacy.network;

/** The parameters of a shake round's save (it has none of its own). */
public class ScoreSaveHolder<T> extends RequestParams<T> {
}
