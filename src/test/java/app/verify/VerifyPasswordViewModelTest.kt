package app.verify

import android.os.Looper
import api.StatusApi
import app.lifecycle2.ApiResult
import auth.password.PasswordError
import ir.welvotra.android.password.domain.model.PasswordErrorReason
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The password check on the edit-password page: a refused password whose reply carries a wait
 * keeps the page locked for that wait, and a second refusal during a lockout starts the wait over.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyPasswordViewModelTest {

    private var waitSeconds = 0

    /** A server that refuses every password and asks for waitSeconds before the next try. */
    private val refusing = Proxy.newProxyInstance(StatusApi::class.java.classLoader, arrayOf(StatusApi::class.java)) { _, _, _ ->
        ApiResult.Failure(PasswordError(PasswordErrorReason.WRONG_CURRENT_PASSWORD, waitSeconds, "Wrong password"))
    } as StatusApi

    private fun refuse(model: VerifyPasswordViewModel, wait: Int) {
        waitSeconds = wait
        model.verifyPassword("1234")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSecondLockoutKeepsThePageLockedForItsWholeWait() {
        val model = VerifyPasswordViewModel(refusing, Dispatchers.Unconfined)
        refuse(model, 3)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        refuse(model, 10)

        // Past the end of the first wait, the second still holds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(model.verifyingFlow.value)

        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertFalse(model.verifyingFlow.value)
    }
}
