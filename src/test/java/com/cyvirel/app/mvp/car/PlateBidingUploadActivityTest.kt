package com.cyvirel.app.mvp.car

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.insurance.thirdparty.CarPlateDialog
import com.cyvirel.app.models.profile.insurance.Plate
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The plate binding upload page, as the bound plates page's add button opens it: each side of the
 * vehicle card is shot with the camera and uploaded (511, then the file itself), then the plate and
 * its title are confirmed and bound with the two uploads (171); the page returns the back end's
 * message to the bound plates page.
 */
@RunWith(RobolectricTestRunner::class)
class PlateBidingUploadActivityTest {

    @Test
    fun uploadsBothCardSidesAndBindsThePlate() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        component.getPreferences().putBoolean2("show_plate_help", false)

        // The bound plates page's add button opens the upload page with the two card sides.
        val plates = Robolectric.buildActivity(PlateBindingActivity::class.java,
            Intent(app, PlateBindingActivity::class.java)).setup().get()
        plates.findViewById<View>(R.id.bt_add_plate).performClick()
        val opened = shadowOf(plates).nextStartedActivityForResult
        assertEquals(PlateBidingUploadActivity::class.java.name, opened.intent.component!!.className)
        val page = Robolectric.buildActivity(PlateBidingUploadActivity::class.java, opened.intent).setup().get()

        val descriptions = listOf(R.string.upload_vehicle_card_front_desc, R.string.upload_vehicle_card_back_desc)
        for (step in 0..1) {
            runMainTasksUntil { page.uploadIndex == step && page.uploadFragment?.isResumed == true }
            val fragment = page.uploadFragment
            assertEquals(app.getString(descriptions[step]),
                fragment.requireView().findViewById<TextView>(R.id.tv_description).text.toString())
            // The file chooser offers file, camera and gallery; the camera's shot is written to its file.
            fragment.onChooseFileClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(1)
            val camera = shadowOf(page).nextStartedActivityForResult
            fragment.pickedFile.writeBytes(ByteArray(2048) { (it * 7 + step).toByte() })
            shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
            runMainTasksUntil { fragment.uploadSession != null }

            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            fragment.btUpload.performClick()
            runMainTasksUntil { page.uploadIndex == step + 1 || page.plateResultFragment != null }
        }

        // The plate form: the plate comes from the plate dialog, then the title is typed.
        runMainTasksUntil { page.plateResultFragment?.isResumed == true }
        val form = page.plateResultFragment
        form.requireView().findViewById<View>(R.id.tv_plate_no).performClick()
        runMainTasksUntil { form.plateDialog?.view != null }
        val dialog: CarPlateDialog = form.plateDialog
        dialog.plateView.setPlateNO(Plate.parse(app, "12-05-345-67"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        dialog.requireView().findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { form.plate != null }
        form.titleInput.setText("Family car")
        form.requireView().findViewById<View>(R.id.bt_confirm_plate).performClick()

        runMainTasksUntil { page.isFinishing }
        val code = Plate.parse(app, "12-05-345-67").toPlateNumber()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("The plate $code is bound", shadowOf(page).resultIntent.getStringExtra("plateBinding"))
        val bound = server.bindedPlatesOf(appId).single()
        assertEquals(code, bound.getString("cplt"))
        assertEquals("Family car", bound.getString("title"))
        assertEquals(2, page.uploadResults.size)
        page.uploadResults.forEach { assertNotNull(server.uploadedUnder(it.token)) }
    }
}
