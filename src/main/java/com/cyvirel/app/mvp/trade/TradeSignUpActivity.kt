package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseActivity
import com.cyvirel.app.App
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradePersonInfoSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeRegistrationRequest
import com.dorlerio.aspardproject.app.R
import dialogs.AlertDialogFragment
import errors.ErrorInfo
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.RequestObject
import strings.StringResolver

/**
 * The trading sign-up: the agreement, then the user's bank and contact details, then their summary;
 * confirming sends the registration (op 458). On success the page closes with RESULT_OK and, when it
 * was opened from the authentication page, that page's answer (TradeMainActivity's authentication
 * bundle), so the trading home marks the registration pending.
 */
class TradeSignUpActivity : BaseActivity(), TradeSignUpLicenceFragment.LicenceListener,
    TradeSignUpEnterInfoFragment.SignUpInfoListener, TradeSignUpSummeryFragment.SummeryListener {

    private var info: TradeRegistrationRequest? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_trade_buy)
        title = getString(R.string.lbl_trade_sign_up)
        setupToolbarWithHelp(R.id.toolbar_default, false)
        if (savedInstanceState == null) {
            // Editing the profile skips the agreement the user accepted before.
            if (intent.getBooleanExtra(KEY_SHOW_PROFILE_INFO, false)) {
                onAgreementAccepted()
            } else {
                replaceFragment(TradeSignUpLicenceFragment.newInstance(
                    intent.getStringExtra(KEY_SUBTITLE) ?: getString(R.string.desc_signup_default)))
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    override fun onAgreementAccepted() {
        val person: TradePersonInfoSubMainPage? = intent.getParcelableExtra(KEY_PERSON_INFO)
        replaceFragment(TradeSignUpEnterInfoFragment.newInstance(intent.getStringExtra(KEY_SUBTITLE), person?.fullName,
            null, null, null, null, null, null, false, false))
    }

    override fun onInfoSubmitted(sheba: String, issuancePlace: String, email: String, phoneNumber: String,
                                 postalCode: String, address: String, nationalCardRetry: Boolean, identifier: Boolean) {
        info = TradeRegistrationRequest("", postalCode, phoneNumber, sheba, address, "", "", issuancePlace, email)
        val person: TradePersonInfoSubMainPage? = intent.getParcelableExtra(KEY_PERSON_INFO)
        replaceFragment(TradeSignUpSummeryFragment.newInstance(person?.fullName, sheba, issuancePlace, email, phoneNumber,
            postalCode, address))
    }

    override fun onConfirm() {
        val request = RequestObject<TradeRegistrationRequest>(OpCode.TRADE_REGISTRATION)
        request.setExtraData(info)
        val call = App.getComponent().getNetworkManager().createCall(this, request)
        call.setCallback(object : NetworkCallback(this) {
            override fun onSuccess(apiResponse: ApiResponse?) {
            }

            override fun onResponse(displayMessage: String?, response: ApiResponse) {
                if (intent.getBooleanExtra(KEY_SHOW_DIALOG, false)) {
                    val dialog = AlertDialogFragment.newInstance(1, StringResolver.resolve(R.string.ap_general_success_title),
                        displayMessage ?: getString(R.string.desc_trade_sign_up_submitted),
                        StringResolver.resolve(R.string.ap_general_confirm))
                    dialog.setOnConfirmClick { _, _ -> finishSignedUp() }
                    dialog.show(supportFragmentManager, "")
                } else {
                    finishSignedUp()
                }
            }

            override fun onFailure(errorMessage: String?, displayMessage: String?, response: ApiResponse?,
                                   errorInfo: ErrorInfo?) {
                AlertDialogFragment.newInstance(2, StringResolver.resolve(R.string.ap_general_error),
                    response?.description ?: errorMessage, StringResolver.resolve(R.string.ap_general_confirm))
                    .show(supportFragmentManager, "")
            }
        })
        call.execute()
    }

    private fun finishSignedUp() {
        val data = Intent()
        intent.getParcelableExtra<TradeAuthenticationResponse>(KEY_AUTHENTICATION)?.let {
            data.putExtras(TradeMainActivity.buildAuthenticationBundle(it))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /** Builds the page's extras. */
    class ExtrasFactory {
        /**
         * The page's description, the authentication answer it returns on success (none when opened from
         * the trading home), the person's details, whether it opens on the details (editing the profile)
         * and whether a successful sign-up is confirmed in a dialog before the page closes.
         */
        fun createExtras(subtitle: String?, authentication: TradeAuthenticationResponse?,
                         personInfo: TradePersonInfoSubMainPage?, showProfileInfo: Boolean, showDialog: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_SUBTITLE, subtitle)
            authentication?.let { bundle.putParcelable(KEY_AUTHENTICATION, it) }
            personInfo?.let { bundle.putParcelable(KEY_PERSON_INFO, it) }
            bundle.putBoolean(KEY_SHOW_PROFILE_INFO, showProfileInfo)
            bundle.putBoolean(KEY_SHOW_DIALOG, showDialog)
            return bundle
        }
    }

    companion object {
        private const val KEY_SUBTITLE = "signUpSubtitle"
        private const val KEY_AUTHENTICATION = "signUpAuthentication"
        private const val KEY_PERSON_INFO = "signUpPersonInfo"
        private const val KEY_SHOW_PROFILE_INFO = "signUpShowProfileInfo"
        private const val KEY_SHOW_DIALOG = "signUpShowDialog"

        @JvmField
        val FACTORY = ExtrasFactory()
    }
}
