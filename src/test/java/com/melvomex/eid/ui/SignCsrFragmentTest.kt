package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.StateResponse
import com.melvomex.eid.model.UserResponse
import com.melvomex.eid.ui.view.InstantAutoComplete
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The eID enrolment's registration-data page (after the face check): it sends nothing until the
 * terms are ticked and every field is filled, and the issued certificate ends the enrolment.
 */
@RunWith(RobolectricTestRunner::class)
class SignCsrFragmentTest {

    @Test
    fun incompleteFormIsNotSentAndTheIssuedCertificateEndsTheEnrolment() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment
        host.navController.navigate(R.id.gss_eid_signcsrfragment)
        ShadowLooper.idleMainLooper()
        val page = host.childFragmentManager.fragments.first() as SignCsrFragment
        // LoadStatesTask's result.
        page.viewModel.statesLiveData.value = Resource.Success(listOf(StateResponse(8, "Tehran")))
        ShadowLooper.idleMainLooper()

        val confirm = screen.findViewById<Button>(R.id.btnConfirm)
        assertFalse(confirm.isEnabled)
        screen.findViewById<CheckBox>(R.id.gss_eid_checkbox).isChecked = true
        confirm.performClick()
        assertEquals(app.getString(R.string.gss_eid_fill_all_message), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.gss_eid_mandatory),
            screen.findViewById<InstantAutoComplete>(R.id.input_state).error?.toString())
        assertNull(page.viewModel.registerLiveData.value)

        // RegisterUserTask's success: the server signed the request.
        page.viewModel.registerLiveData.value = Resource.Success(UserResponse("MIIB"))
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
