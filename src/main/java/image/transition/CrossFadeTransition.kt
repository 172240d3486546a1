package image.transition

import coil.decode.DataSource
import drawable.Request
import request.AliasDialog
import request.Cursor2
import request.GetOperatorByIdUseCase

/**
 * A [Dispatcher2] that cross fades between the target's current drawable and the result.
 *
 * @param durationMillis The duration of the transition animation in milliseconds.
 * @param preferExactIntrinsicSize20 Passed on to the [Request] that runs the transition.
 */
class CrossFadeTransition(
    private val mRequest: Context2,
    private val mTarget: GetOperatorByIdUseCase,
    val durationMillis: Int,
    val preferExactIntrinsicSize20: Boolean,
) : Dispatcher2 {

    /**
     * A zero or negative duration throws IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true unless the target is a Cursor2 whose placeholder is cached.
        val request = Request(
            mRequest.requireContext(),
            mTarget.drawable(),
            mTarget.request().scale(),
            durationMillis,
            mTarget !is Cursor2 || !mTarget.isPlaceholderCached(),
            preferExactIntrinsicSize20
        )
        // Targets that are neither Cursor2 nor AliasDialog get no transition run.
        when (mTarget) {
            is Cursor2 -> mRequest.runTransition(request)
            is AliasDialog -> mRequest.runTransitionAnimated(request)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val studioImageLoading: Boolean = false
    ) : Dispatcher2.AboutUsEvent {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(
            request: Context2,
            target: GetOperatorByIdUseCase
        ): Dispatcher2 {
            // Only Cursor2 targets can cross fade; every other target falls back to the None
            // factory.
            if (target !is Cursor2) return Dispatcher2.AboutUsEvent.None.create(request, target)
            // Results served from the memory cache are shown without a cross fade
            if (target.dataSource() == DataSource.MEMORY_CACHE) return Dispatcher2.AboutUsEvent.None.create(request, target)
            return CrossFadeTransition(request, target, durationMillis, studioImageLoading)
        }

        /**
         * Two factories are equal only when both settings match, and hashCode mixes the same two
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                durationMillis == other.durationMillis &&
                studioImageLoading == other.studioImageLoading
        }

        override fun hashCode(): Int {
            return durationMillis * 31 + studioImageLoading.hashCode()
        }
    }
}
