package core.payment.app.feature.directdebit

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvirel.app.mvp.directdebit.DirectDebitContractListFragment
import com.cyvirel.app.mvp.directdebit.model.Contract
import com.cyvirel.app.mvp.directdebit.model.ContractStatusType
import com.dorlerio.aspardproject.app.R

/** The change warning's confirm: a confirmed contract is turned on (Active). */
class ChangeContractAction(private val fragment: DirectDebitContractListFragment, private val contract: Contract) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id = contract.contractId ?: return
        fragment.presenter?.updateContractStatus(id.toLong(), ContractStatusType.Active.code)
    }
}

/** The disable dialog's confirm: an active contract is turned off (back to Confirmed). */
class DisableContractAction(private val contractId: Int, private val fragment: DirectDebitContractListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.updateContractStatus(contractId.toLong(), ContractStatusType.Confirmed.code)
    }
}

/** The cancel dialog's confirm: the contract is cancelled and the list comes again with the notice. */
class ConfirmCancelContractAction(private val contractId: Int, private val fragment: DirectDebitContractListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.cancelContract(contractId.toLong())
    }
}

/** The contracts tab's empty view, looked up in the page the first time it is needed. */
class EmptyViewLookup(private val fragment: DirectDebitContractListFragment) : () -> View {
    override fun invoke(): View = fragment.requireView().findViewById(R.id.contractsEmptyView)
}

/** A pull on the contracts tab loads the list again. */
class RefreshListener(private val fragment: DirectDebitContractListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter?.loadContracts(false)
    }
}
