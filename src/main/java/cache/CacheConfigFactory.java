/*
 * Builds EventRetryStrategy values, either from four explicit arguments or with selected arguments
 * replaced by fixed defaults chosen through a bit mask.
 */
package cache;

import java.util.concurrent.TimeUnit;

import events.retry.EventRetryStrategy;

public abstract class CacheConfigFactory {
    public static final EventRetryStrategy create(
        long ttl,
        int duplicates,
        long expiresAt,
        boolean saveInCache
    ) {
        // Arguments go to the constructor unchanged and in the same order, so createDefault's
        // overrides reach the strategy only through this call.
        return new EventRetryStrategy(
            ttl,
            duplicates,
            expiresAt,
            saveInCache
        );
    }

    // each set bit in defaultFlags replaces one argument with its default
    public static EventRetryStrategy createDefault(
        long ttl,
        int duplicates,
        long expiresAt,
        boolean saveInCache,
        int defaultFlags,
        Object handler
    ) {
        var d = defaultFlags;
        // Example: defaultFlags 5 (bits 1 and 4) sets ttl to 120 and expiresAt to now plus seven
        // days, and keeps the caller's duplicates and saveInCache; bits above 8 have no effect.
        if ((d & 1) != 0) {
            ttl = 120;
        }
        if ((d & 2) != 0) {
            duplicates = 3;
        }
        if ((d & 4) != 0) {
            // Seven days is 604,800,000 ms added to the current epoch time, so the default expiry
            // depends on when this call runs rather than being a constant.
            expiresAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7);
        }
        if ((d & 8) != 0) {
            saveInCache = true;
        }
        return create(
            ttl,
            duplicates,
            expiresAt,
            saveInCache
        );
    }
}
