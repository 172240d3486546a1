/*
 * Shows certificates in a RecyclerView, each row with its CA name, a date and a colored status
 * badge, and reports taps on a row's detail area to a callback. The adapter keeps its own list.
 * updateCertificates diffs the old and new contents with CertificateDiffCallback, replaces the
 * list, then dispatches only the changed positions. Each view holder looks up its child views once
 * when created and sets text and badge colors on every bind. On a click it reads the certificate
 * from the adapter list at the current position.
 */
package app.dsign.certlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.signing.OrderStatus
import app.resources21.ColorResources
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import app.ui.extensions.getColorRes
import app.ui.extensions.inflateView
import app.ui.extensions.setClickAction
import ir.welvotra.android.albedor.data.entities.Certificate
import java.util.Locale

/**
 * context serves every resource lookup during binding; onClick receives the certificate at the
 * tapped position.
 */
class CertificateAdapter(private val context: Context, private val onClick: (Certificate) -> Unit) :
    RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder>() {

    /**
     * Changed only in updateCertificates; its contents must match what the RecyclerView was last
     * notified about, or positions drift.
     */
    private val certificates: ArrayList<Certificate> = ArrayList()

    override fun getItemCount() = certificates.size

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(certificates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val certificateView = parent.inflateView(LayoutRes.item_certificate_list)
        return CertificateViewHolder(certificateView)
    }

    fun updateCertificates(newCertificates: List<Certificate>) {
        // The diff has to be computed before the clear, because the callback is given this same
        // list rather than a copy; clearing first would make the old list empty.
        val diff =
            DiffUtil.calculateDiff(CertificateDiffCallback(certificates, newCertificates))
        certificates.clear()
        certificates.addAll(newCertificates)
        // Dispatching after the swap means rows rebound by the notifications read the new
        // contents.
        diff.dispatchUpdatesTo(this@CertificateAdapter)
    }

    inner class CertificateViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        private val tvCertificateTitle =
            binding.findViewById<TextView>(ResourceIds.tv_certificate_title)
        private val mbCertificateState =
            binding.findViewById<MaterialButton>(ResourceIds.mb_certificate_status)
        private val tvCertificateIssueDate =
            binding.findViewById<TextView>(ResourceIds.tv_certificate_issue_date)
        private val flViewCertificateDetail =
            binding.findViewById<FrameLayout>(ResourceIds.fl_view_certificate_detail)

        init {
            // The listener is attached once per holder, not per bind, so it can't capture a
            // certificate; the position is looked up on each click instead.
            flViewCertificateDetail.setClickAction(::onDetailClick)
        }

        private fun onDetailClick(view: View) {
            val position = bindingAdapterPosition
            // NO_POSITION appears when the row has been removed or its position is not yet known
            // after an update; the tap is then dropped.
            if (position == RecyclerView.NO_POSITION) return
            val certificate = certificates[position]
            onClick(certificate)
        }

        fun bind(certificate: Certificate) {
            tvCertificateTitle.setText(certificate.caName)
            tvCertificateIssueDate.setText(certificate.expireDate)

            // Lowercasing with Locale.US keeps matching independent of the device locale. A status
            // matches a branch only when it equals a constant's name exactly, e.g. "ISSUED"
            // becomes "issued" and matches only a constant named that way. With no else branch, an
            // unmatched status leaves the badge as the holder last showed it.
            when (certificate.status.lowercase(Locale.US)) {
                OrderStatus.Issued.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_active_bg))
                        text = context.getString(StringIds.digital_signature_certificate_status_active)
                        setTextColor(context.getColorRes(ColorResources.cert_status_active_text))
                    }
                }

                // Unusable, Failed, Revoked and Expired all use the unusable colors and differ
                // only in their label.
                OrderStatus.Unusable.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_unusable_bg))
                        text =
                            context.getString(StringIds.digital_signature_certificate_status_unusable)
                        setTextColor(context.getColorRes(ColorResources.cert_status_unusable_text))
                    }
                }

                OrderStatus.Pending.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_pending_bg))
                        text = context.getString(StringIds.digital_signature_certificate_status_pending)
                        setTextColor(context.getColorRes(ColorResources.cert_status_pending_text))
                    }
                }

                OrderStatus.Incomplete.name -> {
                    mbCertificateState.apply {
                        // Incomplete and Prepayment reuse the pending colors and differ from
                        // Pending only in their label.
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_pending_bg))
                        text =
                            context.getString(StringIds.digital_signature_certificate_status_incomplete)
                        setTextColor(context.getColorRes(ColorResources.cert_status_pending_text))
                    }
                }

                OrderStatus.Prepayment.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_pending_bg))
                        text =
                            context.getString(StringIds.digital_signature_certificate_status_prepayment)
                        setTextColor(context.getColorRes(ColorResources.cert_status_pending_text))
                    }
                }

                OrderStatus.Failed.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_unusable_bg))
                        text = context.getString(StringIds.digital_signature_certificate_status_failed)
                        setTextColor(context.getColorRes(ColorResources.cert_status_unusable_text))
                    }
                }

                OrderStatus.Revoked.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_unusable_bg))
                        text = context.getString(StringIds.digital_signature_certificate_status_revoke)
                        setTextColor(context.getColorRes(ColorResources.cert_status_unusable_text))
                    }
                }

                OrderStatus.Expired.name -> {
                    mbCertificateState.apply {
                        setBackgroundColor(context.getColorRes(ColorResources.cert_status_unusable_bg))
                        text = context.getString(StringIds.digital_signature_certificate_status_expired)
                        setTextColor(context.getColorRes(ColorResources.cert_status_unusable_text))
                    }
                }
            }
        }
    }
}
