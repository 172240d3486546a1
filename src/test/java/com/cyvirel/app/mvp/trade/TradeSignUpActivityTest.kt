package com.cyvirel.app.mvp.trade

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import com.cyvirel.app.views.widgets.filechooser.FileChooserView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/**
 * Authenticated from the trading home's sign-up path, a user not yet registered goes on to the
 * trading sign-up: the agreement, then the national card and the identity certificate, each shot with
 * the camera and uploaded (511, then the file itself), then the bank and contact details and their
 * summary; confirming sends the registration (458) with the two uploads' ids, which the server then
 * holds as pending, and the page returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class TradeSignUpActivityTest {

    @Test
    fun signsUpWithTheUploadedDocumentsAfterTheAuthentication() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        // The sign-up's own page (onboarding) is not what this test follows.
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val appId = component.getPreferences().getLong("ap")!!
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // FileProvider keeps each authority's roots in a static cache: an earlier test's (another
        // temporary files folder) would refuse this test's camera file.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        server.tradePerson("0012345679", "19900101", "Sara", "Karimi")

        val auth = Robolectric.buildActivity(TradeAuthenticationActivity::class.java,
            Intent(app, TradeAuthenticationActivity::class.java)
                .putExtras(TradeAuthenticationActivity.buildExtras("Authenticate", "Sign up to trade", false, true))).setup().get()
        auth.findViewById<ApLabelAutoComplete>(R.id.et_national_code_trade_info).innerInput.setText("0012345679")
        auth.findViewById<ApLabelTextView>(R.id.tv_birth_date_trade_info).innerInput.text = "1990/01/01"
        auth.setBirthDate(Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { clear(); set(1990, Calendar.JANUARY, 1) }.time)
        // The button is the sticky bar's inner action, debounced: the clock is moved past its window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        auth.findViewById<View>(R.id.bt_trade_authenticate).findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { shadowOf(auth).peekNextStartedActivityForResult() != null }
        val started = shadowOf(auth).nextStartedActivityForResult.intent
        assertEquals(TradeSignUpActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(TradeSignUpActivity::class.java, started).setup().get()
        page.findViewById<View>(R.id.bt_next).performClick()

        // The two documents: each step's file chooser offers file, camera and gallery; the camera's
        // shot is written to the step's file, then uploaded.
        val shots = ArrayList<ByteArray>()
        for (fileType in 1..2) {
            runMainTasksUntil {
                (page.supportFragmentManager.findFragmentById(R.id.container) as? TradeSignUpUploadFragment)
                    ?.let { it.isResumed && it.presenter.fileType == fileType } == true
            }
            val step = page.supportFragmentManager.findFragmentById(R.id.container) as TradeSignUpUploadFragment
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            step.requireView().findViewById<FileChooserView>(R.id.lyt_file_chooser).lytChooseFile.performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(1)
            val camera = shadowOf(page).nextStartedActivityForResult
            step.file!!.writeBytes(ByteArray(2048) { (it * 5 + fileType).toByte() })
            shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
            runMainTasksUntil { step.presenter.session != null }
            // The shot as the pick left it (turned upright and saved again).
            shots.add(java.io.File(step.presenter.session!!.filePath).readBytes())

            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            step.requireView().findViewById<View>(R.id.bt_upload).performClick()
            runMainTasksUntil { step.presenter.isFinalStep && !step.isResumed }
        }

        runMainTasksUntil { page.findViewById<View>(R.id.bt_trade_info_confirm) != null }
        fun field(id: Int) = page.findViewById<ApLabelEditText>(id).innerInput
        field(R.id.et_trade_info_shaba).text = "IR390120000000004567890123"
        field(R.id.et_trade_info_issuance_place).text = "Tehran"
        field(R.id.et_trade_info_email).text = "sara@example.com"
        field(R.id.et_trade_info_postal_code).text = "1234567890"
        field(R.id.et_trade_info_phone_number).text = "09121234567"
        field(R.id.et_trade_info_address).text = "Valiasr St."
        page.findViewById<View>(R.id.bt_trade_info_confirm).performClick()
        runMainTasksUntil { page.findViewById<View>(R.id.btn_trade_summery_confirm) != null }
        page.findViewById<View>(R.id.btn_trade_summery_confirm).performClick()
        runMainTasksUntil { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(TradeRegistrationStatus.UserStatus.PENDING_REGISTER.ordinal, server.tradeSignUpState(appId))
        // The registration named the two uploads: the national card's shot, then the identity certificate's.
        val documents = server.tradeSignUpDocuments(appId)
        assertEquals(2, documents.size)
        assertNotEquals(documents[0], documents[1])
        for (i in 0..1) {
            assertArrayEquals(shots[i], server.uploadedUnder(server.uploadSession(documents[i]).getString("ut")))
        }
    }
}
