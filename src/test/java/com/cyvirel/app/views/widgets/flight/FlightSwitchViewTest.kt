package com.cyvirel.app.views.widgets.flight

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The flight switch: checking it runs its animator, which carries the circle's progress to the end. */
@RunWith(RobolectricTestRunner::class)
class FlightSwitchViewTest {
    @Test
    fun checkingAnimatesTheProgressToTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val switch = FlightSwitchView(activity, null)

        switch.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(1f, switch.progress, 0f)
    }
}
