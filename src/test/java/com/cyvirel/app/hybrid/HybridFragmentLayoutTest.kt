package com.cyvirel.app.hybrid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * HybridFragment's layout (the holder's number) gives it the views it wires the web view and the
 * full-screen video into: the web view container inside the non-video layout, and the video layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // resources only: the layout, not the app's start
class HybridFragmentLayoutTest {
    @Test
    fun layoutHoldsWebViewContainerAndVideoLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val root = LayoutInflater.from(context).inflate(LayoutIds.fragment_hybrid_general, null)

        val nonVideo = root.findViewById<ViewGroup>(ResourceIds.nonVideoLayout)
        val container = root.findViewById<FrameLayout>(ResourceIds.webview_container)
        assertSame(nonVideo, container.parent)
        assertTrue(root.findViewById<android.view.View>(ResourceIds.videoLayout) is ViewGroup)
    }
}
