package app.dsign3

import android.util.Base64
import app.core.sync.Synchronizer
import app.lifecycle2.ApiResult
import di.module.SettingsStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The retried enrollment verification sends the stored model's fields in the order the sync takes
 * them: server data, national id, device uuid.
 */
@RunWith(RobolectricTestRunner::class)
class DSignEnrollmentCheckerTest {
    @Test
    fun storedModelIsSentAsServerDataNationalIdUuid() {
        val json = """{"serverData":"back","uuid":"device-uuid","nationalId":"0012345678"}"""
        val stored = mapOf<String, Any?>("key_verification_model" to Base64.encodeToString(json.toByteArray(), 0))
        val preference = Proxy.newProxyInstance(
            SettingsStore::class.java.classLoader, arrayOf(SettingsStore::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getString" -> stored[args[0] as String]
                "remove" -> if (method.returnType == java.lang.Boolean.TYPE) true else null
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SettingsStore
        val sent = mutableListOf<Any?>()
        val sync = Proxy.newProxyInstance(
            Synchronizer::class.java.classLoader, arrayOf(Synchronizer::class.java)
        ) { _, _, args ->
            sent.addAll(args.take(3))
            ApiResult.Success(Unit)
        } as Synchronizer

        runBlocking { DSignEnrollmentChecker(preference, sync).execute() }

        assertEquals(listOf("back", "0012345678", "device-uuid"), sent)
    }
}
