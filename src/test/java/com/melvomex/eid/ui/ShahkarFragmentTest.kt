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
import com.melvomex.eid.model.NationalCardResponse
import com.melvomex.eid.model.User
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * An uploaded national card moves the eID enrolment to the mobile-ownership (Shahkar) page, filled
 * with the code read from the card; a confirmed owner is stored as enrolment level 1.
 */
@RunWith(RobolectricTestRunner::class)
class ShahkarFragmentTest {

    @Test
    fun uploadedCardAsksForTheOwnersNationalCode() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment).navController
        nav.navigate(R.id.gss_eid_capturenationalcardfragment)
        ShadowLooper.idleMainLooper()
        val model = screen.viewModels<EidViewModel>().value
        // What UploadNationalCardTask keeps and reports when the eID server reads the card.
        model.nationalCardResponse = NationalCardResponse("0012345678")
        model.nationalCardLiveData.value = Resource.Success(Unit)
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.gss_eid_shahkarfragment, nav.currentDestination?.id)
        assertEquals("0012345678", screen.findViewById<EditText>(R.id.gss_eid_edt_national).text.toString())

        // The owner is confirmed (ShahkarValidationTask's success): the user is at level 1.
        model.requestType = 1
        model.shahkarLiveData.value = Resource.Success(com.melvomex.eid.model.ValidationResponse("a", "r"))
        ShadowLooper.idleMainLooper()
        assertEquals(1, User().apply { load() }.levelEnroll)
        assertEquals(true, screen.isFinishing)
    }
}
