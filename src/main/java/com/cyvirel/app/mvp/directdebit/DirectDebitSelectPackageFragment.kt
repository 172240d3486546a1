/*
 * Shows a direct-debit package choice and hands it to the next step. The presenter passes a
 * DirectDebitSelectPackage to showPackage, which fills the optional top and bottom descriptions
 * and two spinners, one for contract periods and one for minimum limits. Each spinner starts at an
 * index the presenter finds from the package's default id, and its listener receives this
 * fragment. setSelectedPeriod and setSelectedAmount hold the chosen strings, and goToNationalCode
 * forwards them with the presenter's data model. The Next click goes to NextClickObserver through
 * a throttled subscription that initViews creates and onDestroy disposes.
 */
package com.cyvirel.app.mvp.directdebit

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.directdebit.model.DirectDebitSelectPackage
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner
import com.dorlerio.aspardproject.app.R
import shared.app.core.mvp.directdebit.DirectDebitSelectPackageListener
import shared.app.core.mvp.directdebit.DirectDebitSelectPackagePresenter
import shared.app.core.mvp.directdebit.DirectDebitSelectPackageView
import shared.app.core.mvp.directdebit.AmountSpinnerListener
import shared.app.core.mvp.directdebit.NextClickObserver
import shared.app.core.mvp.directdebit.TimeSpinnerListener
import shared.app.core.widget.spinner.SimpleSpinnerAdapter
import com.jakewharton.rxbinding2.view.RxView as ImageHelper
import io.reactivex.disposables.CompositeDisposable as a_2
import java.util.concurrent.TimeUnit

