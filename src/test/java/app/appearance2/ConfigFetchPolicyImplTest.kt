package app.appearance2

import app.config4.SessionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** When the app may fetch its remote config and appearance again. */
class ConfigFetchPolicyImplTest {

    private class Session(
        val running: Boolean = false,
        val active: Boolean = true,
        val start: Long = 0L,
        val end: Long = 0L,
    ) : SessionState {
        override fun isActive() = active
        override suspend fun run(): Any? = Unit
        override fun getStartTime() = start
        override fun getEndTime() = end
        override fun isRunning() = running
    }

    private fun allowed(session: Session, force: Boolean) =
        runBlocking { ConfigFetchPolicyImpl(session).execute(force) }

    @Test
    fun aRunningOrInactiveSessionBlocksEvenAForcedFetch() {
        assertEquals(false, allowed(Session(running = true), force = true))
        assertEquals(false, allowed(Session(active = false), force = true))
    }

    @Test
    fun withoutForceTheFetchWaitsUntilTheCheckpoint() {
        val now = System.currentTimeMillis()
        assertEquals(true, allowed(Session(start = now + 60_000, end = 0), force = true))
        assertEquals(false, allowed(Session(start = now + 60_000, end = 0), force = false))
        assertEquals(true, allowed(Session(start = now - 60_000, end = 1_000), force = false))
    }
}
