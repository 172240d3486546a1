package update

import androidx.test.core.app.ApplicationProvider
import com.j256.ormlite.table.TableUtils
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.update.data.local.entity.UpdatePromptEntity
import ir.welvotra.android.core.update.domain.model.MarketType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The update notice remembers, per market and version, how often it was shown: a second save of the
 * same row updates it instead of adding one, and a lookup finds it by market and version only.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptDaoTest {

    @Test
    fun savedPromptIsFoundByMarketAndVersionAndUpdatedInPlace() = runBlocking {
        val helper = AppDatabaseHelper(ApplicationProvider.getApplicationContext(), "update-test.db", 1, null)
        TableUtils.createTable(helper.connectionSource, UpdatePromptEntity::class.java)
        val dao = UpdatePromptDao(helper)

        val prompt = UpdatePromptEntity().apply {
            marketType = MarketType.BAZAAR.name
            appVersionCode = 120
            promptCount = 1
        }
        dao.savePrompt(prompt)
        prompt.promptCount = 2
        dao.savePrompt(prompt)

        val stored = dao.queryPrompt(MarketType.BAZAAR, 120)
        assertEquals(2, stored?.promptCount)
        assertEquals(1, helper.getRuntimeExceptionDao(UpdatePromptEntity::class.java).countOf())
        assertNull(dao.queryPrompt(MarketType.BAZAAR, 121))
        helper.close()
    }
}
