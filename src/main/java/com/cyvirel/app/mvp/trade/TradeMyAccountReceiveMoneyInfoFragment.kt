/*
 * Shows the details for receiving money on one selected date, with a phone field, a description
 * field and, when there is more than one account, a list of accounts. Both the account list and
 * the date come from the arguments that newInstance writes, and initViews requires both to be
 * present. The contacts icon and the confirm button share ReceiveMoneyClickListener, told apart by
 * index 0 and 1. A phone number returned to onActivityResult fills the phone field. isPhoneValid
 * can then check it.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.cyvirel.app.fragments.ApBaseFragment
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyAccountNumberModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R

import modules.app.core.util.FontManager
import core.common.app.mvp.trade.AccountAdapter
import core.common.app.mvp.trade.PhoneValidator
import core.common.app.util.EmptyViewInitializer
import core.common.app.validation.Validators

import shared.ext.text.format.util.formatPrice
import unnamed.ReceiveMoneyClickListener

import java.util.Locale

class TradeMyAccountReceiveMoneyInfoFragment : ApBaseFragment() {

    private lateinit var tvReceiveMoneyInfo: TextView
    lateinit var etPhoneNumber: ApLabelEditText
    lateinit var etDesc: ApLabelEditText
    private lateinit var recyclerView: RecyclerView
    var accountList: ArrayList<TradeAccountReceiveMoneyAccountNumberModel>? = null
    private var listener: AccountSelectionListener? = null
    private var accountsAdapter: AccountAdapter? = null
    /**
     * Request code that onActivityResult matches to know the result belongs to this fragment.
     */
    private val CONTACT_REQ_CODE = 1004

    override fun getLayoutResId(): Int {
        return R.layout.fragment_trade_my_account_receive_money_info
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CONTACT_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val receivedIntent = data?.extras!!
                // The contact number is read from the "MOBILE_NUMBER" extra and replaces whatever
                // is in the phone field.
                var contactNumber = receivedIntent.getString("MOBILE_NUMBER")
                etPhoneNumber.setText(contactNumber)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement AccountSelectionListener leaves the
        // listener null instead of failing.
        listener = context as? AccountSelectionListener
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        tvReceiveMoneyInfo = view.findViewById(R.id.tv_receive_money_info)
        etPhoneNumber = view.findViewById(R.id.edt_trade_receive_money_phone_no)
        etDesc = view.findViewById(R.id.et_trade_my_account_receive_money_description)
        recyclerView = view.findViewById(R.id.rv_trade_my_account_receive_money)

        view.findViewById<View>(R.id.iv_trade_receive_money_contacts_icon).setOnClickListener(ReceiveMoneyClickListener(0, this))
        view.findViewById<View>(R.id.bt_trade_my_account_receive_money_confirm).setOnClickListener(ReceiveMoneyClickListener(1, this))

        FontManager.applyFont(view.findViewById(R.id.lyt_root_view))

        accountList = requireArguments().getParcelableArrayList( RECEIVE_MONEY_ACCOUNT_KEY )
        // Both arguments are asserted non-null here, so creating the fragment without newInstance
        // fails at this point.
        val accounts = accountList!!
        val date: TradeAccountReceiveMoneyDateModel = requireArguments().getParcelable( SELECTED_DATE_BUNDLE_KEY )!!

        val maybeNumber = EmptyViewInitializer.create("mo")

        etPhoneNumber.setText(maybeNumber)

        // With one account there is nothing to choose, so the list is hidden and the header names
        // that account's description along with the price and date. With more, the header shows
        // only the price and date and the adapter lists every account.
        if (accounts.size == 1) {
            recyclerView.visibility = View.GONE
            tvReceiveMoneyInfo.text = String.format(Locale.US, requireContext().getString(R.string.lbl_trade_receive_money_info_header_3param),
                    date.value.formatPrice(), date.date, accounts[0].desc)
        } else {
            tvReceiveMoneyInfo.text = String.format(Locale.US, requireContext().getString(R.string.lbl_trade_receive_money_info_header_2param),
                    date.value.formatPrice(), date.date)

            accountsAdapter = AccountAdapter( activity , accounts)
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = (LinearLayoutManager(activity))
            recyclerView.adapter = accountsAdapter

        }

    }

    /**
     * An empty field counts as valid, so the phone number is optional. Otherwise the PHONE
     * validator result is chained with a PhoneValidator on this fragment, and the chain's result
     * is returned.
     */
    fun isPhoneValid(): Boolean {
        if (etPhoneNumber.text.length != 0) {
            val chain = Validators.create()
            chain.add(Validators.PHONE.validate( etPhoneNumber.text.toString() ),
                    PhoneValidator(this))
            return chain.isValid
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface AccountSelectionListener {
        /**
         * The description and possible cell number are passed as plain strings along with the
         * chosen account.
         */
        fun onAccountSelected(account: TradeAccountReceiveMoneyAccountNumberModel, description: String, maybeCellNumber: String)
    }

    companion object {
        private val RECEIVE_MONEY_ACCOUNT_KEY = "selectedAcc"
        private val SELECTED_DATE_BUNDLE_KEY = "selectedDate"

        /**
         * The accounts are copied into an ArrayList because Bundle stores parcelable lists only in
         * that type.
         */
        fun newInstance(accountList: List<TradeAccountReceiveMoneyAccountNumberModel>, selectedDate: TradeAccountReceiveMoneyDateModel): TradeMyAccountReceiveMoneyInfoFragment {
            val args = Bundle()
            ArrayList<TradeAccountReceiveMoneyAccountNumberModel>().also{
                accountList.toCollection(it)
            }.let{
                args.putParcelableArrayList(RECEIVE_MONEY_ACCOUNT_KEY, it)
            }
            args.putParcelable(SELECTED_DATE_BUNDLE_KEY, selectedDate)
            val fragment = TradeMyAccountReceiveMoneyInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
