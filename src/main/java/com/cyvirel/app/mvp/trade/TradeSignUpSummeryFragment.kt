/*
 * Builds a read-only confirmation screen from seven nullable strings. newInstance packs them into
 * the arguments bundle, and initViews unpacks them into fields, looks up three text views and
 * fills each from a format string resource. The confirm button then reports to a host that
 * implements SummeryListener. The fields are assigned only in initViews, so they hold null until
 * it has run.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.cyvirel.app.fragments.ApBaseFragment
import com.dorlerio.aspardproject.app.R

import modules.app.core.util.FontManager

import java.util.Locale

/**
 * A read-only summary of the sign-up data, filled from the arguments given to newInstance. The
 * confirm button tells the host that the data is confirmed.
 */
class TradeSignUpSummeryFragment : ApBaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_trade_sign_up_summery

    private lateinit var tvResidenceInfo: TextView

    private lateinit var tvOtherInfo: TextView

    private lateinit var tvPersonalInfo: TextView

    interface SummeryListener {
        fun onConfirm()
    }

    private var fullName: String? = null

    private var sheba: String? = null

    private var issuance: String? = null

    private var email: String? = null

    private var phone: String? = null

    private var postalCode: String? = null

    private var address: String? = null

    /**
     * Stays null when the host does not implement SummeryListener, and confirm clicks are then
     * ignored.
     */
    private var listener: SummeryListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SummeryListener) {
            listener = context
        }
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        fullName = arguments?.getString(FULL_NAME_KEY)
        sheba = arguments?.getString(SHEBA_KEY)
        issuance = arguments?.getString(ISSUANCE_KEY)
        email = arguments?.getString(EMAIL_KEY)
        phone = arguments?.getString(PHONE_KEY)
        postalCode = arguments?.getString(POSTAL_CODE_KEY)
        address = arguments?.getString(ADDRESS_KEY)
        // Throws if the base class passes a null view.
        tvResidenceInfo = view!!.findViewById(R.id.tv_trade_summery_residence_location)
        tvOtherInfo = view.findViewById(R.id.tv_trade_summery_other_info)
        tvPersonalInfo = view.findViewById(R.id.tv_trade_summery_personal_info)
        view.findViewById<View>(R.id.btn_trade_summery_confirm).setOnClickListener { listener?.onConfirm() }

        // Applies the custom font to the whole parent layout before the texts are filled.
        FontManager.applyFont(view.findViewById<View>(R.id.lyt_trade_parent))

        // Locale.US fixes how the format renders numbers, whatever the device locale. The
        // arguments must follow the placeholder order of the resource string. A null value given
        // to a %s placeholder prints as the word null.
        tvResidenceInfo.text = String.format(Locale.US, getString(R.string.desc_trade_resident_info),
                phone, postalCode, address)

        // fullName is shown here and again in the personal info block.
        tvOtherInfo.text = String.format(Locale.US, getString(R.string.desc_trade_other_info),
                sheba, fullName, email)

        tvPersonalInfo.text = String.format(Locale.US, getString(R.string.desc_trade_personal_info),
                fullName, issuance)
    }

    companion object {
        private const val FULL_NAME_KEY = "fullNameKey"

        private const val SHEBA_KEY = "shebaKey"

        private const val ISSUANCE_KEY = "issuanceKey"

        private const val EMAIL_KEY = "emailKey"

        private const val PHONE_KEY = "phoneKey"

        private const val POSTAL_CODE_KEY = "postalCodeKey"

        private const val ADDRESS_KEY = "addressKey"

        /**
         * Any argument may be null. putString stores the null, and initViews reads it back as
         * null.
         */
        fun newInstance(
            fullName: String?, sheba: String?, issuance: String?, email: String?, phone: String?, postalCode: String?,
            address: String?): TradeSignUpSummeryFragment {
            val fragment = TradeSignUpSummeryFragment()
            val bundle = Bundle()
            bundle.putString(FULL_NAME_KEY, fullName)
            bundle.putString(SHEBA_KEY, sheba)
            bundle.putString(ISSUANCE_KEY, issuance)
            bundle.putString(EMAIL_KEY, email)
            bundle.putString(PHONE_KEY, phone)
            bundle.putString(POSTAL_CODE_KEY, postalCode)
            bundle.putString(ADDRESS_KEY, address)
            fragment.arguments = bundle
            return fragment
        }
    }
}
