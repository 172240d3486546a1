/*
 * Offers three ways to export a transaction: picture, text or save. Each choice reports its own
 * result code through sendResult (2, 3 and 4) and then closes the sheet. These codes differ from
 * the options sheet's delete code 1, so the two sheets' results do not collide.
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

class TransactionShareBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.bottom_sheet_transaction_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The labels are looked up inline rather than kept in fields, since they are only needed
        // to attach handlers.
        view.findViewById<TextView>(ViewIds.trans_share_pic_txt).clicks {
            sendResult(2)
            findNavController().navigateUp()
        }

        view.findViewById<TextView>(ViewIds.trans_share_text_txt).clicks {
            sendResult(3)
            findNavController().navigateUp()
        }

        view.findViewById<TextView>(ViewIds.trans_save_txt).clicks {
            sendResult(4)
            findNavController().navigateUp()
        }
    }
}
