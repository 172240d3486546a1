package ir.welvotra.android.legacy.sync

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shared.app.core.legacy.sync.SyncManagerImpl

/**
 * The bound sync service, injected by the service component when it is created: a client binding
 * it gets its manager, which hands the client the service.
 */
@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {
    @Test
    fun bindHandsOutTheManager() {
        val service = Robolectric.buildService(SyncService::class.java).create().get()

        val binder = service.onBind(Intent(ApplicationProvider.getApplicationContext(), SyncService::class.java))

        assertSame(service, (binder as SyncManagerImpl).service)
    }
}
