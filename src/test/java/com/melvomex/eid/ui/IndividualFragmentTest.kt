package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.IndividualAndImageResponse
import com.melvomex.eid.model.NationalCardResponse
import com.melvomex.eid.model.User
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * After the owner is confirmed the eID enrolment asks for the identity booklet's birth date and
 * serial number, filled from the national card; a found record is stored as enrolment level 2,
 * which ends an enrolment asked only up to that level.
 */
@RunWith(RobolectricTestRunner::class)
class IndividualFragmentTest {

    @Test
    fun cardDataFillsThePersonPage() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val model = screen.viewModels<EidViewModel>().value
        model.nationalCardResponse = NationalCardResponse("0012345678", "1370-05-12", "1234567890")
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment).navController
        nav.navigate(R.id.gss_eid_individualfragment)
        ShadowLooper.idleMainLooper()

        assertEquals("1370-05-12", screen.findViewById<EditText>(R.id.edt_birthDate).text.toString())
        assertEquals("1234567890", screen.findViewById<EditText>(R.id.edt_serialNumber).text.toString())

        // SubmitIndividualImageTask's success for a caller that asked for level 2.
        model.enrollLevel = 2
        model.individualAndImageLiveData.value = Resource.Success(IndividualAndImageResponse())
        ShadowLooper.idleMainLooper()
        assertEquals(2, User().apply { load() }.levelEnroll)
        assertTrue(screen.isFinishing)
    }
}
