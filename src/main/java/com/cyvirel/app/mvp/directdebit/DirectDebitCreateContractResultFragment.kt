/*
 * Shows the outcome of creating a direct debit contract and lets the user act on it. initViews
 * gives the presenter the activity, the service factory and the contract id taken from the
 * arguments, then asks it to inquire. The presenter answers through showResult, which picks the
 * icon, status text and button label from the status code and fills in the bank, title and detail.
 * onClick reads the status held by the presenter at click time and either inquires again or calls
 * into the host DirectDebitSelectPackageActivity. setContentHidden lets the presenter hide the
 * content block without changing the layout.
 */
package com.cyvirel.app.mvp.directdebit

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import ir.welvotra.android.appayment.core.model.Bank
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractInquiryResponse
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.payment.app.feature.directdebit.CreateContractResultPresenter
import core.payment.app.feature.directdebit.CreateContractResultPresenterImpl
import core.payment.app.feature.directdebit.CreateContractResultView
import com.cyvirel.app.mvp.directdebit.model.ContractStatusType as ContractStatus
import shared.app.core.ui.click.ButtonClickHandler
import com.dorlerio.aspardproject.app.R.id as ViewIds

class DirectDebitCreateContractResultFragment : BaseMVPFragment<CreateContractResultPresenter>(), CreateContractResultView, View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.fragment_direct_debit_create_contract_result


    override fun setContentHidden(hidden: Boolean) {
        if (hidden) {
            // INVISIBLE keeps the block's space in the layout, so showing it again does not shift
            // the screen.
            view!!.findViewById<LinearLayout>(ViewIds.llContent).visibility = View.INVISIBLE
        } else {
            view!!.findViewById<LinearLayout>(ViewIds.llContent).visibility = View.VISIBLE
        }
    }

    override fun onFinish() {
        activity?.finish()
    }

    /**
     * Empty hook, called in initViews after fonts are applied and before the button is wired.
     */
    fun onInitialize() {

    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {

        if (view != null) {
            FontManager.applyFont(view.findViewById<LinearLayout>(ViewIds.rootView))
            onInitialize()
            view.findViewById<Button>(ViewIds.btnAction).setOnClickListener(ButtonClickHandler.wrap(this))

        }

        // Requires createPresenter to return CreateContractResultPresenterImpl, or the cast
        // throws.
        val presenterImpl = presenter as CreateContractResultPresenterImpl

        presenterImpl.activity = activity
        // The data source comes from the application component and is set before any inquiry
        // below.
        presenterImpl.dataSource = App.component().getServiceFactory()

        // With no arguments, or no "direct_debit_contract_id" string in them, no inquiry starts
        // and the screen keeps its layout defaults. Callers must put the id under this key in the
        // bundle given to newInstance.
        val args = arguments
        if (args != null) {
            val pIndirectDebitContractId = args.getString("direct_debit_contract_id")
            if (pIndirectDebitContractId != null) {
                (presenter as CreateContractResultPresenterImpl).contractId = pIndirectDebitContractId
                presenter!!.inquireContract()
            }
        }
    }

    fun showDescription(pIndirectDebitDescription: String?) {
        // Null or empty text hides the view, so no blank line is left.
        if (pIndirectDebitDescription != null && pIndirectDebitDescription.length > 0) {
            view!!.findViewById<TextView>(ViewIds.tvDescription).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvDescription).text = pIndirectDebitDescription
        } else {
            view!!.findViewById<TextView>(ViewIds.tvDescription).visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btnAction -> {
                    // The status comes from the presenter, not from the last response shown. A
                    // status matching none of the branches, including null, makes the click do
                    // nothing. The last two branches throw if the host is not
                    // DirectDebitSelectPackageActivity.
                    val status = (presenter as CreateContractResultPresenterImpl).status
                    when (status) {
                        ContractStatus.InProgress.code -> presenter!!.inquireContract()
                        ContractStatus.Confirmed.code, ContractStatus.Active.code -> (activity as DirectDebitSelectPackageActivity).finishAndNavigate()
                        ContractStatus.Failed.code, ContractStatus.Canceled.code, ContractStatus.Expired.code -> (activity as DirectDebitSelectPackageActivity).resetToPackageSelection()
                    }
                }
            }
        }
    }

    override fun createPresenter(): CreateContractResultPresenter {
        return CreateContractResultPresenterImpl()
    }

    override fun showDialog(dialog: AnnounceDialog) {
        dialog.show(childFragmentManager, "")
    }

    @SuppressLint("SetTextI18n")
    override fun showResult(data: DirectDebitCreateContractInquiryResponse) {
        val status = data.contractStatus
        // A null status skips the whole update, including bank, title and detail. A non-null
        // status outside the listed codes keeps the previous icon, status text and button label
        // but still updates the rest.
        if (status != null) {
            showDescription(data.pageDescription)
            if (status == ContractStatus.InProgress.code) {
                view!!.findViewById<ImageView>(ViewIds.imgResultStatus).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.direct_debit_result_unknown))
                view!!.findViewById<TextView>(ViewIds.tvResultStatus).text = getString(R.string.direct_debit_result_status_unknown)
                view!!.findViewById<Button>(ViewIds.btnAction).text = getString(R.string.direct_debit_result_btn_inquiry)
            } else if (status == ContractStatus.Confirmed.code || status == ContractStatus.Active.code) {
                view!!.findViewById<ImageView>(ViewIds.imgResultStatus).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.direct_debit_result_success))
                view!!.findViewById<TextView>(ViewIds.tvResultStatus).text = getString(R.string.direct_debit_result_status_done)
                view!!.findViewById<Button>(ViewIds.btnAction).text = getString(R.string.direct_debit_result_btn_go_to_contract_list)

            } else if (status == ContractStatus.Failed.code || status == ContractStatus.Canceled.code || status == ContractStatus.Expired.code) {
                view!!.findViewById<ImageView>(ViewIds.imgResultStatus).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.direct_debit_result_failed))
                view!!.findViewById<TextView>(ViewIds.tvResultStatus).text = getString(R.string.direct_debit_result_status_failed)
                view!!.findViewById<Button>(ViewIds.btnAction).text = getString(R.string.direct_debit_result_btn_try_again)
            }
            val bankId = data.bankId
            if (bankId != null) {
                // An id with no matching Bank leaves the bank name and logo unchanged.
                val oBank = Bank.getById(bankId.toLong())
                if (oBank != null) {
                    // Both sides are uppercased, so a bank named "Undefined" in any letter case
                    // gets the unknown-bank label.
                    if (oBank.name.uppercase() == "UNDEFINED".uppercase()) {
                        view!!.findViewById<TextView>(ViewIds.tvBankName).text = requireContext().getString(R.string.direct_debit_bank_name) + ": " + requireContext().getString(R.string.direct_debit_unknown_bank)
                    } else {
                        view!!.findViewById<TextView>(ViewIds.tvBankName).text = requireContext().getString(R.string.direct_debit_bank_name) + ": " + oBank.getBankName(requireContext())
                    }
                    // Zero is not a valid resource id, so it means the bank has no logo and the
                    // image is hidden.
                    if (oBank.bankLogoResource != 0) {
                        view!!.findViewById<ImageView>(ViewIds.imgBank).visibility = View.VISIBLE
                        view!!.findViewById<ImageView>(ViewIds.imgBank).setImageDrawable(ContextCompat.getDrawable(requireContext(), oBank.bankLogoResource))
                    } else {
                        view!!.findViewById<ImageView>(ViewIds.imgBank).visibility = View.GONE
                    }
                }
            }
            if (data.title.isNullOrEmpty()) {
                view!!.findViewById<TextView>(ViewIds.tvTitle).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(ViewIds.tvTitle).visibility = View.VISIBLE
                view!!.findViewById<TextView>(ViewIds.tvTitle).text = data.title
            }
            if (data.detail.isNullOrEmpty()) {
                view!!.findViewById<TextView>(ViewIds.tvDetail).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(ViewIds.tvDetail).visibility = View.VISIBLE
                view!!.findViewById<TextView>(ViewIds.tvDetail).text = data.detail
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Callable from Java as a static method. A null bundle gives a fragment that never starts
         * an inquiry.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): DirectDebitCreateContractResultFragment {

            val inCreateContractResultFragment = DirectDebitCreateContractResultFragment()
            inCreateContractResultFragment.arguments = args
            return inCreateContractResultFragment
        }
    }
}
