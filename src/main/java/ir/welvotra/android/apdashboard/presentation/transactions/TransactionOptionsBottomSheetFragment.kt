/*
 * Bottom sheet that offers delete and share for a transaction. Delete reports result code 1 to the
 * caller through FragmentResultUtils and closes the sheet. Share closes this sheet and opens the
 * share sheet instead, and reports no result itself.
 */
package ir.welvotra.android.apdashboard.presentation.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import o00.FragmentResultUtils
import o00.ViewUtils
import com.dorlerio.aspardproject.app.R

class TransactionOptionsBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var shareTxt: TextView
    private lateinit var deleteTxt: TextView

    /**
     * Only inflates the layout. The text views are bound in onViewCreated, so the lateinit fields
     * must not be read before that.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(
            R.layout.bottom_sheet_transaction_options,
            container,
            false
        )

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deleteTxt = view.findViewById(R.id.trans_delete_txt)
        shareTxt = view.findViewById(R.id.trans_share_txt)

        ViewUtils.setOnClickListener(deleteTxt) {
            FragmentResultUtils.sendResult(this, 1)
            findNavController().popBackStack()
        }

        ViewUtils.setOnClickListener(shareTxt) {
            // Popping first makes the transactions screen the current destination, which is where
            // the navigate action is defined.
            findNavController().popBackStack()
            findNavController().navigate(R.id.action_transactionsFragment_to_transactionShareBottomSheetFragment)
        }
    }
}
