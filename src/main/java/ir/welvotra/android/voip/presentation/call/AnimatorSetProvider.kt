package ir.welvotra.android.voip.presentation.call

import android.animation.AnimatorSet

/**
 * A simple provider for [AnimatorSet] instances.
 */
internal object AnimatorSetProvider : () -> AnimatorSet {
    /**
     * Returns a new instance on every call, so no set is ever shared.
     */
    override fun invoke(): AnimatorSet {
        return AnimatorSet()
    }
}
