/*
 * Declares suspending event delivery (a full send with attributes, a shorter sendEvent, and
 * flush), an IdGenerator accessor, and a static helper that fills in omitted send arguments.
 */
package app.event2;

import cache.CacheConfigFactory;
import events.retry.EventRetryStrategy;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public interface EventSender {

    // Default-argument bridge: bits of the mask select which arguments take their defaults.
    static Object send$default(EventSender sender, String eventName, Map attributes, EventRetryStrategy retryStrategy,
            Long averageResponseTimeMs, Continuation $completion, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
        }
        // Bit 2 gives an empty attribute map, bit 4 a retry strategy built by
        // CacheConfigFactory.createDefault, and bit 8 a null average response time; mask 0xE keeps
        // only eventName from the caller.
        return sender.send(eventName, (mask & 2) != 0 ? MapsKt.emptyMap() : attributes,
                (mask & 4) != 0 ? CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null) : retryStrategy,
                (mask & 8) != 0 ? null : averageResponseTimeMs, $completion);
    }

    Object sendEvent(String eventName, EventRetryStrategy retryStrategy, Continuation $completion);

    Object flush(Continuation $completion);

    Object send(String eventName, Map attributes, EventRetryStrategy retryStrategy, Long averageResponseTimeMs, Continuation $completion);

    IdGenerator getIdGenerator();

    /**
     * Supplies numeric ids; LongIdGenerator implements it with a counter.
     */
    interface IdGenerator {
        long generate();
    }
}
