package ir.welvotra.android.core.ui

/**
 * Implemented by a host (usually the parent fragment) that shows one loading indicator for the
 * child screens it holds; the children call it instead of showing their own.
 */
interface LoadingInterface {
    fun showLoading()
    fun hideLoading()
}
