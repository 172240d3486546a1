package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The trading sign-up's details page checks the Sheba number (IBAN check) and the other fields in
 * screen order and hands the details to its host. Its host (the sign-up page) is not in the tree,
 * so it is hosted as that page would.
 */
@RunWith(RobolectricTestRunner::class)
class TradeSignUpEnterInfoFragmentTest {

    class Host : FragmentActivity(), TradeSignUpEnterInfoFragment.SignUpInfoListener {
        var submitted: List<Any>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onInfoSubmitted(sheba: String, issuancePlace: String, email: String, phoneNumber: String,
                                     postalCode: String, address: String, nationalCardRetry: Boolean, identifier: Boolean) {
            submitted = listOf(sheba, issuancePlace, email, phoneNumber, postalCode, address, nationalCardRetry, identifier)
        }
    }

    @Test
    fun refusesABadShebaAndHandsOnValidDetails() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeSignUpEnterInfoFragment.newInstance(null, "Sara Ahmadi", "IR060170000000123456789012", "Tehran",
            "sara@example.com", "09121234567", "1234567890", "Valiasr St.", false, false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        val sheba = view.findViewById<ApLabelEditText>(R.id.et_trade_info_shaba)

        view.findViewById<View>(R.id.bt_trade_info_confirm).performClick()
        assertNull(host.submitted)
        assertEquals(host.getString(R.string.error_invalid_shaba), sheba.innerInput.error?.toString())

        sheba.text = "IR050170000000123456789012"
        view.findViewById<View>(R.id.bt_trade_info_confirm).performClick()
        assertEquals(listOf("IR050170000000123456789012", "Tehran", "sara@example.com", "09121234567", "1234567890",
            "Valiasr St.", false, false), host.submitted)
    }
}
