/*
 * Coroutine-style sender of a JSON payload to a URL with a boxed millisecond time budget.
 */
package network;

import kotlin.coroutines.Continuation;

public interface RequestSender {
    Object send(
            final String url,
            final String jsonPayload,
            final Long timeBudgetMs,
            final Continuation cont
    );
}
