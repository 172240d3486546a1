package coroutine

import android.view.View

/**
 * A [SizeResolver] that wraps a [View] and resolves the [View]'s size.
 *
 * @param view The view to wrap.
 * @param subtractPadding If true, subtract the [View]'s padding from the result size.
 */
class RealViewSizeResolver(
    override val view: View,
    override val subtractPadding: Boolean
) : ViewSizeResolver {

    /**
     * Either a different view or a different padding setting can change the resolved size, so both
     * must match for equality.
     */
    override fun equals(other: Any?) = this === other ||
        other is RealViewSizeResolver && view == other.view && subtractPadding == other.subtractPadding

    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
