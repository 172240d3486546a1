/*
 * Shows the trade licence agreement for one user name and sends the Next click onward. newInstance
 * stores the user name in the arguments, and initViews reads it back and gives it to the
 * presenter. Agreement text that arrives through showAgreement is written into tvAgreement. The
 * host Listener captured in onAttach is exposed through getAgreementListener, and errors open a
 * cancelable retry dialog.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.dorlerio.aspardproject.app.R
import d.j.a.n.t.TradeBuyEditLicencePresenter
import d.j.a.n.t.TradeBuyEditLicencePresenterImpl
import d.j.a.n.t.TradeBuyEditLicenceView
import d.j.a.n.t.NextClickListener
import unnamed.TradeSyncRetryListener

class TradeBuyEditLicenceFragment : BaseMVPFragment<TradeBuyEditLicencePresenter>(), TradeBuyEditLicenceView {
    lateinit var tvAgreement: TextView
    /**
     * Stays null unless the host Context implements Listener.
     */
    private var listener: Listener? = null

    override fun createPresenter(): TradeBuyEditLicencePresenterImpl {
        return TradeBuyEditLicencePresenterImpl()
    }

    interface Listener {
        fun onNextClicked()
    }

    fun getAgreementListener(): Listener? {
        return listener
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        tvAgreement = view.findViewById(R.id.tv_agreement)
        view.findViewById<View>(R.id.bt_next).setOnClickListener(NextClickListener(this))
        // arguments!! throws if the fragment was created without a Bundle; a Bundle without the
        // key gives an empty user name.
        presenter!!.setUserName(arguments!!.getString(USER_NAME_BUNDLE_KEY, ""))
    }

    override fun showAgreement(agreementMessage: String) {
        tvAgreement.text = agreementMessage
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_buy_agreement
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    /**
     * Shown on childFragmentManager. Both buttons use TradeSyncRetryListener with this fragment,
     * the ignore one given 0 and the confirm one given 1. A null message falls back to the default
     * sync error text.
     */
    override fun showError(message: String?) {
        val builder = AnnounceDialog.builder()
        builder.cancelable = true
        builder.ignoreListener = TradeSyncRetryListener(0, this)
        builder.confirmText = getString(R.string.retry)
        builder.confirmListener = TradeSyncRetryListener(1, this)
        builder.body = message ?: getString(R.string.trade_sync_error_default_message)
        builder.show(childFragmentManager, "")
    }

    companion object {
        const val USER_NAME_BUNDLE_KEY = "userNameKey"

        /**
         * Use this instead of the constructor so initViews finds the user name under
         * USER_NAME_BUNDLE_KEY.
         */
        @JvmStatic
        fun newInstance(userName: String): TradeBuyEditLicenceFragment {
            val tradeBuyEditLicenceFragment = TradeBuyEditLicenceFragment()
            val args = Bundle()
            args.putString(USER_NAME_BUNDLE_KEY, userName)
            tradeBuyEditLicenceFragment.arguments = args
            return tradeBuyEditLicenceFragment
        }
    }
}
