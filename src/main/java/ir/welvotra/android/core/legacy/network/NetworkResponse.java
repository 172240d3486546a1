package ir.welvotra.android.core.legacy.network;

/**
 * An answer as the older pages read it: its extra data ("ed", in order) and its description; a
 * page's own body type (read with {@link ApiResponse#parseBody}) implements it too and has neither.
 */
public interface NetworkResponse {

    default String[] getExtraData() {
        return null;
    }

    default String getDescription() {
        return null;
    }
}
