/*
 * Second-level sheet opened from the options sheet. Each of its three entries reports its own code
 * through FragmentResultUtils and then closes the sheet: 2 for picture sharing, 3 for text sharing
 * and 4 for saving. These codes sit beside code 1, which the options sheet's delete entry uses.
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

/**
 * Share Option
 */
class TransactionShareBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.bottom_sheet_transaction_share,
            container,
            false
        )
    }

    /**
     * Views are looked up inline and not kept in fields, since each is used only to attach its
     * click handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setOnClickListener(view.findViewById<TextView>(R.id.trans_share_pic_txt)) {
            FragmentResultUtils.sendResult(this, 2)
            findNavController().popBackStack()
        }

        ViewUtils.setOnClickListener(view.findViewById<TextView>(R.id.trans_share_text_txt)) {
            FragmentResultUtils.sendResult(this, 3)
            findNavController().popBackStack()
        }

        ViewUtils.setOnClickListener(view.findViewById<TextView>(R.id.trans_save_txt)) {
            FragmentResultUtils.sendResult(this, 4)
            findNavController().popBackStack()
        }
    }
}