class DirectDebitSelectPackageFragment : BaseMVPFragment<DirectDebitSelectPackagePresenter>(),
    DirectDebitSelectPackageView {

    /**
     * Created in initViews and disposed in onDestroy; it holds the throttled Next-button click
     * subscription.
     */
    private var disposables: a_2? = null
    /**
     * Null until a setter is called; goToNationalCode puts this and selectedAmount into the next
     * fragment's arguments as they stand, so null is passed on as null.
     */
    private var selectedPeriod: String? = null
    private var selectedAmount: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_direct_debit_select_pack

    override fun createPresenter(): DirectDebitSelectPackagePresenter {
        return DirectDebitSelectPackagePresenter()
    }


    fun setSelectedPeriod(selectedPeriod: String?) {
        this.selectedPeriod = selectedPeriod
    }

    fun setSelectedAmount(selectedAmount: String?) {
        this.selectedAmount = selectedAmount
    }

    override fun showPackage(dp: DirectDebitSelectPackage?) {
        // isNullOrEmpty is true when dp is null, so a null package hides both descriptions and
        // skips both spinner blocks.
        if (!dp?.contractPageTopDesc.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.txtTopDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtTopDescription).text =
                    dp?.contractPageTopDesc
        } else {
            requireView().findViewById<TextView>(R.id.txtTopDescription).visibility = View.GONE
        }

        if (!dp?.contractPageBottomDesc.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.txtBottomDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtBottomDescription).text =
                    dp?.contractPageBottomDesc
        } else {
            requireView().findViewById<TextView>(R.id.txtBottomDescription).visibility = View.GONE
        }

        if (dp?.contractPeriods != null) {
            val timeAdapter = SimpleSpinnerAdapter(activity, dp.contractPeriods)
            // The presenter turns the default period id into the position to preselect in the
            // period list.
            val selectedTimeIndex = presenter.findTimeIndex(dp.contractPeriods, dp.defaultPeriodId)
            requireView().findViewById<ApLabelSpinner>(R.id.spinnerTimeContact).setAdapter(timeAdapter)
            requireView().findViewById<ApLabelSpinner>(R.id.spinnerTimeContact)?.let { spinnerTimes ->
                spinnerTimes.getInnerSpinner().setSelection(selectedTimeIndex)
                spinnerTimes.getInnerSpinner()?.onItemSelectedListener = TimeSpinnerListener(selectedTimeIndex, dp, this)
            }
        }

        if (dp?.minimumLimits != null) {
            // Same pattern as the period spinner, with the index looked up from defaultLimitId
            // within minimumLimits.
            val selectedAmountIndex = presenter.findAmountIndex(dp.minimumLimits, dp.defaultLimitId)
            val amountAdapter = SimpleSpinnerAdapter(activity, dp.minimumLimits)
            requireView().findViewById<ApLabelSpinner>(R.id.spinnerAmountContact).setAdapter(amountAdapter)
            requireView().findViewById<ApLabelSpinner>(R.id.spinnerAmountContact)?.let { spinnerAmounts ->
                spinnerAmounts.getInnerSpinner().setSelection(selectedAmountIndex)
                spinnerAmounts.getInnerSpinner()?.onItemSelectedListener = AmountSpinnerListener(selectedAmountIndex, dp, this)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Receives null on a fresh start, so the presenter must handle a missing bundle.
        presenter.onRestore(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only presenter state goes into the bundle; selectedPeriod and selectedAmount are not
        // written here.
        presenter.onSave(outState)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        disposables = a_2()
        // Hides the field's label and caps input at 10 characters.
        requireView().findViewById<ApLabelEditText>(R.id.etCustomAmount).setLabelVisibility(View.GONE)
        requireView().findViewById<ApLabelEditText>(R.id.etCustomAmount).setMaxLength(10)
        // throttleFirst passes the first click and drops any others within 500 ms, so taps at 0,
        // 200 and 600 ms reach NextClickObserver at 0 and 600.
        disposables?.add(ImageHelper.clicks(requireView().findViewById<Button>(R.id.btn_next))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(NextClickObserver(this)))
        // The retry action in showGlobalError makes this same call again.
        presenter.attachContext(requireContext())
    }

    fun goToNationalCode() {
        val goNationalCodeFragment = DirectDebitSelectNationalCodeFragment.newInstance()
        val bundle = Bundle()
        bundle.putParcelable("direct_debit_sync_data_model", presenter.dataModel)
        bundle.putString("direct_debit_selected_amount", selectedAmount)
        bundle.putString("direct_debit_selected_period", selectedPeriod)
        goNationalCodeFragment.arguments = bundle
        val activity = activity
        // The !! throws if the fragment is no longer attached to an activity.
        val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
        // add, unlike replace, keeps this fragment under the new one, and addToBackStack(null)
        // lets Back return to this screen.
        fragmentTransaction.add(R.id.fragmentContainer, goNationalCodeFragment).addToBackStack(null).commit()
    }

    override fun showGlobalError(messageResId: Int) {
        // Confirm repeats presenter.attachContext, and the ignore button closes the whole host
        // activity.
        val announceDialog = AnnounceDialog.newBuilder()
            .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
            .setMessage(getString(messageResId) + "")
            .setCancelable(true)
            .setConfirmText(getString(R.string.retry))
            .showIgnoreButton().setIgnoreText(getString(R.string.return_))
            .setConfirmListener { presenter.attachContext(requireContext()) }
            .setIgnoreListener { activity?.finish() }
        announceDialog.show(fragmentManager, "")
    }

    override fun showAmountError(errorMessage: String) {
        // Sets the error on the inner input and moves focus there, so the message shows at the
        // field.
        requireView().findViewById<ApLabelEditText>(R.id.etCustomAmount).getInnerInput().error = errorMessage
        requireView().findViewById<ApLabelEditText>(R.id.etCustomAmount).getInnerInput().requestFocus()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DirectDebitSelectPackageListener) {
            val listener: DirectDebitSelectPackageListener = context
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is DirectDebitSelectPackageListener) {
            val listener: DirectDebitSelectPackageListener = activity
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal is tied to the fragment's destruction, not to its view's.
        disposables?.dispose()
    }


    companion object {
        @JvmStatic
        fun getInstance(): DirectDebitSelectPackageFragment {
            return DirectDebitSelectPackageFragment()
        }
    }
}
