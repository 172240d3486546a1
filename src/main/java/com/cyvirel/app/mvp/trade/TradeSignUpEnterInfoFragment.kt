/*
 * Collects sign-up details (sheba number, issuance place, email, phone number, postal code,
 * address), checks them in a fixed order and hands them to the hosting activity. newInstance packs
 * the prefilled values and two flags into the arguments bundle. initViews binds the views, fills
 * the inputs from those arguments on first creation and shows whichever re-upload checkboxes the
 * flags ask for. onSaveInstanceState and onViewStateRestored carry typed input across recreation
 * under their own keys. A tap on the confirm button runs the checks in onClick and, if all pass,
 * calls the SignUpInfoListener that onAttach took from the host context.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatCheckBox
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvirel.app.fragments.ApBaseFragment
import com.cyvirel.app.views.widgets.edittext.ApLabelCardEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ShebaAPLabelEditText
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.app.base.ui.trade.ShebaFocusChangeListener
import core.app.base.ui.trade.ShebaTextWatcher
import core.common.app.validation.Validators
import a.a.b.a.a.ImageHelper
import java.math.BigInteger

/**
 * The fragment is its own click listener, so the confirm button's taps arrive in onClick, which
 * picks the action by view id.
 */
class TradeSignUpEnterInfoFragment : ApBaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Keys of the arguments bundle: newInstance writes them and initViews reads them back.
         */
        const val DESC_KEY = "signUpDescKey"
        const val FULL_NAME_KEY = "fullNameKey"
        const val SHEBA_NUM_KEY = "shebaNumKey"
        const val ISSUANCE_PLACE_KEY = "issuancePlaceKey"
        const val MAIL_KEY = "mailKey"
        const val PHONE_NUMBER_KEY = "phoneNumberKey"
        const val POSTAL_CODE_KEY = "postalCodeKey"
        const val ADDRESS_KEY = "addressKey"
        const val SHOW_UPLOAD_NATIONAL_CODE_KEY = "showUploadNationalCodeKey"
        const val SHOW_UPLOAD_IDENTIFIER_KEY = "showUploadIdentifierKey"


        /**
         * Builds the fragment with all prefilled values in its arguments, so they survive the
         * framework re-creating the fragment from its arguments.
         */
        @JvmStatic
        fun newInstance(
                desc: String?,
                fullName: String?,
                shebaNum: String?,
                issuancePlace: String?,
                mail: String?,
                phoneNumber: String?,
                postalCode: String?,
                address: String?,
                showUploadNationalCode: Boolean,
                showUploadIdentifier: Boolean): TradeSignUpEnterInfoFragment {
            val fragment = TradeSignUpEnterInfoFragment()
            val bundle = Bundle()
            // The description and both flags are always stored, even when desc is null; reading
            // DESC_KEY back then gives null.
            bundle.putString(DESC_KEY, desc)
            bundle.putBoolean(SHOW_UPLOAD_IDENTIFIER_KEY, showUploadIdentifier)
            bundle.putBoolean(SHOW_UPLOAD_NATIONAL_CODE_KEY, showUploadNationalCode)
            // The other strings are stored only when non-null; getString on a missing key returns
            // null, so that input simply starts empty or null.
            shebaNum?.let { bundle.putString(SHEBA_NUM_KEY, it) }
            issuancePlace?.let { bundle.putString(ISSUANCE_PLACE_KEY, it) }
            mail?.let { bundle.putString(MAIL_KEY, it) }
            phoneNumber?.let { bundle.putString(PHONE_NUMBER_KEY, it) }
            postalCode?.let { bundle.putString(POSTAL_CODE_KEY, it) }
            address?.let { bundle.putString(ADDRESS_KEY, it) }
            fullName?.let { bundle.putString(FULL_NAME_KEY, it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var viewCache: HashMap<*, *>? = null

    private lateinit var lytFakeFocus: View
    private lateinit var lytFullName: View
    private lateinit var tvFullName: TextView
    private lateinit var tvDescription: TextView
    private lateinit var etPostalCode: ApLabelEditText
    private lateinit var etAddress: ApLabelEditText
    lateinit var etSheba: ShebaAPLabelEditText
    private lateinit var etIssuancePlace: ApLabelEditText
    private lateinit var etEmail: ApLabelEditText
    private lateinit var etPhoneNumber: ApLabelCardEditText
    private lateinit var lytRetryParentUploadBox: View
    private lateinit var lytRetryNationalCodeUploadBox: View
    private lateinit var lytRetryIdentifierUploadBox: View
    private lateinit var chRetryNationalCardUpload: AppCompatCheckBox
    private lateinit var chRetryIdentifierUpload: AppCompatCheckBox
    private lateinit var lytRetryDivider: View
    private lateinit var lytRetryTitle: View
    private lateinit var btNext: Button
    /**
     * Stays false until initViews ends, so the checkbox listeners ignore changes made while the
     * views are being set up.
     */
    private var initialized = false
    /**
     * Set in onAttach only if the host context implements SignUpInfoListener; while null, a valid
     * submit goes nowhere.
     */
    private var listener: SignUpInfoListener? = null
    /**
     * Keys of the saved-state bundle; onSaveInstanceState writes them and onViewStateRestored
     * reads them, so each pair must match.
     */
    private val postalCodeStateKey: String = "postalCodeSI"
    private val addressStateKey: String = "addressSI"
    private val shebaStateKey: String = "shabaSI"
    private val issuanceStateKey: String = "issueanceSI"
    private val mailStateKey: String = "mailSI"
    private val phoneNumberStateKey: String = "phoneNumberSI"


    override fun getLayoutResId() = R.layout.fragment_trade_signup_enter_info


    /**
     * Binds every view first, because everything below, including the sheba listeners and the
     * button text, reads the lateinit fields.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        if (view != null) {
            tvDescription = view.findViewById<View>(R.id.tv_trade_info_desc) as TextView
            etSheba = view.findViewById<View>(R.id.et_trade_info_shaba) as ShebaAPLabelEditText
            etIssuancePlace = view.findViewById<View>(R.id.et_trade_info_issuance_place) as ApLabelEditText
            etEmail = view.findViewById<View>(R.id.et_trade_info_email) as ApLabelEditText
            etPostalCode = view.findViewById<View>(R.id.et_trade_info_postal_code) as ApLabelEditText
            etPhoneNumber = view.findViewById<View>(R.id.et_trade_info_phone_number) as ApLabelCardEditText
            etAddress = view.findViewById<View>(R.id.et_trade_info_address) as ApLabelEditText
            tvFullName = view.findViewById<View>(R.id.tv_trade_sign_up_full_name) as TextView
            lytFullName = view.findViewById<View>(R.id.lyt_trade_sign_up_full_name) as View
            lytRetryParentUploadBox = view.findViewById<View>(R.id.lyt_trade_retry_upload_box) as View
            lytRetryNationalCodeUploadBox = view.findViewById<View>(R.id.lyt__trade_retry_upload_national_card) as View
            lytRetryIdentifierUploadBox = view.findViewById<View>(R.id.lyt__trade_retry_upload_identifier) as View
            chRetryIdentifierUpload = view.findViewById<View>(R.id.ch__trade_retry_upload_identifier) as AppCompatCheckBox
            chRetryNationalCardUpload = view.findViewById<View>(R.id.ch__trade_retry_upload_national_card) as AppCompatCheckBox
            lytRetryDivider = view.findViewById<View>(R.id.view_trade_retry_upload_divider) as View
            lytRetryTitle = view.findViewById<View>(R.id.tv_trade_retry_upload_box) as View
            lytFakeFocus = view.findViewById<View>(R.id.lyt_trade_signup_layout_focus) as View
            btNext = view.findViewById<View>(R.id.bt_trade_info_confirm) as Button
            btNext.setOnClickListener(this)
            FontManager.applyFont(view.findViewById(R.id.lyt_trade_sign_up))

            // Selecting a document for re-upload means another step follows this one
            chRetryIdentifierUpload.setOnCheckedChangeListener { _, _ ->
                if (initialized) {
                    // A document counts as chosen for re-upload only when its box is visible and
                    // checked. For example, identifier box hidden but checked plus national card
                    // box visible and unchecked gives false || false, so the button reads
                    // trade_confirm_sign_up.
                    val retryIdentifier = lytRetryIdentifierUploadBox.visibility == View.VISIBLE && chRetryIdentifierUpload.isChecked
                    val retryNationalCard = lytRetryNationalCodeUploadBox.visibility == View.VISIBLE && chRetryNationalCardUpload.isChecked
                    btNext.text = getString(if (retryIdentifier || retryNationalCard) R.string.next_step else R.string.trade_confirm_sign_up)
                }
            }
            // Same rule as the identifier checkbox, so either box can change the button label.
            chRetryNationalCardUpload.setOnCheckedChangeListener { _, _ ->
                if (initialized) {
                    val retryIdentifier = lytRetryIdentifierUploadBox.visibility == View.VISIBLE && chRetryIdentifierUpload.isChecked
                    val retryNationalCard = lytRetryNationalCodeUploadBox.visibility == View.VISIBLE && chRetryNationalCardUpload.isChecked
                    btNext.text = getString(if (retryIdentifier || retryNationalCard) R.string.next_step else R.string.trade_confirm_sign_up)
                }
            }
            // Both sheba helpers get the fragment itself, not only the input they are attached to.
            etSheba.innerInput.onFocusChangeListener = ShebaFocusChangeListener(this)
            etSheba.innerInput.addTextChangedListener(ShebaTextWatcher(this))

            // newInstance always sets arguments; a fragment built any other way would throw on
            // this !!.
            tvDescription.text = ImageHelper.textOrDefault(arguments!!.getString(DESC_KEY), getString(R.string.desc_signup_default))
            val fullName = arguments!!.getString(FULL_NAME_KEY)
            // TextUtils.isEmpty is true for both null and "", so a missing name hides the whole
            // name row instead of showing an empty label.
            if (TextUtils.isEmpty(fullName)) {
                lytFullName.visibility = View.GONE
            } else {
                tvFullName.text = fullName
                lytFullName.visibility = View.VISIBLE
            }

            ImageHelper.setupAutoComplete(etPhoneNumber.innerInput, null, null)
        }

        // Prefills the inputs only on first creation; after recreation the saved values come back
        // in onViewStateRestored instead.
        if (savedInstanceState == null) {
            etSheba.text = arguments?.getString(SHEBA_NUM_KEY)
            // The sheba field's right image is chosen once, from the prefilled sheba text; here
            // that text may be empty.
            etSheba.setRightImage(ImageHelper.getShebaBankIcon(etSheba.text.toString()))
            etIssuancePlace.text = arguments?.getString(ISSUANCE_PLACE_KEY)
            etEmail.text = arguments?.getString(MAIL_KEY)
            etPhoneNumber.text = arguments?.getString(PHONE_NUMBER_KEY)
            etPostalCode.text = arguments?.getString(POSTAL_CODE_KEY)
            etAddress.text = arguments?.getString(ADDRESS_KEY)
        }
        // getBoolean gives false for a missing key, and the elvis covers null arguments, so a flag
        // can only be true if it was passed explicitly.
        val showUploadNationalCode = arguments?.getBoolean(SHOW_UPLOAD_NATIONAL_CODE_KEY) ?: false
        val showIdentifier = arguments?.getBoolean(SHOW_UPLOAD_IDENTIFIER_KEY) ?: false

        // The retry section appears only when at least one upload flag is set; inside it, each
        // document box follows its own flag.
        if(showIdentifier || showUploadNationalCode) {
            lytRetryTitle.visibility = View.VISIBLE
            lytRetryParentUploadBox.visibility = View.VISIBLE

            if(showIdentifier) {
                lytRetryIdentifierUploadBox.visibility = View.VISIBLE
            } else {
                lytRetryIdentifierUploadBox.visibility = View.GONE
            }

            if(showUploadNationalCode) {
                lytRetryNationalCodeUploadBox.visibility = View.VISIBLE
            } else {
                lytRetryNationalCodeUploadBox.visibility = View.GONE
            }

            // The divider separates the two boxes, so it is hidden unless both are shown.
            if(!showUploadNationalCode || !showIdentifier) {
                lytRetryDivider.visibility = View.GONE
            }
        } else {
            lytRetryTitle.visibility = View.GONE
            lytRetryParentUploadBox.visibility = View.GONE
        }
        if(lytRetryParentUploadBox.visibility == View.VISIBLE
                && lytRetryIdentifierUploadBox.visibility == View.VISIBLE
                && lytRetryNationalCodeUploadBox.visibility == View.VISIBLE) {
            btNext.text = getString(R.string.trade_confirm_sign_up)
        } else {
            btNext.text = getString(R.string.next_step)
        }
        lytRetryTitle.visibility = View.GONE
        lytRetryParentUploadBox.visibility = View.GONE
        // From here on, checkbox changes relabel the confirm button.
        initialized = true
    }

    private fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Writes back the text saved under the state keys. With no saved state it returns early,
     * leaving the argument-based prefill in place.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) {
            return
        }
        // A key that was never saved reads as null and becomes the field's text.
        etPostalCode.text = savedInstanceState.getString(this.postalCodeStateKey)
        etAddress.text = savedInstanceState.getString(this.addressStateKey)
        etSheba.text = savedInstanceState.getString(this.shebaStateKey)
        etIssuancePlace.text = savedInstanceState.getString(this.issuanceStateKey)
        etEmail.text = savedInstanceState.getString(this.mailStateKey)
        etPhoneNumber.text = savedInstanceState.getString(this.phoneNumberStateKey)
    }

    /**
     * Stores the current text of each input as a String; an empty input is saved as "" and
     * restored as "".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (outState != null) {
            outState.putString(this.postalCodeStateKey, this.etPostalCode.text.toString())
        }
        if (outState != null) {
            outState.putString(this.addressStateKey, this.etAddress.text.toString())
        }
        if (outState != null) {
            outState.putString(this.shebaStateKey, this.etSheba.text.toString())
        }
        if (outState != null) {
            outState.putString(this.issuanceStateKey, this.etIssuancePlace.text.toString())
        }
        if (outState != null) {
            outState.putString(this.mailStateKey, this.etEmail.text.toString())
        }
        if (outState != null) {
            outState.putString(this.phoneNumberStateKey, this.etPhoneNumber.text.toString())
        }
    }

    /**
     * Implemented by the host activity; it gets the six field values as strings plus the state of
     * both re-upload checkboxes.
     */
    interface SignUpInfoListener {
        fun onInfoSubmitted(sheba: String, issuancePlace: String,
                            email: String, phoneNumber: String,
                            postalCode: String, address: String,
                            nationalCardRetry: Boolean, identifier: Boolean)
    }

    /**
     * Only the confirm button is handled; taps on any other id do nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when(id) {
            R.id.bt_trade_info_confirm -> {
                var isValid = true
                // The checks run in order (sheba, issuance place, email, postal code, phone,
                // address). The first failure focuses that field, sets its error and skips the
                // rest, so only one error shows at a time.
                if (TextUtils.isEmpty(this.etSheba.text)) {
                    this.etSheba.innerInput.requestFocus()
                    etSheba.innerInput.error = getString(R.string.error_empty_input)
                    isValid = false
                } else if (this.etSheba.text.toString().length < 26) {
                    this.etSheba.innerInput.requestFocus()
                    etSheba.innerInput.error = getString(R.string.error_short_input)
                    isValid = false
                } else {
                    val shabaCode = this.etSheba.text.toString()
                    // valid is only set inside the length-26 branch, so a code longer than 26
                    // stays invalid and shows error_invalid_shaba.
                    var valid = false
                    val shabaMod = BigInteger("97")
                    // IBAN check: move the country code to the end, map its letters to digits, expect mod 97 == 1
                    if (shabaCode.length == 26) {
                        // Worked example: for "IR12" followed by 22 digits, the prefix becomes
                        // "18" "27" "12" = "182712". Appending it to the 22-digit tail gives a
                        // 28-digit number, which must leave remainder 1 when divided by 97.
                        val shebaNew = shabaCode.substring(4) + shabaCode.substring(0, 4).replace("I", "18").replace("R", "27")
                        valid = BigInteger(shebaNew).mod(shabaMod).toInt() == 1
                    }
                    if (!valid) {
                        this.etSheba.innerInput.requestFocus()
                        etSheba.innerInput.error = getString(R.string.error_invalid_shaba)
                        isValid = false
                    } else if (TextUtils.isEmpty(this.etIssuancePlace.text)) {
                        this.etIssuancePlace.innerInput.requestFocus()
                        etIssuancePlace.innerInput.error = getString(R.string.error_empty_input)
                        isValid = false
                    } else if (TextUtils.isEmpty(this.etEmail.text)) {
                        this.etEmail.innerInput.requestFocus()
                        etEmail.innerInput.error = getString(R.string.error_empty_input)
                        isValid = false
                    } else if (!Validators.isValidEmail(this.etEmail.text)) {
                        this.etEmail.innerInput.requestFocus()
                        etEmail.innerInput.error = getString(R.string.error_start_by_zero_input)
                        isValid = false
                    } else if (TextUtils.isEmpty(this.etPostalCode.text)) {
                        this.etPostalCode.innerInput.requestFocus()
                        etPostalCode.innerInput.error = getString(R.string.error_empty_input)
                        isValid = false
                    } else if (this.etPostalCode.text.length < 10) {
                        this.etPostalCode.innerInput.requestFocus()
                        etPostalCode.innerInput.error = getString(R.string.error_short_input)
                        isValid = false
                    } else if (TextUtils.isEmpty(this.etPhoneNumber.text)) {
                        this.etPhoneNumber.innerInput.requestFocus()
                        this.etPhoneNumber.innerInput.error = getString(R.string.error_empty_input)
                        isValid = false
                    } else if (!Validators.CHK_PHONE_NUMBER.validate(this.etPhoneNumber.text.toString()).valid) {
                        val res = Validators.CHK_PHONE_NUMBER.validate(this.etPhoneNumber.text.toString())
                        this.etPhoneNumber.innerInput.requestFocus()
                        this.etPhoneNumber.innerInput.error = res.getErrorMessage(activity)
                        isValid = false
                    } else if (TextUtils.isEmpty(this.etAddress.text)) {
                        this.etAddress.innerInput.requestFocus()
                        etAddress.innerInput.error = getString(R.string.error_empty_input)
                        isValid = false
                    }
                }
                // isValid stays true only if no branch above failed.
                if (isValid) {
                    // Moves focus to a placeholder view so no input keeps focus or its cursor
                    // after a successful submit.
                    this.lytFakeFocus.requestFocus()
                    if (listener != null) {
                        // Passes the checked state of each checkbox as it is, together with the
                        // text of all six inputs.
                        listener?.onInfoSubmitted(
                                etSheba.text.toString(),
                                etIssuancePlace.text.toString(),
                                etEmail.text.toString(),
                                etPhoneNumber.text.toString(),
                                etPostalCode.text.toString(),
                                etAddress.text.toString(),
                                chRetryNationalCardUpload.isChecked,
                                chRetryIdentifierUpload.isChecked
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes the listener from the host context; a host that does not implement SignUpInfoListener
     * leaves it null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SignUpInfoListener) {
            listener = context
        }
    }
}
