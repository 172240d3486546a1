package app.operator

import app.core.binding.Binder
import app.data.items.ItemRepository
import app.mobileoperator.catalog.MobileOperators
import app.service.Service2
import app.service.SyncDataRequest
import app.service.SyncDataResult
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mobile number resolves to its operator by the longest prefix; the synced list replaces the catalogue. */
@RunWith(RobolectricTestRunner::class)
class MobileOperatorRepositoryImplTest {

    private var synced: String? = null
    private var asked: Service2? = null

    private val syncService = Proxy.newProxyInstance(
        ItemRepository::class.java.classLoader, arrayOf(ItemRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "bind" -> {
                asked = (args[0] as SyncDataRequest).zendeVik
                synced?.let { (args[1] as Binder).bind(SyncDataResult(it, false, false)) }
                null
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ItemRepository

    @Test
    fun numbersResolveByLongestPrefix() {
        val repository = MobileOperatorRepositoryImpl(syncService)

        assertEquals(MobileOperators.talia, repository.findByName("09321234567"))
        assertEquals("0932", repository.getLabel("09321234567"))
        assertEquals(MobileOperators.irancell, repository.findByName("09351234567"))
        assertEquals(MobileOperators.hamrahAval, repository.findByCode("+989121234567"))
        assertEquals(MobileOperators.none, repository.findByName("02188776655"))
        assertNull(repository.getLabel(""))
        assertEquals(MobileOperators.rightel, repository.findById(4))
        assertEquals(MobileOperators.hamrahAval, repository.getAll().first())
    }

    @Test
    fun syncedListReplacesCatalogueUntilCleared() {
        synced = """{"operators":[{"code":4,"order":0,"iconUrl":"https://x/r.png","prefixes":["0921"]}]}"""
        val repository = MobileOperatorRepositoryImpl(syncService)

        repository.onRefresh()

        assertEquals(Service2.MobileOperators, asked)
        assertEquals(MobileOperators.rightel.code, repository.findByName("09211234567").code)
        assertEquals(MobileOperators.none, repository.findByName("09121234567"))
        repository.clearCache()
        assertEquals(MobileOperators.hamrahAval, repository.findByName("09121234567"))
    }
}
