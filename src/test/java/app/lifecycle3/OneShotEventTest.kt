package app.lifecycle3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** One-shot delivery that the screens' navigation and error events rest on. */
class OneShotEventTest {
    @Test
    fun deliversContentOnce() {
        val event = OneShotEvent("open")
        assertEquals("open", event.consume())
        assertNull(event.getContentIfNotHandled())
        assertEquals("open", event.peekContent())
        assertNull(OneShotEvent(1, handled = true).consume())
    }

    @Test
    fun observerHandlesEachEventOnce() {
        val seen = mutableListOf<String>()
        val observer = EventObserver<String> { seen += it }
        val event = OneShotEvent("x")
        observer.onChanged(event)
        observer.onChanged(event) // redelivered on a configuration change
        assertEquals(listOf("x"), seen)
    }
}
