package app.adapters;

import kotlin.coroutines.Continuation;

/**
 * A suspend operation that takes both the current token and the refresh token, plus Kotlin's
 * Continuation.
 */
public interface TokenRefresher {

    public Object refresh(String token, String refreshToken, Continuation continuation);

}
