package com.cyvirel.app.mvp.car

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The plate registering page opens with its toolbar and its presenter attached to it.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitPlateActivityTest {
    @Test
    fun opensWithToolbarAndPresenter() {
        val screen = Robolectric.buildActivity(SubmitPlateActivity::class.java).setup().get()
        assertNotNull(screen.toolbar)
        assertSame(screen, screen.presenter.view)
    }
}
