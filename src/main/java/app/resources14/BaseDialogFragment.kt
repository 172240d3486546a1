package app.resources14

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.ui.extensions.hideSoftKeyboard

/**
 * A null layoutRes makes onCreateView return no view, so onViewCreated and its hooks never run.
 */
abstract class BaseDialogFragment(
    @LayoutRes private val layoutRes: Int?,
    private val withBackPressCallback: Boolean,
    private val withNetworkState: Boolean
) : DialogFragment() {
    private val backPressCallback = if (withBackPressCallback) BackPressCallback() else null
    private val networkCallback = if (withNetworkState) NetworkStateCallback() else null
    private var connectivityManager: ConnectivityManager? = null

    /**
     * True ends this callback. An override that returns true has handled the press itself; the
     * default hands it on to other callbacks or the activity's own back handling.
     */
    open fun shouldFinishOnBack(): Boolean {
        passBackPressOn()
        return true
    }

    /** Removes this fragment's back callback and dispatches the press again, past it. */
    protected fun passBackPressOn() {
        backPressCallback?.remove()
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
    open fun onNetworkChanged(isConnected: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Not shown as a dialog window, so the view is placed in the container like a plain
        // fragment.
        setShowsDialog(false)

        if (withNetworkState)
            connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutRes?.let { inflater.inflate(layoutRes, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBeforeBind(savedInstanceState)

        bindViews(view)
        setupViews(view)

        if (withBackPressCallback) {
            // The activity is the lifecycle owner. onDestroyView removes the callback earlier, so
            // it cannot outlive this view.
            backPressCallback?.let { callback ->
                activity?.onBackPressedDispatcher?.addCallback(requireActivity(), callback)
            }
        }

        onViewReady(view)
        onFirstShown()
        onLayoutComplete()
    }

    /**
     * Called at the beginning of [onViewCreated], before [bindViews].
     *
     * @param savedInstanceState The saved state bundle from the Fragment's lifecycle.
     *
     * Default implementation: No-op.
     */
    protected open fun onBeforeBind(savedInstanceState: Bundle?) {}

    /**
     * Called from [onViewCreated] right after [onBeforeBind].
     */
    protected open fun bindViews(view: View) {}

    /**
     * Can be used to setup views or listeners.
     *
     * Called from [onViewCreated] right after [bindViews].
     */
    protected open fun setupViews(view: View) {}

    /**
     * Called from [onViewCreated] after [setupViews] and after the back press callback is registered.
     */
    protected open fun onViewReady(view: View) {}

    /**
     * Called from [onViewCreated] after [onViewReady].
     *
     * Default: Does nothing.
     */
    protected open fun onFirstShown() {}

    /**
     * Called from [onViewCreated] after [onFirstShown], as the last step of the view setup.
     *
     * Default: Does nothing.
     */
    protected open fun onLayoutComplete() {}

    override fun onDestroyView() {
        // Runs before super, while the view still exists.
        view?.hideSoftKeyboard()
        super.onDestroyView()

        backPressCallback?.remove()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so updates arrive only while started.
        // The pair must stay balanced, because unregistering a callback that is not registered
        // throws.
        if (withNetworkState && networkCallback != null) {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager?.registerNetworkCallback(request, networkCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (withNetworkState && networkCallback != null) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // This press is consumed either way; the default shouldFinishOnBack passes it on
            // itself. After remove(), later presses go to other callbacks.
            if (shouldFinishOnBack())
                remove()
        }
    }

    private inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Called on a ConnectivityManager thread, not the main thread.
         */
        override fun onAvailable(network: Network) = onNetworkChanged(true)
        override fun onLost(network: Network) = onNetworkChanged(false)
    }
}
