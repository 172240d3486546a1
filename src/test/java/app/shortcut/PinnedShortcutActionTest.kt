package app.shortcut

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.sync3.SyncRepository
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.sync.data.local.entity.SyncEntity
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A pinned service shortcut (its menu id in the launch intent) opening the home: the home's
 * shortcut service builds the service's action from the synced service menu (MenuItemResolver, the
 * first-design action builder of the app component) and the action router runs it; here an
 * external-link service, opened in a browser.
 */
@RunWith(RobolectricTestRunner::class)
class PinnedShortcutActionTest {
    @Test
    fun pinnedShortcutRunsItsMenuAction() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val app = component.getApplication()
        // The service menu as the menu sync (204.1.1) stored it at an earlier sync.
        val menu = """{"pages":[{"mn":[{"id":41,"nm":"Offers","st":"1","op":7,"ed":{"eu":"https://example.test/offers","md":2}}]}]}"""
        runBlocking {
            SyncRepository(app, component.getLanguageManager(), component.getDatabaseHelper()).insert(SyncEntity().apply {
                type = "204"; subType = "1"; varType = "1"
                language = component.getLanguageManager().currentLanguage
                currentVersion = "1.0.0"; lastVersion = "1.0.0"; data = menu
            })
        }
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/offers"))
        shadowOf(app.packageManager).addResolveInfoForIntent(browse, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        })

        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardActivity::class.java)
            .putExtra("shortcut_menu_id", 41)
        val home = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        var opened: Intent? = null
        repeat(100) {
            if (opened?.action != Intent.ACTION_VIEW) {
                Thread.sleep(30)
                ShadowLooper.idleMainLooper()
                opened = shadowOf(home).nextStartedActivity ?: opened
            }
        }
        assertEquals("https://example.test/offers", opened?.dataString)
    }
}
