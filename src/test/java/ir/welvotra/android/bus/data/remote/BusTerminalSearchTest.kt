package ir.welvotra.android.bus.data.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.request.ApiResponse
import api.request.BusinessError
import app.api.ApiRequestConfig
import app.api.ServiceFactory
import app.base.LanguageManager
import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import ir.welvotra.android.bus.data.remote.entity.TerminalSearchResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bus terminal search goes to the bus server as request 480 with the page, the query and the
 * terminal it starts from; the server's terminals come back, and a refusal comes back as its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusTerminalSearchTest {

    private val sent = mutableListOf<ApiRequestConfig>()

    private fun dataSource(reply: Any): RemoteDataSourceImp {
        val server = object : ServiceFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : Any?> create(cls: Class<T>?): T =
                Proxy.newProxyInstance(cls!!.classLoader, arrayOf(cls)) { _, _, args ->
                    sent += args[0] as ApiRequestConfig
                    reply
                } as T
        }
        val noSync = Proxy.newProxyInstance(ItemRepository::class.java.classLoader,
            arrayOf(ItemRepository::class.java)) { _, _, _ -> throw AssertionError("no sync page expected") } as ItemRepository
        val language = Proxy.newProxyInstance(LanguageManager::class.java.classLoader,
            arrayOf(LanguageManager::class.java)) { _, _, _ -> null } as LanguageManager
        return RemoteDataSourceImp(server, language, ApplicationProvider.getApplicationContext(), noSync)
    }

    @Test
    fun terminalsAreAskedOfTheBusServerAndRead() = runBlocking {
        val reply = ApiResponse.parse(
            """{"st":0,"ej":{"tot":1,"pay":[{"pid":"21","naf":"ترمینال غرب","cif":"تهران","isRecent":false}]}}"""
        )
        val result = dataSource(reply).getAirports(0, 50, "تهران", false, 11)

        val request = sent.single()
        assertEquals(480, request.opcode.code)
        assertEquals("/as/w01/bus", request.opcode.category.route)
        val body = request.requestBody!!.toJson()
        assertEquals("0 50 تهران false 11 true", listOf("fri", "toi", "qry", "isd", "pid", "ind").joinToString(" ") { body.get(it).toString() })
        val terminals = ((result as ApiResult.Success).value as TerminalSearchResponse)
        assertEquals(1, terminals.total)
        assertEquals("21", terminals.terminals!!.single().iata)
    }

    @Test
    fun aRefusedSearchCarriesTheServersMessage() = runBlocking {
        val refusal = BusinessError(12, "no terminal", null, null, ApiResponse.parse("""{"st":12}"""))
        val result = dataSource(refusal).getAirports(0, 50, "x", null, null)

        assertEquals("no terminal", (result as ApiResult.Failure<*>).value)
    }
}
