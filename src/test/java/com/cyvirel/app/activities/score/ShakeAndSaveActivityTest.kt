package com.cyvirel.app.activities.score

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import dialogs.AlertDialogFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import standin.server.BackendStandIn

/**
 * The shake-to-score page shows the user's score and its description (304); sixteen shakes fill its
 * wheel, which saves the round (110): the success dialog tells the added score and the page shows the
 * new score.
 */
@RunWith(RobolectricTestRunner::class)
class ShakeAndSaveActivityTest {

    @Test
    fun aFullWheelSavesTheRoundAndShowsTheNewScore() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val sensors = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)

        val page = Robolectric.buildActivity(ShakeAndSaveActivity::class.java).setup().get()
        val score = page.findViewById<TextView>(R.id.score_number_txt)
        val description = page.findViewById<TextView>(R.id.txt_description)
        runMainTasksUntil { description.text.isNotEmpty() }
        assertEquals("0", score.text.toString())
        assertEquals("Points from shaking: 0", description.text.toString())

        for (shake in 1..16) {
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(25f, 0f, 0f)).setTimestamp(shake * 1_000_000_000L).build()
            shadowOf(page.getSystemService(Context.SENSOR_SERVICE) as SensorManager).sendSensorEventToListeners(event)
        }
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is AlertDialogFragment } }
        val saved = page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        assertEquals("Your shakes were saved; your score is 20\n" + page.getString(R.string.dialog_added_score_label) + ":20",
            saved.requireArguments().getString("message"))
        runMainTasksUntil { score.text.toString() == "20" }
        assertEquals("Points from shaking: 20", description.text.toString())
    }
}
