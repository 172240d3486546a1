package ir.welvotra.android.core.i18n

import android.app.Activity
import android.app.Application
import android.app.Service
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.componentmanager.ComponentManager
import app.componentmanager.ComponentStore
import app.inject.ObjectSupplier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.componentmanager.FragmentComponentHolder

/**
 * Screens are injected the way the hand-written Hilt bases do it: an activity's component comes
 * from the application's component (once per activity), a fragment's from its host activity's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalizedActivityInjectionTest.App::class)
class LocalizedActivityInjectionTest {

    class App : Application(), ObjectSupplier {
        private val graph = AppGraph()
        override fun provideValue(): Any = graph
    }

    class AppGraph : ComponentStore.Dependencies {
        override fun activityComponent(activity: Activity): Any = ActivityGraph()
        override fun serviceComponent(service: Service): Any = error("no services here")
    }

    class ActivityGraph : ComponentManager.Dependencies {
        fun inject(screen: Screen) {
            screen.injectedBy = this
        }

        override fun fragmentComponent(fragment: Fragment): Any = FragmentGraph(this)
    }

    class FragmentGraph(val parent: ActivityGraph)

    class Screen : LocalizedActivity() {
        var injectedBy: ActivityGraph? = null

        init {
            addOnContextAvailableListener { inject() }
        }

        override fun inject() {
            ((UnsafeCasts.unsafeCast<Any>(this) as GeneratedComponentManager<*>).generatedComponent() as ActivityGraph).inject(UnsafeCasts.unsafeCast(this))
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun activityAndFragmentAreInjectedFromTheirComponents() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val component = screen.generatedComponent()
        assertSame(component, screen.injectedBy)
        assertSame(component, screen.generatedComponent())

        val fragment = Fragment()
        screen.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val fragmentComponent = FragmentComponentHolder(fragment).generatedComponent() as FragmentGraph
        assertSame(component, fragmentComponent.parent)
        assertEquals(screen, FragmentComponentManager.findActivity(FragmentComponentManager.createContextWrapper(screen, fragment)))
    }
}
