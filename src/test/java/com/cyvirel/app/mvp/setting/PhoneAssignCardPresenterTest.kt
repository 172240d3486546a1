package com.cyvirel.app.mvp.setting

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phone-assigned card presenter asks for the assigned card through the app's request path
 * (the component's service factory); no reply reaches this unregistered, unsigned test app, so
 * the page gets the load error after its loading has been hidden.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAssignCardPresenterTest {
    @Test
    fun loadingTheAssignedCardGoesThroughTheRequestPath() {
        val app = ApplicationProvider.getApplicationContext<EasyPaymentApp>()
        val view = RecordingView()
        val presenter = PhoneAssignCardPresenter(App.getComponent().serviceFactory)
        presenter.attachView(app, view)

        presenter.loadAssignedCard(app)

        val deadline = System.currentTimeMillis() + 20_000
        while (view.events.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("showLoading", "hideLoading", "showLoadError"), view.events.map { it.substringBefore(':') })
    }

    private class RecordingView : PhoneAssignCardView {
        val events = mutableListOf<String>()
        override fun isClosing() = false
        override fun showErrorMessage(message: String?) { events += "showErrorMessage:$message" }
        override fun showLoading() { events += "showLoading" }
        override fun hideLoading() { events += "hideLoading" }
        override fun showAssignedCard(data: PhoneAssignCardResponse?) { events += "showAssignedCard" }
        override fun showBottomDescription(description: String?) { events += "showBottomDescription:$description" }
        override fun showAddCardMode() { events += "showAddCardMode" }
        override fun showLoadError(errorDesc: String?) { events += "showLoadError:$errorDesc" }
        override fun showAssignSuccess(desc: String?) { events += "showAssignSuccess" }
        override fun showAssignWarning(issue: String?, description: String?) { events += "showAssignWarning" }
        override fun showAssignError(errorDesc: String?) { events += "showAssignError" }
        override fun showRemoveSuccess(desc: String?) { events += "showRemoveSuccess" }
        override fun showRemoveError(errorDesc: String?) { events += "showRemoveError" }
        override fun clearSelectedCard() { events += "clearSelectedCard" }
    }
}
