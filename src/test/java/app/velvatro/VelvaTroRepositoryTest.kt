package app.velvatro

import app.async.action.SuspendAction
import app.lifecycle2.ApiResult
import com.cyvirel.app.App
import ir.welvotra.android.velvatro.data.mapper.parseVelvaTroItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home page's service intro (VelvaTro, GetVelvaTroDataUseCase over this repository): the first
 * unseen, unexpired intro naming one of the given menu ids is shown once and then kept as seen.
 */
@RunWith(RobolectricTestRunner::class)
class VelvaTroRepositoryTest {
    private val later = System.currentTimeMillis() + 86_400_000L
    private fun intro(id: Int, menuId: Int, expireDate: Long) = """
        {"id":$id,"menu_id":$menuId,"title":"Intro","expire_date":$expireDate,
         "slides":[{"id":"s1","type":"IMAGE","title":"a","description":"b","data":"https://x/y.png"}],
         "action":{"title":"t","description":"d","icon":"i","label":"l","deeplink":"app://open"},
         "done":{"title":"ok"}}
    """
    private val intros = "[" + intro(1, 5, 1) + "," + intro(2, 9, later) + "," + intro(3, 5, later) + "]"

    /** The synced intro list, as VelvaTroSyncRepositoryImpl hands it on. */
    private val synced = object : SuspendAction {
        override suspend fun execute(): Any = ApiResult.Success(intros.parseVelvaTroItems()!!)
    }

    @Test
    fun unseenIntroIsShownOnce() = runBlocking {
        val repository = VelvaTroRepositoryImpl(synced, App.getComponent().getSettingsStore())
        val first = repository.getUnseenVelvaTro(listOf(5), markSeen = true)
        assertEquals(3L, (first as ApiResult.Success).value.id)
        assertTrue(repository.getUnseenVelvaTro(listOf(5), markSeen = true) is ApiResult.Failure<*>)
    }
}
