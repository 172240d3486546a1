package coroutine

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that can get the [Size2] of a [View], asynchronously if needed.
 * This class is used to lazily measure a [View] only when required.
 */
interface ViewSizeResolver : SizeResolver {

    val view: View

    val subtractPadding: Boolean

    override suspend fun size() = awaitSize()

    // Behaviour:
    // - [awaitSize] is a suspending function which returns only when it successfully returns a non-null size.
    // - Each call creates a new OnPreDrawListener.
    // - When the size is resolved, the current OnPreDrawListener is removed.
    private suspend fun awaitSize(): Size2 {
        // Fast path: the size is defined.
        size?.let { return it }

        // Slow path: wait for the view to be laid out.
        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver

            // Each call registers a fresh listener. It stays on the tree until a size resolves or
            // the coroutine is cancelled.
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {

                // onPreDraw() may be called multiple times.
                var isResumed = false

                override fun onPreDraw(): Boolean {
                    val size = this@ViewSizeResolver.size
                    if (size != null) {
                        removeListener(observer, this)

                        // Resume with the first successfully measured size.
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }

                    // Returning true lets the pending draw go ahead, so waiting for a size never
                    // blocks drawing.
                    return true
                }
            }
            observer.addOnPreDrawListener(preDrawListener)

            // Unregisters on cancellation, so an abandoned request leaves no listener behind on
            // the tree.
            continuation.invokeOnCancellation { removeListener(observer, preDrawListener) }
        }
    }

    private fun removeListener(observer: ViewTreeObserver, preDrawListener: ViewTreeObserver.OnPreDrawListener) {
        // Calling a dead observer throws, so the removal goes to the view's current observer
        // instead.
        if (!observer.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        } else {
            observer.removeOnPreDrawListener(preDrawListener)
        }
    }

    val width: Dimension?
        get() {
            val params = view.layoutParams
            // A view without layout params counts as -1 (MATCH_PARENT), so its measured width is
            // used.
            return resolveDimension(
                layoutSize = params?.width ?: -1,
                viewSize = view.width,
                paddingSize = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
            )
        }

    val height: Dimension?
        get() {
            val params = view.layoutParams
            return resolveDimension(
                layoutSize = params?.height ?: -1,
                viewSize = view.height,
                paddingSize = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
            )
        }

    /**
     * Computes the [Size2] of this [ViewSizeResolver].
     * Returns null if the [Size2] is not yet calculated.
     */
    val size: Size2?
        get() {
            // Both axes must resolve. One unresolved axis makes the whole size null.
            val width = this.width ?: return null
            val height = this.height ?: return null
            return Size2(width, height)
        }

    /**
     * WRAP_CONTENT (-2) is checked first, or it would fall through to the measured size. Examples:
     * layout 300 with padding 20+20 gives 260. MATCH_PARENT skips to the measured size, e.g.
     * 500-40 = 460. If padding covers the whole size, the result is null.
     */
    private fun resolveDimension(layoutSize: Int, viewSize: Int, paddingSize: Int) = when {
        // The view wraps its content in this dimension.
        layoutSize == WRAP_CONTENT -> Dimension.Undefined
        // First, try to fetch the size of the individual view.
        layoutSize - paddingSize > 0 -> Dimension(layoutSize - paddingSize)
        // If the layout size is not set, try to get the target view itself.
        viewSize - paddingSize > 0 -> Dimension(viewSize - paddingSize)
        // Unable to resolve the dimension.
        else -> null
    }
}
