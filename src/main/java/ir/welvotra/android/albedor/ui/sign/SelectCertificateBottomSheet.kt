/*
 * Shows a bottom sheet that lists the certificates passed in its arguments and reports the one the
 * user picks. onCreate copies the parcelable list into certificates, and onViewCreated hands that
 * same list to a CertificateListAdapter. Tapping a row stores the choice and enables the verify
 * button. Pressing verify sends the stored certificate to the listener and dismisses the sheet.
 * onDismiss then drops the listener, so setListener has to be called again each time the sheet is
 * shown.
 */
package ir.welvotra.android.albedor.ui.sign

import app.feature.gamma.CertificateListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources14.BottomSheetDialog2
import app.ui.extensions.setClickAction
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.albedor.data.entities.Certificate
import app.resources21.LayoutRes
import app.resources21.ResourceIds

class SelectCertificateBottomSheet : BottomSheetDialog2() {
    private var recyclerView: RecyclerView? = null
    private var verifyButton: APStickyBottomButton? = null
    private var selectedCertificate: Certificate? = null
    /**
     * Filled once in onCreate, and the adapter receives this same list instance.
     */
    private val certificates = ArrayList<Certificate>()
    private var listener: CertificateSelectionListener? = null

    fun setListener(listener: CertificateSelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: requireArguments()
        // If the argument holds no list, certificates stays empty and the sheet shows no rows.
        BundleCompat.getParcelableArrayList<Certificate>(
            bundle,
            "arg_certificate_list",
            Certificate::class.java
        )?.let { list ->
            certificates.addAll(list)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.select_certificate_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the listener here means no callback can reach the caller after the sheet has
        // closed.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ResourceIds.sign_document_recycler_bottom_sheet)
        verifyButton = view.findViewById(ResourceIds.btn_sign_document_bottom_sheet_verify)
        // The button starts disabled so verify cannot be pressed before a row is picked.
        verifyButton?.isEnabled = false

        verifyButton.setClickAction {
            selectedCertificate?.let { cert ->
                listener?.onCertificateChosen(cert)
            }
            // The sheet is dismissed whether or not a certificate was stored.
            dismiss()
        }

        recyclerView?.adapter = CertificateListAdapter(certificates) { certificate ->
            selectedCertificate = certificate
            verifyButton?.isEnabled = true
        }
    }

    interface CertificateSelectionListener {
        fun onCertificateChosen(certificate: Certificate)
    }

    companion object
}
