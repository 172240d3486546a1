package com.cyvirel.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.PaymentApplication
import errorhandling.DefaultErrorHandler
import errors.ErrorHandlerHolder
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program starts: Robolectric creates the manifest's Application (EasyPaymentApp), whose
 * onCreate builds and injects the app component and runs every registration down to the last
 * one (the error handler) and every lifecycle listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EasyPaymentApp::class)
class EasyPaymentAppTest {

    @Test
    fun applicationStartsThroughItsLastRegistration() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is EasyPaymentApp)
        assertSame(app, App.getInstance())
        assertNotNull(PaymentApplication.getComponent())
        assertNotNull(App.getComponent().getLanguageManager())
        assertTrue(ErrorHandlerHolder.provider is DefaultErrorHandler)
    }
}
