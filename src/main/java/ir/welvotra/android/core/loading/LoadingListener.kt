package ir.welvotra.android.core.loading

/** A screen that shows a loading indicator while its requests run. */
interface LoadingListener {
    fun showLoading()

    fun hideLoading()

    fun isLoading(): Boolean
}
