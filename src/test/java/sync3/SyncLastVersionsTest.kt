package sync3

import app.di.AppComponent
import app.service.Service2
import app.sync3.SyncRepository
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.sync.data.local.entity.SyncEntity
import ir.welvotra.android.core.sync.data.remote.RemoteSyncDataSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's list of last sync versions ("type.sub.var,version,policy,m|o" records joined by
 * ";") stored on the synced items: each item gets its last version, its update policy and whether
 * the update is mandatory.
 */
@RunWith(RobolectricTestRunner::class)
class SyncLastVersionsTest {

    @Test
    fun aMandatoryUpdateAtTheEndOfTheListIsStoredMandatory() = runBlocking {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val languages = component.getLanguageManager()
        val store = SyncRepository(component.getApplication(), languages, component.getDatabaseHelper())
        store.insert(SyncEntity().apply {
            type = "204"; subType = "1"; varType = "1"
            language = languages.currentLanguage
            currentVersion = "1.0.0"; lastVersion = "1.0.0"; data = "{}"
        })
        val noServer = Proxy.newProxyInstance(RemoteSyncDataSource::class.java.classLoader,
            arrayOf(RemoteSyncDataSource::class.java)) { _, _, _ -> throw AssertionError("no download expected") } as RemoteSyncDataSource

        // The list as the server sends it, with a line break after the last record.
        SyncService(languages, store, noServer).fetchById("204.1.1,1.2.0,p,m\n")

        val item = store.findByKey(Service2.resolve("204", "1", "1"), languages.currentLanguage)!!
        assertEquals("1.2.0", item.lastVersion)
        assertTrue(item.isMandatory)
    }

    @Test
    fun anEntryWithABlankSubTypeLeavesTheOtherSubTypesRowAlone() = runBlocking {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val languages = component.getLanguageManager()
        val store = SyncRepository(component.getApplication(), languages, component.getDatabaseHelper())
        store.insert(SyncEntity().apply {
            type = "299"; subType = "2"; varType = "1"
            language = languages.currentLanguage
            currentVersion = "1.0.0"; lastVersion = "1.0.0"; data = "home"
        })
        store.insert(SyncEntity().apply {
            type = "299"; subType = ""; varType = "1"
            language = languages.currentLanguage
            currentVersion = "1.0.0"; lastVersion = "1.0.0"; data = "other"
        })

        assertEquals("home", store.findByKey(Service2.resolve("299", "2", "1"), languages.currentLanguage)!!.data)
    }
}
