package com.cyvirel.app

import androidx.test.core.app.ApplicationProvider
import app.feature.beta.HandlerRegistry
import app.resources5.DeepLinkNavigator
import errorhandling.DefaultErrorHandler
import errors.ErrorHandlerHolder
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program starts: the Application named in the manifest builds its component, runs every
 * registration of PaymentApplication.onCreate (the last one is the error handler) and is what the
 * App facade hands out.
 */
@RunWith(RobolectricTestRunner::class)
class EasyPaymentAppTest {
    @Test
    fun startRunsEveryRegistration() {
        val app = ApplicationProvider.getApplicationContext<EasyPaymentApp>()
        assertSame(app, App.getInstance())
        assertSame(app.componentHolder.provideValue(), App.getComponent())
        assertTrue(HandlerRegistry.getHandler(16) is DeepLinkNavigator)
        assertTrue(ErrorHandlerHolder.provider is DefaultErrorHandler)
    }
}
