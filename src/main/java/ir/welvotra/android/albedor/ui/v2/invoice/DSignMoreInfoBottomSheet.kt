/*
 * Shows a bottom sheet with a web view that loads the page named by the "url" argument, and a
 * button that dismisses the sheet. The custom WebViewClient opens every followed link inside the
 * same view. The binding exists only from onCreateView to onDestroyView.
 */
package ir.welvotra.android.albedor.ui.v2.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dsign.databinding.MoreInfoBottomSheetBinding
import app.resources14.ExpandedBottomSheetFragment
import app.ui.extensions.setSafeClickListener

class DSignMoreInfoBottomSheet : ExpandedBottomSheetFragment() {

    private var binding: MoreInfoBottomSheetBinding? = null

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With this set, back presses and outside taps do not close the sheet, so moreInfoBtn is
        // the only way to dismiss it.
        isCancelable = false
        binding = MoreInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the web view is reached through the binding, which is set only once
        // the view has been created.
        loadUrlIntoWebView()

        binding?.moreInfoBtn.setSafeClickListener {
            dismiss()
        }
    }

    private fun loadUrlIntoWebView() {
        binding?.apply {
            moreInfoWebView.apply {
                // 0 is a fully transparent colour, so the sheet's own background shows behind the
                // page.
                setBackgroundColor(0)
                settings.apply {
                    // Together with useWideViewPort, this makes pages use their wide viewport and
                    // zoom out to fit the view width.
                    loadWithOverviewMode = true
                    useWideViewPort = true
                }
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Returning true after loading the link keeps navigation in this web view.
                        // A null url loads an empty string.
                        view?.loadUrl(url ?: "")
                        return true
                    }
                }

                try {
                    // When the argument is missing, nothing is loaded and the web view stays
                    // blank.
                    val url = arguments?.getString("url")
                    if (url != null)
                        this.loadUrl(url)
                } catch (ex: Exception) {

                }
            }
        }
    }
}
