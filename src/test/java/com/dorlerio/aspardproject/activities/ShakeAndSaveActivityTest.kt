package com.dorlerio.aspardproject.activities

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import standin.server.BackendStandIn

/**
 * The shake-and-save page shows the user's total score from the server; twenty shakes fill its wheel,
 * which sends the round for its score and shows what it was worth and the new total.
 */
@RunWith(RobolectricTestRunner::class)
class ShakeAndSaveActivityTest {

    @Test
    fun shakesFillTheWheelAndSaveTheScore() {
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
        runMainTasksUntil { score.text.isNotEmpty() }
        assertEquals("مجموع امتیازات: 0", score.text.toString())

        for (shake in 1..20) {
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(25f, 0f, 0f)).setTimestamp(shake * 1_000_000_000L).build()
            shadowOf(page.getSystemService(Context.SENSOR_SERVICE) as SensorManager).sendSensorEventToListeners(event)
        }
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it is MessageDialog && it.isShowing } }
        val answer = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals("مارک امتیاز شما از شیک کردن گوشی 20 امتیاز بوده است.\n20", answer.message)

        page.findViewById<Button>(R.id.reget_score_button).performClick()
        runMainTasksUntil { score.text.toString() == "مجموع امتیازات: 20" }
        answer.findViewById<Button>(R.id.message_button).performClick()
        assertTrue(page.isFinishing)
    }
}
