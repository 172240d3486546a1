package ir.welvotra.android.dashboard.data.remote

import ir.welvotra.android.dashboard.core.parseStaticBanners
import ir.welvotra.android.dashboard.data.remote.dto.BannerPackDto
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.lifecycle2.ApiResult

/**
 * Resumes the banner coroutine exactly once with the static banners for that section.
 */
internal class BannerCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val trackBot: Ref.BooleanRef
) : (String) -> Unit {

    override fun invoke(response: String) {
        // After the first resume the continuation is no longer active. Later invocations, or
        // invocations after cancellation, return here instead of resuming twice, which would throw
        // IllegalStateException.
        if (continuation.isCancelled || !continuation.isActive) {
            return
        }
        val banners = parseStaticBanners(response)
        // Only an empty response counts as a failure. Any non-empty response succeeds, whatever
        // the parse produced.
        if (response.isEmpty()) {
            continuation.resume(ApiResult.Failure(""))
        } else {
            // trackBot is read at invocation time, so the flag set in getStaticBanners is carried
            // into the DTO.
            continuation.resume(ApiResult.Success(BannerPackDto(trackBot.element, banners)))
        }
    }
}
