package ir.welvotra.android.pos.registration

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The POS registration host (declared, started by intent) opens on its layout without a title bar. */
@RunWith(RobolectricTestRunner::class)
class PosRegistrationActivityTest {
    @Test
    fun hostOpensOnItsLayout() {
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        assertEquals(1, screen.findViewById<ViewGroup>(android.R.id.content).childCount)
        assertNull(screen.supportActionBar)
    }
}
