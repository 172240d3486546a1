/*
 * Hosts a help web page, first checking that a web view can be built on this device. If it cannot,
 * a layout is inflated without the web setup and a message dialog is shown; onResume probes again
 * once the dialog's callback has run. If it can, the inflated root view is reused, a failure page
 * appears when the page bridge asks for its refresh button, and back closes the activity while
 * that page is visible.
 */
package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvirel.app.App
import com.cyvirel.app.hybrid.HybridFragment
import app.report.view.HybridWebView as ApWebView
import com.dorlerio.aspardproject.app.R
import app.logging.AppLogger
import app.di.AppComponent
import ui.theme.applyTheme
import common.app.ui.helper.util.ImageHelper

class TradeHelpFragment : HybridFragment() {
    /**
     * True while the message dialog is pending; onResume skips re-probing until the dialog's
     * callback clears it.
     */
    private var needsUpdate: Boolean = false

    private var progressView: View? = null

    /**
     * Assigned only in onViewCreated on the supported path, so handleBackPress checks
     * isInitialized before reading it.
     */
    private lateinit var failedPage: View

    /**
     * Kept so later onCreateView calls return the same inflated view instead of inflating again.
     */
    private var rootView: View? = null

    private var webViewSupported: Boolean = true

    override fun handleBackPress(): Boolean {
        // While the failure page shows, back closes the whole activity instead of going through
        // the base class's handling.
        if (this::failedPage.isInitialized && this.failedPage.visibility == View.VISIBLE) {
            requireActivity().finish()
            return false
        }
        return super.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page asks for its refresh button when it could not load: the help page shows its failure page.
        setBridgeListener(object : BridgeCallbacks() {
            override fun showRefreshButton() {
                onLoadFailed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        checkWebViewAvailable()
        return if (this.webViewSupported) {
            if (rootView == null) {
                rootView = inflater?.inflate(layoutResId, container, false)
            }
            rootView
        } else {
            inflater!!.inflate(R.layout.fragment_trade_help, container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-probes only after the dialog callback has cleared the flag; it updates
        // webViewSupported but does not rebuild the view.
        if (!this.webViewSupported && !this.needsUpdate) {
            checkWebViewAvailable()
        }
    }

    /**
     * Builds a throwaway web view; any exception is logged and marks the fragment unsupported,
     * otherwise it is marked supported.
     */
    fun checkWebViewAvailable(): Boolean {
        try {
            ApWebView(this.activity)
            this.webViewSupported = true
        } catch (e: Exception) {
            AppLogger.logException(e)
            this.webViewSupported = false
        }
        return this.webViewSupported
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (App.getComponent() as AppComponent).themeManager.applyTheme(view)
        this.progressView = view!!.findViewById(R.id.view_trade_help_progress)
        // Returns before the base class setup and the failure page wiring, so failedPage stays
        // uninitialized on this path.
        if (!this.webViewSupported) {
            this.needsUpdate = true
            ImageHelper.showMessageDialog(this.activity,
                    this.childFragmentManager,
                    this.getString(R.string.txt_webview_need_update)) { needsUpdate = false }
            return
        }
        super.onViewCreated(view, savedInstanceState)
        this.failedPage = view!!.findViewById<View>(R.id.view_refresh_trade_help)
        view.findViewById<View>(R.id.bt_refresh_trade_help).setOnClickListener {
            failedPage.visibility = View.GONE
            webBridge.loadUrl(buildUrlWithTimeout())
        }
    }

    override fun showProgress() {
        this.progressView?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        this.progressView?.visibility = View.GONE
    }

    fun onLoadFailed() {
        this.failedPage.visibility = View.VISIBLE
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        // Lets the base class set up the web view only when none exists yet, so a reused root view
        // is not set up twice.
        if (this.webView == null) {
            super.onViewReady(view, savedInstanceState)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_trade_help
    }

    companion object {
        fun newInstance(): TradeHelpFragment {
            val fragment = TradeHelpFragment()
            val args = Bundle()
            args.putInt("help_id", 0)
            args.putString("current_page", null)
            args.putString("page_title", null)
            args.putString("activity", "Burs")
            args.putBoolean("native_back_press", false)
            args.putString("url", null)
            args.putInt("hostType", 0)
            args.putBoolean("zoom", false)
            args.putString("extra_data", "{}")
            fragment.arguments = args
            return fragment
        }
    }
}
