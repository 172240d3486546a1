package app.mobileoperator2

import app.lifecycle2.ApiResult
import app.mobileoperator.catalog.MobileOperators
import app.sync.service.MobileOperatorRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Refreshing the operator list maps the server's operators onto the built-in catalogue and keeps
 * the last list when a later fetch fails.
 */
@RunWith(RobolectricTestRunner::class)
class MobileOperatorStoreTest {

    private class Remote(var answer: ApiResult<*>) : MobileOperatorRemoteDataSource {
        override suspend fun runSync(): ApiResult<*> = answer
    }

    @Test
    fun refreshMapsKnownCodesAndKeepsListOnFailure() {
        val remote = Remote(
            ApiResult.Success(
                """{"operators":[{"code":2,"order":9,"iconUrl":"https://cdn/irancell.png"},""" +
                    """{"code":8,"prefixes":["0998","0999"]},{"code":77,"order":1}]}"""
            )
        )
        val store = MobileOperatorStore(remote, CoroutineScope(Dispatchers.Unconfined))

        store.clearSession()
        val operators = store.getSessionKeys()

        // Code 77 is unknown and dropped.
        assertEquals(listOf("IRANCELL", "SHATEL"), operators.map { it.name })
        val irancell = operators[0]
        assertEquals(9, irancell.position)
        assertEquals("https://cdn/irancell.png", irancell.icon)
        assertEquals(MobileOperators.irancell.prefixes, irancell.prefixes)
        assertEquals(MobileOperators.irancell.defaultMainIconRes, irancell.defaultMainIconRes)
        val shatel = operators[1]
        assertEquals(MobileOperators.shatel.position, shatel.position)
        assertNull(shatel.icon)
        assertEquals(listOf("0998", "0999"), shatel.prefixes)

        remote.answer = ApiResult.Failure(Unit)
        store.clearSession()
        assertEquals(operators, store.getSessionKeys())
    }
}
