package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.User
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * An uploaded identity card (enrolment level 3) moves the full eID enrolment to the signature page,
 * which sends no empty signature.
 */
@RunWith(RobolectricTestRunner::class)
class SignatureFragmentTest {

    @Test
    fun uploadedIdentityCardAsksForTheSignature() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment).navController
        nav.navigate(R.id.gss_eid_captureidentitycardfragment)
        ShadowLooper.idleMainLooper()
        // ConvertIdentityCardTask's success in the full enrolment.
        screen.viewModels<EidViewModel>().value.identityCardLiveData.value = Resource.Success(Unit)
        ShadowLooper.idleMainLooper()

        assertEquals(3, User().apply { load() }.levelEnroll)
        assertEquals(R.id.gss_eid_signaturefragment, nav.currentDestination?.id)
        screen.findViewById<Button>(R.id.btnConfirm).performClick()
        assertEquals("امضا نمی تواند خالی باشد", ShadowToast.getTextOfLatestToast())
    }
}
