package app.locator

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.inject.ValueProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dependency interfaces are looked up on the component the application supplies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServiceLocatorTest.ComponentApp::class)
class ServiceLocatorTest {
    interface Deps { fun name(): String }

    object Component : Deps { override fun name() = "component" }

    class ComponentApp : Application(), ValueProvider {
        override fun provideValue(): Any = Component
    }

    @Test
    fun getReturnsTheApplicationComponent() {
        val context = ApplicationProvider.getApplicationContext<Application>().createConfigurationContext(
            android.content.res.Configuration()
        )
        assertSame(Component, ServiceLocator.get(context, Deps::class.java))
    }
}
