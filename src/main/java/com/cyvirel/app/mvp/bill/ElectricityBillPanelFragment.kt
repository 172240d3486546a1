/*
 * Shows hybrid web content on the electricity tab of a BillPaymentPanelActivity. onCreateView
 * first probes whether an ApWebView can be built, and the result sets the webViewAvailable flag.
 * onViewCreated reads that flag to pick one of two paths: set up the base class with a refresh
 * button, or show a dialog asking for a web view update. The inflated view is cached and returned
 * on later calls. Incoming data is forwarded only while the electricity tab is selected; on any
 * other tab the refresh view is shown instead.
 */
package com.cyvirel.app.mvp.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvirel.app.App
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.views.widgets.ApWebView
import com.dorlerio.aspardproject.app.R
import app.logging.AppLogger
import base.shared.app.di.component.AppComponent
import base.shared.app.mvp.bill.RefreshClickListener
import base.shared.app.mvp.bill.WebViewUpdateCallback
import common.ui.view.helper.dialog.ImageHelper

class ElectricityBillPanelFragment : HybridFragment(), HybridFragment.HybridCallback {
    private var progressView: View? = null
    private var refreshView: View? = null
    private var cachedView: View? = null

    // a flag indicating whether dialog is shown for update the web view or not.
    private var updateDialogShown: Boolean = false

    // a flag indicating whether the web view is available or not.
    private var webViewAvailable = true


    override fun getLayoutResId(): Int {
        return R.layout.fragment_electricity_bill
    }


    override fun onDataReceived(data: Map<String, Any>) {
        try {
            // Any exception, including a failed cast when the host is not a
            // BillPaymentPanelActivity, is caught and ignored, so the data is dropped without any
            // visible effect.
            if ((activity as BillPaymentPanelActivity).tab == BillPaymentPanelActivity.PanelTab.ELECTRIC_BILL_TAB) {
                isLoading = false
                super.onDataReceived(data)
            } else {
                refreshView?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }

    }

    override fun hideProgress() {
        progressView?.visibility = View.GONE
    }

    override fun showProgress() {
        progressView?.visibility = View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        // While the refresh view is visible, back closes the whole host activity rather than going
        // through the base class's back handling.
        return if (refreshView?.visibility == View.VISIBLE) {
            activity.finish()
            false
        } else super.onBackPressed()

    }

    override fun showRefreshView() {
        isLoading = false
        refreshView?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this fragment with the base class as its HybridCallback; autoLoad is then
        // switched off for this fragment.
        setHybridCallback(this)

        autoLoad = false
    }

    /**
     * checks whether the webView is available or not.
     *
     * @return `true` if web view is available, `false` otherwise.
     */
    private fun checkWebViewAvailable(): Boolean {
        // A throwaway ApWebView is built just to see whether construction throws; any exception is
        // logged and marks the web view unavailable.
        try {
            ApWebView(activity)
            webViewAvailable = true
        } catch (e: Exception) {
            AppLogger.logException(e)
            webViewAvailable = false
        }

        return webViewAvailable
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        checkWebViewAvailable()


        return if (webViewAvailable) {
            // Inflated once and then reused, so later onCreateView calls return the same view
            // instance and its existing web content.
            if (cachedView == null) {
                cachedView = inflater!!.inflate(getLayoutResId(), container, false)
            }

            cachedView

        } else
            inflater?.inflate(R.layout.fragment_electricity_bill, container, false)


    }

    override fun onResume() {
        super.onResume()
        // Re-probes only until the update dialog has been shown. It updates the flag but does not
        // rebuild the view.
        if (!webViewAvailable && !updateDialogShown) {
            checkWebViewAvailable()
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        App.getAppComponent<AppComponent>().getViewProcessor().process(view)

        // Looked up before branching, so showProgress and hideProgress work on both paths.
        progressView = view!!.findViewById(R.id.view_electricity_progress)

        if (!webViewAvailable) {
            // Set before the dialog is shown, which stops onResume from probing again.
            updateDialogShown = true

            ImageHelper.showMessageDialog(activity, childFragmentManager,
                    getString(R.string.txt_webview_need_update),
                    WebViewUpdateCallback(this))
        } else {

            // refreshView and the refresh button are wired only on this path; otherwise
            // refreshView stays null and onBackPressed defers to the base class.
            super.onViewCreated(view, savedInstanceState)
            refreshView = view.findViewById(R.id.view_refresh_electricity)
            view.findViewById<View>(R.id.bt_refresh_electricity).setOnClickListener(RefreshClickListener(this, view))

        }
    }


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // When a cached view is reused, webView already exists, so the base initialisation is
        // skipped.
        if (webView == null) {
            super.initViews(view, savedInstanceState)
        }
    }


    companion object {


        @JvmStatic
        fun newInstance(): ElectricityBillPanelFragment {
            val fragment = ElectricityBillPanelFragment()
            val args = Bundle()

            val helpId = 0
            val currentPage: String? = null
            val pageTitle: String? = null
            val activity = "ap_electricity"
            val nativeBack = false
            val url:String? = null
            val hostType = 1
            val zoomControlsEnabled = false
            val extraData = "{}"



            args.putInt("help_id", helpId)
            args.putString("current_page", currentPage)
            args.putString("page_title", pageTitle)
            args.putString("activity", activity)
            args.putBoolean("native_back_press", nativeBack)
            args.putString("url", url)
            args.putInt("hostType", hostType)
            args.putBoolean("zoom", zoomControlsEnabled)
            args.putString("extra_data", extraData)
            fragment.arguments = args
            return fragment

        }
    }
}
