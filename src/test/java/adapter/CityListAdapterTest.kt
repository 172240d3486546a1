package adapter

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.models.common.City
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The wallet registration's city picker narrows the cities to those whose name or province
 * contains the typed text, and shows them all again when the text is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityListAdapterTest {

    private val cities = listOf(
        City(1, "Tehran", "Tehran"),
        City(2, "Karaj", "Alborz"),
        City(3, "Shiraz", "Fars")
    )

    private fun filter(adapter: CityListAdapter, text: String) {
        val done = java.util.concurrent.CountDownLatch(1)
        adapter.getFilter().filter(text) { done.countDown() }
        // The filter works on its own thread and publishes on the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.count == 0L) return
            Thread.sleep(10)
        }
    }

    @Test
    fun typingNarrowsByNameOrProvinceAndClearingRestores() {
        val adapter = CityListAdapter(ApplicationProvider.getApplicationContext(), cities)

        filter(adapter, "alb")
        assertEquals(listOf("Karaj"), (0 until adapter.count).map { adapter.getItem(it).name })

        filter(adapter, "SHI")
        assertEquals(listOf("Shiraz"), (0 until adapter.count).map { adapter.getItem(it).name })

        filter(adapter, "")
        assertEquals(3, adapter.count)
    }
}
