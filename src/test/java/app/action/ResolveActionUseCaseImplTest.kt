package app.action

import app.data.source.RemoteDataSource
import kotlinx.coroutines.runBlocking
import message.ActionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Actions from pushes and links are completed from the synced menu actions. */
class ResolveActionUseCaseImplTest {

    private val synced = ActionModel(type = 2, menuId = 7, drawerId = 3, actionId = 11, title = "Bills", extraData = "{}")

    private fun resolver(found: ActionModel?) = ResolveActionUseCaseImpl(
        getActionFromSyncUseCase = object : GetActionFromSyncUseCase {
            override suspend fun resolveNextAction(action: ActionModel) = found
        },
        checkActionCompletableUseCase = CheckActionCompletableUseCaseImpl(object : RemoteDataSource {
            override fun isReady() = true
            override suspend fun fetchById(id: Int): ActionModel? = null
            override suspend fun fetchByKey(key: String): ActionModel? = null
        }),
        completeActionFromAnotherActionUseCase = CompleteActionFromAnotherActionImpl(),
    )

    @Test
    fun anIncompleteActionTakesWhatItLacksFromTheSyncedOne() = runBlocking {
        val fromPush = ActionModel(type = 2, menuId = 7, title = "Pay bill", extraData = null)
        assertEquals(
            ActionModel(type = 2, menuId = 7, drawerId = 3, actionId = 11, title = "Pay bill", extraData = "{}"),
            resolver(synced).resolveAction(fromPush, completeFlag = false)
        )
    }

    @Test
    fun anActionThatCannotBeCompletedComesBackAsItIs() = runBlocking {
        val withIds = ActionModel(type = 2, menuId = 7, actionId = 5, title = null, extraData = null)
        assertEquals(withIds, resolver(synced).resolveAction(withIds, completeFlag = false))
    }

    @Test
    fun withoutASyncedMatchOnlyTheCompleteFlagKeepsTheAction() = runBlocking {
        val fromPush = ActionModel(type = 2, menuId = 9, title = null, extraData = null)
        assertNull(resolver(null).resolveAction(fromPush, completeFlag = false))
        assertEquals(fromPush, resolver(null).resolveAction(fromPush, completeFlag = true))
    }
}
