package com.cyvirel.app.mvp.micropayment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.resources3.ResourceIds
import app.wallet2.WalletPreferences
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The merchant settings page: a QR merchant's my QR tab (-1016) loads the merchant (op 491), and
 * its settings item (13) opens MicroPaymentSettingActivity with the merchant's name, code and guild
 * as the app saved them. A photo in review that cannot be loaded leaves the "reviewing" line shown.
 */
@RunWith(RobolectricTestRunner::class)
class MicroPaymentSettingActivityTest {

    @Test
    fun theSettingsItemShowsTheMerchant() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        server.walletMerchantSignedUp("09121234567", "Sara Books", 3)
        shadowOf(app).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        @Suppress("UNCHECKED_CAST")
        val qrTarget = App.getComponent().resolveClass(-1016) as Class<MyQrAndMicroPaymentReceivesActivity>
        val qr = Robolectric.buildActivity(qrTarget, Intent(app, qrTarget)).setup().get()
        val qrPage = qr.pagerAdapter!!.getFragment(1)!!.view!!
        runMainTasksUntil { qrPage.findViewById<TextView>(ResourceIds.qrCodeTv).text.toString().isNotEmpty() }
        val code = qrPage.findViewById<TextView>(ResourceIds.qrCodeTv).text.toString()
        assertEquals(code, WalletPreferences.merchantCode.toString())

        shadowOf(qr).clickMenuItem(13)
        val toSettings = shadowOf(qr).nextStartedActivity
        assertEquals(MicroPaymentSettingActivity::class.java.name, toSettings.component!!.className)
        val settings = Robolectric.buildActivity(MicroPaymentSettingActivity::class.java, toSettings).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(WalletPreferences.merchantName, settings.findViewById<TextView>(ResourceIds.microPaymentSettingPageName).text.toString())
        assertTrue(WalletPreferences.merchantName.isNotEmpty())
        val codeLine = settings.findViewById<TextView>(ResourceIds.microPaymentSettingPageTeleCodeTitle).text.toString()
        assertTrue(codeLine, codeLine.endsWith(": $code"))
        val guildLine = settings.findViewById<TextView>(ResourceIds.microPaymentSettingPageGuildTitle).text.toString()
        assertTrue(guildLine, guildLine.endsWith(": " + WalletPreferences.guild) && WalletPreferences.guild.isNotEmpty())
    }

    @Test
    fun aPhotoInReviewThatFailsToLoadKeepsTheReviewingLine() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MicroPaymentSettingActivity::class.java)
            .putExtra("microPaymentSettingPhotoStatusKey", MicroPaymentPhotoStatus.IN_REVIEWING)
            .putExtra("microPaymentSettingPhotoUrlKey", "file:///nonexistent/merchant-photo.png")
        val settings = Robolectric.buildActivity(MicroPaymentSettingActivity::class.java, intent).setup().get()
        // The spinner goes once the image loader has answered.
        val spinner = settings.findViewById<View>(ResourceIds.pbCircle)
        val end = System.currentTimeMillis() + 30_000
        while (spinner.visibility != View.GONE) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertEquals(View.VISIBLE, settings.findViewById<View>(ResourceIds.microPaymentSettingPageReviewingTitle).visibility)
    }
}
