package dashboard.presentation.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import ir.welvotra.android.dashboard.domain.model.ServiceBadge
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeText
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.semantics.clickText
import ui.semantics.composeTexts
import ui.theme.ApTheme
import ui.theme.drawables

/**
 * The dashboard's service tile: its name under the icon, its text badge on top, and a tap on the
 * tile handed to its onClick. A text badge without its text info draws nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceTileTest {

    @Test
    fun theTileShowsItsNameAndTextBadgeAndReportsTheTap() {
        var taps = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ApTheme(darkTheme = 0, language = "en") {
                Column {
                    ServiceTextIcon(
                        serviceName = "Bills",
                        badge = ServiceBadge(ServiceBadgeType.TEXT, ServiceBadgeText("New", "#FFFFFF", "not a colour"), null),
                        onClick = { taps++ },
                        iconRes = MaterialTheme.drawables.iconHomeBackground4,
                        sizeVariant = 4,
                    )
                    ServiceTextIcon(
                        serviceName = "Top-up",
                        badge = ServiceBadge(ServiceBadgeType.TEXT, null, null),
                        onClick = {},
                        iconRes = MaterialTheme.drawables.iconHomeBackground3,
                        sizeVariant = 3,
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertEquals(listOf("Bills", "New", "Top-up"), root.composeTexts())
        root.clickText("Bills")
        assertEquals(1, taps)
    }
}
