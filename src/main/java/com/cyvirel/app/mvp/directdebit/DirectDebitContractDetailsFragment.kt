/*
 * Shows one direct-debit contract: its fields, bank, period, description and transaction history.
 * initViews attaches the activity to the presenter, sets up the transaction list and reads the
 * Contract parcelable from the arguments. Only when that contract is present does
 * showContractDetails request the details load and fill the static views. The presenter then calls
 * back showTopDescription, and either showTransactions or showEmptyTransactions, which switch
 * between the list and an empty frame. On failure it calls showError, which opens a dialog with
 * retry and cancel.
 */
package com.cyvirel.app.mvp.directdebit

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import ir.welvotra.android.appayment.core.model.Bank
import com.cyvirel.app.mvp.directdebit.model.Contract
import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.app.shared.mvp.directdebit.DirectDebitContractDetailsPresenter
import core.app.shared.mvp.directdebit.DirectDebitContractDetailsPresenterImpl
import core.app.shared.mvp.directdebit.DirectDebitContractDetailsView
import core.app.shared.mvp.directdebit.DirectDebitTransactionAdapter
import app.data.network.directdebit.transaction.model.DirectDebitTransaction as DirectDebitTransactionItem
import core.app.shared.util.text.SpannableTextBuilder
import com.dorlerio.aspardproject.app.R.id as ViewIds
import unnamed.ContractDialogButtonListener

class DirectDebitContractDetailsFragment : BaseMVPFragment<DirectDebitContractDetailsPresenter>(), DirectDebitContractDetailsView, View.OnClickListener {

    // Fields
    private var contract: Contract? = null

    private var adapter: DirectDebitTransactionAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_direct_debit_contract_details
    }

    override fun createPresenter(): DirectDebitContractDetailsPresenter {
        return DirectDebitContractDetailsPresenterImpl()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {

        // The presenter gets the activity before any load is requested.
        presenter.attachActivity(activity)

        // Use FontManager to change the fonts
        FontManager.applyFont(this.view?.findViewById<LinearLayout>(ViewIds.rootView))

        adapter = DirectDebitTransactionAdapter()

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        requireView().findViewById<RecyclerView>(ViewIds.rvContractDetails).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.rvContractDetails).adapter = adapter
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        requireView().findViewById<RecyclerView>(ViewIds.rvContractDetails).isNestedScrollingEnabled = false

        contract = arguments?.getParcelable("extra_data_direct_debit_contract_item")

        if (contract != null) {
            showContractDetails()
        }
    }

    fun showContractDetails() {

        // The load is requested before the local views are filled. A null contract id reaches the
        // presenter as the text "null", because toString on a null value gives that.
        presenter.loadDetails(contract?.contractId.toString(), activity)

        // Each field with a non-empty name adds a gray "name: " part and a white "value" part plus
        // a newline, both at normal size. Example: fields (Amount, 500) and (Period, Monthly)
        // build "Amount: 500\nPeriod: Monthly\n". Nameless fields are skipped.
        val fields = SpannableTextBuilder("", ForegroundColorSpan(Color.GRAY))
        contract?.contractFields?.let { contractFields ->
            for (contractField in contractFields) {
                val label = contractField.name
                if (label != null && label.isNotEmpty()) {
                    fields.append(SpannableTextBuilder.Part(label + ": ",
                            ForegroundColorSpan(Color.GRAY),
                            RelativeSizeSpan(1.0f)))
                    fields.append(SpannableTextBuilder.Part(contractField.value + "\n",
                            ForegroundColorSpan(Color.WHITE),
                            RelativeSizeSpan(1.0f)))
                }
            }
        }

        // trim drops the newline left after the last field; with no usable fields the label is
        // empty.
        requireView().findViewById<TextView>(ViewIds.txtContractFields).text = fields.build().trim()

        // The bank is looked up by its id as a Long. When no bank is found, the name and icon
        // views keep their layout defaults.
        if (contract?.bankId != null) {
            val bank = Bank.getById(contract?.bankId!!.toLong())
            if (bank != null) {

                // A bank named "undefined", in any letter case, gets the generic unknown-bank
                // text; other banks get the name from getBankName.
                if (bank.name.uppercase() == "UNDEFINED".uppercase()) {
                    requireView().findViewById<TextView>(ViewIds.txtBankName).text = requireContext().getString(R.string.direct_debit_unknown_bank)
                } else {
                    requireView().findViewById<TextView>(ViewIds.txtBankName).text = bank.getBankName(requireContext())
                }

                // A logo resource of 0 means there is no logo, so the icon is hidden.
                if (bank.getBankLogoResource() != 0) {
                    requireView().findViewById<ImageView>(ViewIds.imgBankIcon).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(ViewIds.imgBankIcon).setImageDrawable(ContextCompat.getDrawable(requireContext(), bank.getBankLogoResource()))
                } else {
                    requireView().findViewById<ImageView>(ViewIds.imgBankIcon).visibility = View.GONE
                }
            }
        }

        // Only a null period hides the label; an empty string is shown as empty text.
        if (contract?.periodTime != null) {
            requireView().findViewById<TextView>(ViewIds.txtContractPeriodTime).text = contract?.periodTime
        } else {
            requireView().findViewById<TextView>(ViewIds.txtContractPeriodTime).visibility = View.GONE
        }

        // The !! runs only after the null check, so a null contract or a null or empty description
        // hides the whole description block.
        if (contract?.description == null || contract?.description?.isEmpty()!!) {
            requireView().findViewById<LinearLayout>(ViewIds.descLay).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.descLay).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtContractDesc).text = contract?.description
        }
    }

    override fun showTopDescription(topDescription: String?) {
        if (topDescription == null || topDescription.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.txtDetailTopDescription).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.txtDetailTopDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.txtDetailTopDescription).text = topDescription
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showTransactions(response: DirectDebitTransactionResponse) {
        // The list is shown and the empty frame hidden even when transactionList is null; in that
        // case the adapter keeps its previous items.
        requireView().findViewById<ViewGroup>(ViewIds.rvContractDetails).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.transactionEmptyView).visibility = View.GONE

        response.transactionList?.let {
            adapter?.let {
                // The cast needs the list to be an ArrayList at runtime; any other list type
                // throws ClassCastException here.
                adapter?.items = response.transactionList as ArrayList<DirectDebitTransactionItem>
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showEmptyTransactions() {
        // The inverse of showTransactions: the empty frame replaces the list.
        requireView().findViewById<ViewGroup>(ViewIds.rvContractDetails).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.transactionEmptyView).visibility = View.VISIBLE
    }

    override fun showError(errorMessage: String) {
        val dialogModel = AnnounceDialog.builder()
        dialogModel.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        dialogModel.body = errorMessage + ""
        dialogModel.cancelable = true
        // The ignore button is enabled and labelled cancel. Confirm (code 0) means retry and
        // ignore (code 1) means cancel, both reporting to this fragment.
        dialogModel.showIgnoreButton().ignoreText = getString(R.string.cancel)
        dialogModel.confirmText = getString(R.string.retry)
        dialogModel.confirmListener = ContractDialogButtonListener(0, this)
        dialogModel.ignoreListener = ContractDialogButtonListener(1, this)

        // The dialog can be dismissed. It is shown through the context rather than through
        // childFragmentManager.
        dialogModel.showFromContext(context, "")
    }

    override fun onClick(v: View?) {

    }

    override fun onEmptyAction() {

    }

    companion object {

        /**
         * JvmStatic lets Java callers use newInstance as a static method on the class.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): DirectDebitContractDetailsFragment {
            val fragment = DirectDebitContractDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
