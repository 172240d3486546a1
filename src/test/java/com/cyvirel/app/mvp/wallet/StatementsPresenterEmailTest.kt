package com.cyvirel.app.mvp.wallet

import android.app.Application
import android.content.Context
import app.api.ServiceFactory
import app.base.LanguageConfig
import app.base.LanguageManager
import app.resources3.StringResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The statement export asks for an e-mail first: an empty or malformed address is refused on the
 * e-mail field and nothing is requested from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementsPresenterEmailTest {

    private class Lang : LanguageManager {
        override fun setLanguage(languageTag: String) {}
        override fun wrapContext(context: Context) = context
        override fun getLanguages(): List<LanguageConfig> = emptyList()
        override val isRtl = false
        override val isLtr = true
        override val currentLanguage = "en"
    }

    private class Screen : WalletView {
        val errors = mutableListOf<Int>()
        var progressShown = false
        override fun showTitle(title: String?) {}
        override fun showMessage(message: String?) {}
        override fun hideProgress() {}
        override fun showProgress() { progressShown = true }
        override fun showErrorResource(errorResourceId: Int) { errors += errorResourceId }
        override fun isEnabled() = false
        override fun report(event: String?) {}
    }

    private val noServer = object : ServiceFactory {
        override fun <T : Any?> create(cls: Class<T>?): T = throw AssertionError("no request expected")
    }

    @Test
    fun emptyAndMalformedAddressesAreRefusedOnTheField() {
        val presenter = StatementsPresenter(noServer, Lang())
        val screen = Screen()
        presenter.view = screen

        presenter.showErrorCode("", 3)
        presenter.showErrorCode("not-an-address", 3)

        assertEquals(
            listOf(StringResourceIds.ap_general_error_empty_email, StringResourceIds.ap_general_error_invalid_email),
            screen.errors
        )
        assertFalse(screen.progressShown)
    }
}
