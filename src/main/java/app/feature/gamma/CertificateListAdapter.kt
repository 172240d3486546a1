/*
 * Shows certificates as single-choice radio rows in a RecyclerView. Each certificate is wrapped in
 * a CertificateItem whose isChecked flag sets the radio button. selectedPosition remembers the
 * checked row, so a tap can uncheck that row, check the tapped one, redraw both and pass the
 * certificate to onClick.
 */
package app.feature.gamma

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.welvotra.android.albedor.data.entities.Certificate
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.ui.extensions.inflateView
import app.ui.extensions.setSafeClickListener

class CertificateListAdapter(
    certificates: List<Certificate>,
    private val onClick: (Certificate)->Unit
) : RecyclerView.Adapter<CertificateListAdapter.CertificateViewHolder>() {

    private val items = arrayListOf<CertificateItem>()

    /**
     * Starts at NO_POSITION, so the first tap has no earlier row to clear.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    init {
        certificates.forEach {
            val item = CertificateItem(certificate = it)
            items.add(item)
        }
    }

    /**
     * isChecked is a var so the click handler can change it in place before notifyItemChanged
     * redraws the row.
     */
    data class CertificateItem(var isChecked:Boolean =false,val certificate: Certificate)

    inner class CertificateViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val titleView: TextView = itemView.findViewById(ResourceIds.tv_sign_document_Certificate_title)
        val radioButton: RadioButton = itemView.findViewById(ResourceIds.digital_signature_sign_document_radio_button)

        fun bind(certificate: CertificateItem){
            titleView.text = certificate.certificate.caName
            // Set on every bind so a recycled holder does not keep the previous row's radio state.
            radioButton.isChecked = certificate.isChecked

            itemView.setSafeClickListener {
                // Read at click time because the holder may be bound to another row after bind
                // ran; NO_POSITION means the holder has no current adapter position, so the tap is
                // ignored.
                val currentPosition = bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setSafeClickListener

                // Example: with selectedPosition 2, a tap on row 5 unchecks and redraws row 2,
                // makes row 5 selected, checked and redrawn, then passes its certificate to
                // onClick.
                if (currentPosition != selectedPosition || !certificate.isChecked){
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        items[selectedPosition].isChecked = false
                        notifyItemChanged(selectedPosition)
                    }
                    // Update selected position
                    selectedPosition = currentPosition

                    // Mark new item as checked
                    val selectedItem = items[currentPosition]
                    selectedItem.isChecked = true
                    notifyItemChanged(currentPosition)

                    // Trigger callback
                    onClick(selectedItem.certificate)
                }else {
                    // Click on already selected item: just trigger callback
                    onClick(certificate.certificate)
                }


            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        return CertificateViewHolder(parent.inflateView(LayoutRes.item_sign_document_bottom_sheet_certificate))
    }

    override fun getItemCount(): Int {
       return items.size
    }


    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
