package ir.welvotra.android.core.legacy.network;

/** The body of an answer as a page reads it (the type handed to {@link ApiResponse#parseBody}). */
public interface NetworkResponse {
}
