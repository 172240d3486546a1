package app.sidebar

import android.app.Activity
import android.app.Application
import app.config5.ConfigStore
import ir.welvotra.android.core.message.domain.model.SourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reflection.ClassResolver
import ui.theme.ThemeController
import java.lang.reflect.Proxy

/**
 * The side menu opens the category screen (-1002) for id 9 from the user, and refuses id 9 when
 * it comes from a deep link: nothing opens and the action counts as not handled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the provider alone, not the app's start
class SideMenuProviderImplTest {
    class CategoryScreen : Activity()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not expected: ${m.name}") } as T

    private val provider = SideMenuProviderImpl(
        ClassResolver { if (it == -1002) CategoryScreen::class.java else error("id $it") },
        unused<ThemeController>(),
        unused<ConfigStore>(),
    )

    @Test
    fun deepLinkCannotOpenTheCategoryScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertFalse(provider.handleSideMenuAction(9, activity, null, SourceType.DEEP_LINK))
        assertNull(shadowOf(activity).nextStartedActivity)

        provider.openCategoryActivity(activity, null)
        assertEquals(CategoryScreen::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
