package app.backup

import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.api.AuthServiceFactory
import app.backup2.BackupGateway
import app.di.AppComponent
import app.frequently.FrequentlyDestCardDao
import app.lifecycle2.ApiResult
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.backuprestore.BackupRestoreNetworkService
import ir.welvotra.android.frequently.entity.FrequentlyDestCard
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * Backup and restore of the saved items: a registered user's saved destination card goes to the
 * back end in the app's backup (the backup gateway the app's screens use), and after the card is
 * gone from the device (as on a new install) the restore brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreJobTest {
    @Test
    fun savedCardIsBackedUpAndRestored() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build (see StandInApiFactory); the backup
        // manager, already made over the app's own factory, gets its request service again over the test's.
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        BackupRestoreManager::class.java.getDeclaredField("networkService").apply { isAccessible = true }
            .set(component.getWalletRepository(), component.getServiceFactory().create(BackupRestoreNetworkService::class.java))
        val cards = component.provided<FrequentlyDestCardDao>("frequentlyDestCardDao")
        cards.saveCard(FrequentlyDestCard().apply { setCardNo("6037991111111111") }, false)
        val backup = BackupGateway(component.getWalletRepository())

        assertTrue(await { backup.fetchData() } is ApiResult.Success)
        cards.deleteById(cards.findByValue("6037991111111111").id)
        assertNull(cards.findActiveByValue("6037991111111111"))
        assertTrue(await { backup.refreshData() } is ApiResult.Success)

        assertNotNull(cards.findActiveByValue("6037991111111111"))
    }

    private fun await(call: suspend () -> ApiResult<Unit>): ApiResult<Unit> {
        var result: ApiResult<Unit>? = null
        CoroutineScope(Dispatchers.IO).launch { result = call() }
        runMainTasksUntil { result != null }
        return result!!
    }
}
