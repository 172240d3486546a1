/*
 * Shows an agreement text and reports acceptance to the host. newInstance stores the text in the
 * arguments, initViews reads it back into the text view, and a click on the next button goes to
 * the host if it implements LicenceListener.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.cyvirel.app.fragments.ApBaseFragment
import com.dorlerio.aspardproject.app.R

/**
 * Shows the agreement text passed to newInstance. The next button tells the host that
 * the agreement is accepted.
 */
class TradeSignUpLicenceFragment : ApBaseFragment() {
    private lateinit var tvAgreement: TextView

    override fun getLayoutResId(): Int = R.layout.fragment_buy_agreement

    interface LicenceListener {
        fun onAgreementAccepted()
    }

    /**
     * Set only in onAttach, and only when the host context implements LicenceListener. Otherwise
     * it stays null and the next button does nothing.
     */
    var listener: LicenceListener? = null
        private set

    override fun initViews(view: View?, bundle: Bundle?) {
        tvAgreement = view!!.findViewById(R.id.tv_agreement)
        view.findViewById<View>(R.id.bt_next).setOnClickListener { listener?.onAgreementAccepted() }
        // If the key is missing, getString returns null and the text view is left empty.
        tvAgreement.text = arguments?.getString(MESSAGE_KEY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LicenceListener) {
            listener = context
        }
    }

    companion object {
        private const val MESSAGE_KEY = "licecnceMessage"

        fun newInstance(message: String): TradeSignUpLicenceFragment {
            val fragment = TradeSignUpLicenceFragment()
            val bundle = Bundle()
            bundle.putString(MESSAGE_KEY, message)
            fragment.arguments = bundle
            return fragment
        }
    }
}
