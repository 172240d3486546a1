/*
 * Shows a bottom sheet offering delete and share for a transaction. Delete reports result code 1
 * through sendResult and then closes the sheet. Share closes this sheet and then opens the share
 * sheet, which reports its own codes. The layout is inflated in onCreateView and the labels are
 * bound in onViewCreated, so the click handlers exist only after the view is created.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import res.LayoutIds
import res.ViewIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.clicks
import extensions.sendResult

class TransactionOptionsBottomSheetFragment : BottomSheetDialogFragment() {

    private var deleteTextView: TextView? = null
    private var shareTextView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.bottom_sheet_transaction_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deleteTextView = view.findViewById(ViewIds.trans_delete_txt)
        shareTextView = view.findViewById(ViewIds.trans_share_txt)

        deleteTextView.clicks {
            sendResult(1)
            findNavController().navigateUp()
        }

        shareTextView.clicks {
            // navigateUp pops this sheet first, so the next action starts from the transactions
            // screen instead of stacking over this sheet.
            findNavController().navigateUp()
            findNavController().navigate(ViewIds.action_transactionsFragment_to_transactionShareBottomSheetFragment)
        }
    }
}
