package feature.android.security.lock.applock

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet shown while the lock screen listens for a fingerprint; its error line shows a failed
 * touch, and its host hears when it goes away.
 */
class FingerprintBottomSheet : BottomSheetDialogFragment() {

    interface FingerprintSheetListener {
        fun onFingerprintSheetDismissed()
    }

    private var listener: FingerprintSheetListener? = null

    fun setListener(listener: FingerprintSheetListener?) {
        this.listener = listener
    }

    fun errorView(): TextView? = view?.findViewById(R.id.tv_fingerprint_error)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sp_lock_fingerprint_bottom_sheet, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onFingerprintSheetDismissed()
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }
}
