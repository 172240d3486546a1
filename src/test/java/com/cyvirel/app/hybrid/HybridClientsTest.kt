package com.cyvirel.app.hybrid

import android.app.Activity
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import app.report.view.ReportViewHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The hybrid pages' web clients: certificate failures stop the page; full-screen video swaps views. */
@RunWith(RobolectricTestRunner::class)
class HybridClientsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aCertificateErrorCancelsTheLoadAndIsReported() {
        var cancelled = false
        var reported = false
        val handler = object : SslErrorHandler() {
            override fun cancel() { cancelled = true }
            override fun proceed() = throw AssertionError("must not proceed")
        }
        val client = HybridWebViewClient()
        client.setPageListener(object : HybridWebViewClient.PageListener {
            override fun onSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) { reported = true }
            override fun onPageLoaded(view: WebView?, url: String?) {}
            override fun onHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {}
            override fun onResourceError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
        })
        client.onReceivedSslError(WebView(activity), handler, null)
        assertTrue(cancelled)
        assertTrue(reported)
    }

    @Test
    fun fullScreenVideoReplacesThePageUntilHidden() {
        val page = View(activity)
        val videoContainer = FrameLayout(activity)
        val toggles = mutableListOf<Boolean>()
        val client = HybridChromeClient(activity, videoContainer, page, object : ReportViewHost {})
        client.setCustomViewListener { toggles.add(it) }

        client.onShowCustomView(View(activity), WebChromeClient.CustomViewCallback { })
        assertEquals(View.INVISIBLE, page.visibility)
        assertEquals(1, videoContainer.childCount)

        client.onHideCustomView()
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals(0, videoContainer.childCount)
        assertEquals(listOf(true, false), toggles)
    }
}
