package ir.welvotra.android.core.otp.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.otp.OtpServiceBinder
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.storage.OtpDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The OTP module's bound service, its binder from the module's Koin container (started with the
 * app's providers): a client asks whether a card OTP is registered and gets the intent that opens the OTP
 * screen to register one.
 */
@RunWith(RobolectricTestRunner::class)
class OtpServiceTest {
    @Test
    fun bindAnswersStatusAndRegisterIntent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The platform installs the manifest's providers when the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dorlerio.aspardproject.app.androidx-startup")
        val service = Robolectric.buildService(OtpService::class.java).create().get()
        val binder = service.onBind(Intent(context, OtpService::class.java)) as OtpServiceBinder

        val type = OtpType.CARD_PIN1.id
        assertEquals("UNREGISTERED", binder.getOtpStatus(type, "627412", "9876").getString("key_bundle_status"))
        Executors.newSingleThreadExecutor().submit {
            OtpDatabase.companion.getDatabase(context).otpDao.insertOtpTrack(
                OtpTrack(null, "eghtesad", 1, 17, type, Bank.FlowType.CardBase.id, 3, "627412", "9876"))
        }.get()
        val status = binder.getOtpStatus(type, "627412", "9876")
        assertEquals("REGISTERED", status.getString("key_bundle_status"))
        assertEquals("CARD_BASE", status.getString("key_flow_type"))
        assertEquals("WRONGARGUMENT", binder.getOtpStatus(type, null, null).getString("key_bundle_status"))

        val register: Bundle = binder.registerOtp(type, "627412", "9876", false)
        val intent = shadowOf(register.getParcelable<PendingIntent>("get_otp_pending_intent")).savedIntent
        assertEquals("ir.welvotra.android.core.otp.activity.MainOtpActivity", intent.component?.className)
        assertEquals(Mode.Register, intent.getSerializableExtra("param_mode"))
        assertEquals(OtpType.CARD_PIN1, intent.getSerializableExtra("param_type"))
        assertEquals("9876", intent.getStringExtra("param_last4"))
    }
}
