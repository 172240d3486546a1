/*
 * Shows the electricity bill as a hybrid page, opened with activity name "ap_electricity" and zoom
 * off. Before building its view, it tries to construct an AvailabilityProbe (the platform WebView)
 * for the activity. If that fails, it inflates the bare layout and skips the hybrid setup. When it
 * succeeds, the hybrid view is made once and reused across view recreations, and releaseOnDestroy
 * is turned off. Closing the page, or a message arriving on another tab, shows a refresh panel
 * whose button rebuilds the web view.
 */
package com.cyvirel.app.mvp.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvirel.app.hybrid.HybridFragment
import ir.welvotra.android.core.ui.loading.LoadingView
import app.logging.AppLogger
import android.webkit.WebView as AvailabilityProbe
import app.resources3.LayoutIds
import app.resources3.ResourceIds

class ElectricityBillFragment : HybridFragment(), HybridFragment.CloseListener {

    var loadingView: LoadingView? = null
    private var refreshView: View? = null
    private var contentView: View? = null
    private var serviceAvailable = true
    private var retryPending = false

    override fun getLayoutResId() = LayoutIds.fragment_electricity_bill

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        // The base setup runs only while no webView exists, because onCreateView hands back the
        // cached content view.
        if (webView == null) {
            super.onViewReady(view, savedInstanceState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCloseListener(this)
        releaseOnDestroy = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        checkServiceAvailable()
        if (serviceAvailable) {
            // The first hybrid view is kept in contentView and returned on every later call
            // instead of being inflated again.
            if (contentView == null) {
                contentView = super.onCreateView(inflater, container, savedInstanceState)
            }

            return contentView
        } else {
            return inflater.inflate(LayoutIds.fragment_electricity_bill, container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on each resume until one recheck fails; after that retryPending stays true and
        // no further checks run here.
        if (!serviceAvailable && !retryPending) {
            if (!checkServiceAvailable()) {
                markRetryPending()
            }
        }
    }

    // The service counts as available when the probe can be constructed for the activity
    private fun checkServiceAvailable(): Boolean {
        serviceAvailable = try {
            AvailabilityProbe(activity)
            true
        } catch (e: Exception) {
            AppLogger.logException(e)
            false
        }
        return serviceAvailable
    }

    private fun markRetryPending() {
        retryPending = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looked up before the early return, so the progress view is set whether or not the
        // service is available.
        loadingView = view.findViewById(ResourceIds.view_electricity_progress)
        if (!serviceAvailable) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        refreshView = view.findViewById(ResourceIds.view_refresh_electricity)
        view.findViewById<View>(ResourceIds.bt_refresh_electricity)
            .setOnClickListener { v -> onRefreshClicked(view, v) }
    }

    override fun onClose() {
        pageReady = false
        refreshView?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        loadingView?.visibility = GONE_VISIBILITY
    }

    override fun showProgress() {
        loadingView?.visibility = View.VISIBLE
    }

    private fun onRefreshClicked(rootView: View, v: View?) {
        refreshView?.visibility = GONE_VISIBILITY
        initWebView(rootView)
    }

    override fun handleBackPress(): Boolean {
        // While the refresh panel is visible, back finishes the activity and reports the press as
        // not handled.
        if (refreshView != null && refreshView?.visibility == View.VISIBLE) {
            activity?.finish()
            return false
        }
        return super.handleBackPress()
    }

    override fun showMessageDialog(params: MutableMap<String, Any>?) {
        try {
            // The dialog is shown only when the host activity is on the electricity tab; otherwise
            // the refresh panel appears. Any exception, such as the host not being a
            // BillPaymentPanelActivity, is caught and nothing happens.
            val activity = activity as BillPaymentPanelActivity
            if (activity.tabType == BillPaymentPanelActivity.TabType.ELECTRIC_BILL_TAB) {
                pageReady = false
                super.showMessageDialog(params)
            } else {
                refreshView?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        fun newInstance(): ElectricityBillFragment =
            ElectricityBillFragment().apply {
                arguments = HybridFragment.HybridArgsBuilder()
                    .setActivityName("ap_electricity")
                    .setZoom(false)
                    .toBundle()
            }

        private const val GONE_VISIBILITY = View.GONE
    }
}
