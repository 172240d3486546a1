/*
 * Shows one certificate's details and lets the user re-run an inquiry for it. When the arguments
 * mark the screen as stand-alone, it asks the view model to load the certificate by id. Otherwise
 * it hands over a Certificate passed in the arguments. From then on the view model's observed
 * values drive the screen: the loading flag toggles the progress layout, each certificate fills
 * the form, and error events open a retry/close dialog. Saved-text events set the description, and
 * the verified flag shows or hides the inquiry button. Back navigation also branches on the
 * stand-alone flag, either restarting the digital signature activity or popping the navigation
 * back stack.
 */
package ir.welvotra.android.albedor.ui.certificate_detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.certificate.CertificateInquiryViewModel
import app.dialog2.MessageDialog
import app.ui.extensions.ThemeUtils
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.albedor.DigitalSignatureActivity
import ir.welvotra.android.albedor.data.entities.Certificate
import ir.welvotra.android.albedor.data.model.SignRequest
import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.EventObserver
import app.signing.OrderStatus
import app.resources21.ColorResources
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import support.BaseSupportActivity
import java.util.Locale

/**
 * The layout id and two boolean flags go to the base class as given; how the base uses the flags
 * is not decided here.
 */
class CertificateDetailFragment :
    CertificateDetailFragmentBase(LayoutRes.fragment_certificate_detail, true, false) {

    /**
     * Created with viewModels(), so the instance is scoped to this fragment and shared by the
     * stand-alone and embedded paths alike.
     */
    private val viewModel: CertificateInquiryViewModel by viewModels()

    /**
     * These views are nullable and filled in bindViews, and every write goes through a safe call,
     * so a view missing from the layout is skipped rather than crashing.
     */
    private var issueDateText: EditText? = null
    private var expireDateText: EditText? = null
    private var levelText: EditText? = null
    private var nameText: EditText? = null
    private var lastNameText: EditText? = null
    private var birthDateText: EditText? = null
    private var nationalCodeText: EditText? = null
    private var descriptionText: TextView? = null
    /**
     * Unlike the other views this is lateinit, so bindViews must run before onFirstShown or
     * applyInquiryEnabled touch it, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var inquiryButton: APStickyBottomButton
    private var statusText: EditText? = null
    private var statusTV: TextView? = null
    private var descriptionCertTV: TextView? = null
    private var descriptionCertET: EditText? = null
    private var lytProgress: View? = null
    private var cardCertificateRoot: View? = null
    private var caTV: TextView? = null

    companion object {}

    override fun bindViews(view: View) {
        cardCertificateRoot = view.findViewById(ResourceIds.card_cert_detail_cert_root)

        caTV = view.findViewById(ResourceIds.tv_cert_detail_cert_issuer_title)
        issueDateText = view.findViewById(ResourceIds.et_cert_detail_issue_date)
        expireDateText = view.findViewById(ResourceIds.et_cert_detail_expire_date)
        levelText = view.findViewById(ResourceIds.et_cert_detail_level)
        nameText = view.findViewById(ResourceIds.et_cert_detail_name)
        lastNameText = view.findViewById(ResourceIds.et_cert_detail_last_name)
        birthDateText = view.findViewById(ResourceIds.et_cert_detail_birthdate)
        nationalCodeText = view.findViewById(ResourceIds.et_cert_detail_national_code)
        lytProgress = view.findViewById(ResourceIds.lyt_progress)
        descriptionText = view.findViewById(ResourceIds.tv_dsign_certificate_detail_desc)
        inquiryButton = view.findViewById(ResourceIds.btn_view_detail_certificate_detail)
        statusText = view.findViewById(ResourceIds.et_cert_detail_cert_status)
        statusTV = view.findViewById(ResourceIds.tv_cert_detail_cert_status)
        descriptionCertTV = view.findViewById(ResourceIds.tv_cert_detail_certificate_descrption)
        descriptionCertET = view.findViewById(ResourceIds.et_cert_detail_certificate_descrption)

        setupApToolbar(
            view,
            ResourceIds.certificate_detail_toolbar,
            StringIds.digital_signature_view_details_title,
            activity as? BaseSupportActivity,
            onClick = { onBackClicked() },
        )
    }

    override fun onFirstShown() {
        val certificate = getCertificateArg()
        // The id of a passed certificate wins over the "certificate_id" argument. For example, a
        // certificate with id 7 gives 7, and no certificate with certificate_id 12 gives 12. The
        // value is captured once when the click action is set.
        val certId = certificate?.id ?: getCertificateId()
        inquiryButton.setClickAction {
            onInquiryClicked(certId)
        }
    }

    override fun onLayoutComplete() {
        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // not duplicated when it is recreated.
        viewModel.loading.observe(viewLifecycleOwner) {
            it?.apply(::applyLoading)
        }

        viewModel.certificate.observe(viewLifecycleOwner) { certificate ->
            certificate ?: return@observe
            bindCertificate(certificate)
        }

        viewModel.error.observe(viewLifecycleOwner, EventObserver(::onErrorChanged))

        viewModel.savedText.observe(viewLifecycleOwner, EventObserver(::onDescriptionChanged))

        viewModel.verified.observe(viewLifecycleOwner) {
            it?.apply(::applyInquiryEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is registered on the fragment's own lifecycle, not the view lifecycle, so
        // it receives lifecycle callbacks as a LifecycleObserver.
        lifecycle.addObserver(viewModel)

        // In stand-alone mode only an id is known, so a load is requested. Otherwise the
        // certificate from the arguments is shown directly, even when it is null.
        if (isStandAlone()) {
            viewModel.loadCertificate(getCertificateId())
        } else {
            viewModel.showCertificate(getCertificateArg())
        }
    }

    private fun getCertificateArg(): Certificate? =
        arguments?.let { BundleCompat.getParcelable(it, "certificate", Certificate::class.java) }

    /**
     * With arguments present but no key, this returns Int.MIN_VALUE. With no arguments at all it
     * returns null. Either value is passed on to loadCertificate unchanged.
     */
    private fun getCertificateId(): Int? = arguments?.getInt("certificate_id", Int.MIN_VALUE)

    private fun getSignRequest(): SignRequest? =
        arguments?.let { BundleCompat.getParcelable(it, "sign_request", SignRequest::class.java) }

    /**
     * Missing arguments or a missing key both yield false, so the embedded path is the default.
     */
    private fun isStandAlone(): Boolean =
        arguments?.getBoolean("key_certificate_detail_stand_alone", false) ?: false

    override fun shouldFinishOnBack(): Boolean {
        if (isStandAlone()) {
            // Opened outside the signing flow: return to the digital signature screen instead
            val intent = Intent(requireContext(), DigitalSignatureActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP lets an existing DigitalSignatureActivity in the task be
            // reused, with the activities above it cleared, instead of a new copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val signModelArg = getSignRequest()
            // The sign request is forwarded only when one was passed, so the restarted activity
            // gets no "sign_request" extra otherwise.
            if (signModelArg != null) {
                intent.putExtra("sign_request", signModelArg)
            }
            activity?.startActivity(intent)
        } else {
            findNavController().popBackStack()
        }
        // Both branches have already navigated, so true is returned either way.
        return true
    }

    private fun onInquiryClicked(certId: Int?) {
        viewModel.loadCertificate(certId)
    }

    private fun applyLoading(loading: Boolean?) {
        // A null loading value leaves the progress layout as it was.
        loading ?: return
        lytProgress.setVisibleOrGone(loading)
    }

    private fun onErrorChanged(error: ErrorState) {
        // Only an ErrorMessage supplies its own text. Any other error state falls back to the
        // generic error string, which is also used as the title.
        val errorMsg = if (error is ErrorMessage) error.msg else getString(StringIds.ap_general_error)
        val dialog = MessageDialog.build(
            type = 2,
            title = getString(StringIds.ap_general_error),
            message = errorMsg,
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_close),
        )
        // Retry reloads the certificate through onRetryClicked. Close sends a back press through
        // the hosting activity's dispatcher.
        dialog.setAction1Callback { onRetryClicked() }
        dialog.setAction2Callback { onErrorDismissed(dialog) }
        // The dialog is shown in the child fragment manager under a fixed tag, so it is tied to
        // this fragment's lifetime.
        dialog.show(childFragmentManager, "dialog_certificate_detail")
    }

    /**
     * Reloads by the id of a passed certificate, falling back to the "certificate_id" argument.
     */
    private fun onRetryClicked() {
        viewModel.loadCertificate(getCertificateArg()?.id ?: getCertificateId())
    }

    private fun onErrorDismissed(dialog: MessageDialog) {
        dialog.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun applyStatus(certificate: Certificate) {
        // The status is lowercased with Locale.US so device locale rules cannot alter the letters
        // before they are compared to each OrderStatus constant's name. A status matching no
        // branch leaves the text and colour unchanged. Pending, Incomplete and Prepayment share
        // the pending colour, while Unusable, Failed, Revoked and Expired share the unusable
        // colour.
        when (certificate.status.lowercase(Locale.US)) {
            OrderStatus.Issued.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_active))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_active_text))
            }

            OrderStatus.Unusable.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_unusable))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_unusable_text))
            }

            OrderStatus.Pending.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_pending))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_pending_text))
            }

            OrderStatus.Incomplete.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_incomplete))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_pending_text))
            }

            OrderStatus.Prepayment.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_prepayment))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_pending_text))
            }

            OrderStatus.Failed.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_failed))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_unusable_text))
            }

            OrderStatus.Revoked.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_revoke))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_unusable_text))
            }

            OrderStatus.Expired.name -> {
                statusText?.setText(context?.getString(StringIds.digital_signature_certificate_status_expired))
                statusText?.setTextColor(ThemeUtils.getColor(requireContext(), ColorResources.cert_status_unusable_text))
            }
        }
    }

    private fun onDescriptionChanged(description: String?) {
        // A null description event is dropped, keeping the current text.
        description ?: return
        descriptionText?.setText(description)
    }

    private fun applyInquiryEnabled(enabled: Boolean?) {
        // A null flag leaves the button's visibility as it was. True shows it and false removes it
        // from the layout.
        enabled ?: return
        inquiryButton.setVisibleOrGone(enabled)
    }

    private fun onBackClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The status is applied first, and the card is revealed only after every field is filled, so
     * it never appears half bound.
     */
    private fun bindCertificate(certificate: Certificate) {

        applyStatus(certificate)

        // The description label and field are hidden or shown together. An empty description hides
        // both rather than showing an empty field.
        if (certificate.description.isEmpty()) {
            descriptionCertTV?.setVisibleOrGone(false)
            descriptionCertET?.setVisibleOrGone(false)
        } else {
            descriptionCertTV?.setVisibleOrGone(true)
            descriptionCertET?.setVisibleOrGone(true)
            descriptionCertET?.setText(certificate.description)
        }

        caTV?.text = certificate.caName

        issueDateText?.setText(certificate.issueDate)
        expireDateText?.setText(certificate.expireDate)

        levelText?.setText(certificate.level)

        nameText?.setText(certificate.firstName)
        lastNameText?.setText(certificate.lastName)

        birthDateText?.setText(certificate.birthDate)
        nationalCodeText?.setText(certificate.nationalCode)

        cardCertificateRoot.show()
    }
}
