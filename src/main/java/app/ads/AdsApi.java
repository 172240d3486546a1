/*
 * Declares the suspending ad calls (fetching banners, recording views and clicks, reporting,
 * clearing a cache) and pairs four of them with static helpers that fill in omitted trailing
 * arguments. Each helper takes the target api, the real arguments, a bit mask and a marker. It
 * throws when the marker is non-null. Otherwise it substitutes defaults at the masked positions
 * and forwards to the matching abstract method with the same continuation.
 */
package app.ads;

import ir.welvotra.android.core.ads.domain.model.AdsReportMethod;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public interface AdsApi {

    // Default-argument bridges: bits of the mask select which arguments take their defaults.
    static Object sendBannerClicked$default(AdsApi api, String dashboardItemId, String bannerId, long secondWaiting,
            Integer rank, long enterTime, Continuation $completion, int mask, Object marker) {
        // A non-null marker is rejected before any argument is read, so only a null marker reaches
        // the forwarded call.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendBannerClicked");
        }
        // Bit 8 (the fourth argument) makes rank null and bit 0x10 (the fifth) makes enterTime 0L;
        // for example, mask 0x18 sends rank null and enterTime 0L, while mask 0 passes both
        // through unchanged.
        return api.sendBannerClicked(dashboardItemId, bannerId, secondWaiting, (mask & 8) != 0 ? null : rank,
                (mask & 0x10) != 0 ? 0L : enterTime, $completion);
    }

    static Object getBanners$default(AdsApi api, String bannerId, Long lastChecksumId, List types,
            Continuation $completion, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBanners");
        }
        // Bit 2 sets lastChecksumId to null and bit 4 replaces types with an empty list, so mask 6
        // requests banners with only bannerId taken from the caller.
        return api.getBanners(bannerId, (mask & 2) != 0 ? null : lastChecksumId,
                (mask & 4) != 0 ? CollectionsKt.emptyList() : types, $completion);
    }

    static Object report$default(AdsApi api, AdsReportMethod method, String bannerId, long secondWaiting, String func,
            Long duration, Continuation $completion, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: report");
        }
        // Bits 8 and 0x10 make func and duration null respectively; method, bannerId and
        // secondWaiting are always passed as given.
        return api.report(method, bannerId, secondWaiting, (mask & 8) != 0 ? null : func,
                (mask & 0x10) != 0 ? null : duration, $completion);
    }

    static Object sendBannerViewed$default(AdsApi api, String dashboardItemId, String bannerId, long secondWaiting,
            Integer rank, long enterTime, Continuation $completion, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendBannerViewed");
        }
        // Uses the same mask layout as the click helper: mask 0x10 alone keeps rank but sends
        // enterTime 0L.
        return api.sendBannerViewed(dashboardItemId, bannerId, secondWaiting, (mask & 8) != 0 ? null : rank,
                (mask & 0x10) != 0 ? 0L : enterTime, $completion);
    }

    /**
     * Each abstract method is a suspend function: its result goes through the continuation, and
     * the Object return carries either the value or a suspension signal.
     */
    Object getBanners(String bannerId, Long lastChecksumId, List types, Continuation $completion);

    Object sendBannerViewed(String dashboardItemId, String bannerId, long secondWaiting, Integer rank, long enterTime, Continuation $completion);

    Object sendBannerClicked(String dashboardItemId, String bannerId, long secondWaiting, Integer rank, long enterTime, Continuation $completion);

    Object report(AdsReportMethod method, String bannerId, long secondWaiting, String func, Long duration, Continuation $completion);

    Object clearCache(Continuation $completion);
}
