package app.obmemex.sdk

import androidx.test.core.app.ApplicationProvider
import com.j256.ormlite.table.TableUtils
import di.module.AppDatabaseHelper
import ir.welvotra.android.obmemex.data.local.entity.ObmemexCardEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Deleting a wallet card keeps exactly one default card: the chosen default stays when another card
 * goes, and the newest remaining card takes over when the default itself goes.
 */
@RunWith(RobolectricTestRunner::class)
class CardRepositoryTest {

    @Test
    fun deletingACardLeavesOneDefault() = runBlocking {
        val helper = AppDatabaseHelper(ApplicationProvider.getApplicationContext(), "cards-test.db", 1, null)
        TableUtils.createTable(helper.connectionSource, ObmemexCardEntity::class.java)
        val dao = helper.getRuntimeExceptionDao(ObmemexCardEntity::class.java)
        val cards = (1..3).map { n ->
            ObmemexCardEntity().apply {
                tokenUniqueReference = "tur$n"
                cardBin = "603799"
                cardLastFour = "000$n"
                isDefault = n == 1
            }.also { dao.create(it) }
        }
        val repository = CardRepository(helper)
        fun defaults() = dao.queryForAll().filter { it.isDefault }.map { it.tokenUniqueReference }

        repository.deleteCard(cards[1].id)
        assertEquals(listOf("tur1"), defaults())

        repository.deleteCard(cards[0].id)
        assertEquals(listOf("tur3"), defaults())
        helper.close()
    }
}
