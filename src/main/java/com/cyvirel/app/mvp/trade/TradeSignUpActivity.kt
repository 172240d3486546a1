package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.distribution.PermissionHelper
import base.BaseActivity
import com.cyvirel.app.App
import com.cyvirel.app.managers.imagepicker.ImagePickerUtility
import com.cyvirel.app.models.upload.UploadSession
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
 * The trading sign-up: the agreement, the pictures of the national card and of the identity certificate
 * (each uploaded in its own step), then the user's bank and contact details, then their summary;
 * confirming sends the registration (op 458) with the two uploads' ids. On success the page closes with RESULT_OK and, when it
 * was opened from the authentication page, that page's answer (TradeMainActivity's authentication
 * bundle), so the trading home marks the registration pending.
 */
class TradeSignUpActivity : BaseActivity(), TradeSignUpLicenceFragment.LicenceListener,
    TradeSignUpEnterInfoFragment.SignUpInfoListener, TradeSignUpSummeryFragment.SummeryListener,
    TradeSignUpUploadFragment.UploadListener {

    private var info: TradeRegistrationRequest? = null

    /** The details the user entered (IBAN, issuance place, email, phone, postal code, address), kept until confirmed. */
    private var details: Array<String>? = null

    /** Each uploaded document by its file type (1 the national card, 2 the identity certificate): its session and token. */
    private val uploads = HashMap<Int, Pair<UploadSession, String>>()

    /** The documents still to upload again before the summary, once the details asked for it (editing the profile). */
    private var retryUploads = ArrayList<Int>()

    /** The upload step's picks: a camera shot (request code 12342) and a picked file or gallery image (12343). */
    val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { onPicked(12342, it.resultCode, it.data) }
    val pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { onPicked(12343, it.resultCode, it.data) }
    val permissionLauncher: ActivityResultLauncher<Array<String>> = PermissionHelper.registerMultiplePermissionsLauncher(this) {
        ImagePickerUtility.onPermissionsResult(this as AppCompatActivity,
            if (ImagePickerUtility.pickerType == ImagePickerUtility.PickerType.CAMERA) cameraLauncher else pickerLauncher, it)
    }

    /** Hands a pick's result to the upload step shown. */
    private fun onPicked(requestCode: Int, resultCode: Int, data: Intent?) {
        (supportFragmentManager.findFragmentById(R.id.container) as? TradeSignUpUploadFragment)
            ?.onFileChosen(this, requestCode, resultCode, data)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_trade_buy)
        title = getString(R.string.lbl_trade_sign_up)
        setupToolbarWithHelp(R.id.toolbar_default, false)
        if (savedInstanceState == null) {
            uploadStep = 0
            // Editing the profile skips the agreement and the documents the user gave before.
            if (intent.getBooleanExtra(KEY_SHOW_PROFILE_INFO, false)) {
                showDetails()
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
        showUpload(1)
    }

    /** The upload step of this document, with its upload when it was done before. */
    private fun showUpload(fileType: Int) {
        val done = uploads[fileType]
        replaceFragment(TradeSignUpUploadFragment.newInstance(fileType, done?.first, done?.second))
    }

    /**
     * A document is uploaded. After the first upload step the second follows, after the second the
     * details; when documents are uploaded again (editing the profile) the summary follows the last.
     */
    override fun onTradeUploaded(fileType: Int, session: UploadSession, finalizeCode: String) {
        uploads[fileType] = Pair(session, finalizeCode)
        if (details != null) {
            retryUploads.remove(fileType)
            if (retryUploads.isEmpty()) showSummary() else showUpload(retryUploads[0])
        } else if (uploadStep < 2) {
            showUpload(2)
        } else {
            showDetails()
        }
    }

    /** The details; editing the profile also offers to upload the documents again. */
    private fun showDetails() {
        val showProfile = intent.getBooleanExtra(KEY_SHOW_PROFILE_INFO, false)
        val person: TradePersonInfoSubMainPage? = intent.getParcelableExtra(KEY_PERSON_INFO)
        replaceFragment(TradeSignUpEnterInfoFragment.newInstance(intent.getStringExtra(KEY_SUBTITLE), person?.fullName,
            null, null, null, null, null, null, showProfile, showProfile))
    }

    override fun onInfoSubmitted(sheba: String, issuancePlace: String, email: String, phoneNumber: String,
                                 postalCode: String, address: String, nationalCardRetry: Boolean, identifier: Boolean) {
        details = arrayOf(sheba, issuancePlace, email, phoneNumber, postalCode, address)
        retryUploads = ArrayList()
        if (nationalCardRetry) retryUploads.add(1)
        if (identifier) retryUploads.add(2)
        if (retryUploads.isEmpty()) showSummary() else showUpload(retryUploads[0])
    }

    private fun showSummary() {
        val entered = details!!
        val sheba = entered[0]
        val issuancePlace = entered[1]
        val email = entered[2]
        val phoneNumber = entered[3]
        val postalCode = entered[4]
        val address = entered[5]
        info = TradeRegistrationRequest("", postalCode, phoneNumber, sheba, address, uploads[1]?.first?.uploadId ?: "",
            uploads[2]?.first?.uploadId ?: "", issuancePlace, email)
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

        /** The upload step last opened: 1 the national card, 2 the identity certificate (0 before either). */
        @JvmStatic
        var uploadStep = 0

        /** An upload step opens: the first step (the national card) is reached. */
        @JvmStatic
        fun prepareFirstStep() {
            uploadStep = 1
        }

        /** The second upload step (the identity certificate) opens. */
        @JvmStatic
        fun prepareSecondStep() {
            uploadStep = 2
        }
    }
}
