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
) : (String?) -> Unit {

    override fun invoke(response: String?) {
        // After the first resume the continuation is no longer active. Later invocations, or
        // invocations after cancellation, return here instead of resuming twice, which would throw
        // IllegalStateException.
        if (continuation.isCancelled || !continuation.isActive) {
            return
        }
        val banners = response.orEmpty().parseStaticBanners()
        // Only an empty or missing response counts as a failure. Any non-empty response succeeds, whatever
        // the parse produced.
        if (response.isNullOrEmpty()) {
            continuation.resume(ApiResult.Failure(""))
        } else {
            // trackBot is read at invocation time, so the flag set in setInterval is carried
            // into the DTO.
            continuation.resume(ApiResult.Success(BannerPackDto(trackBot.element, banners)))
        }
    }
}
