/*
 * Shows the digital signature detail screen and adapts its buttons and cards to three things:
 * whether a password is set, whether verification is required, and where the screen was opened
 * from. The view binding is created in onCreateView and cleared in onDestroyView, so every access
 * to it goes through a null check. onResume reads the open-from argument and the enabled state and
 * passes them to updateUi, while onFirstShown wires the confirm and close buttons. The close
 * button and the toolbar back action both go through the activity's back dispatcher, and
 * shouldFinishOnBack either retries verification or finishes the activity.
 */
package ir.welvotra.android.albedor.ui.v2.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dsign.databinding.FragmentDsignDetailBinding
import app.dsign.DigitalSignViewModel
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import support.BaseSupportActivity
import app.dsign4.DSignVerificationViewModel

@CustomerSupportMarker(value = "f505")
class DSignDetailFragment : BaseDSignDetailFragment(LayoutRes.fragment_dsign_detail, true, false) {

    val detailViewModel: DigitalSignViewModel by viewModels()
    /**
     * This view model is scoped to the activity, so its verificationRequired flag and retry are
     * shared with other screens of the same activity.
     */
    private val settingsViewModel: DSignVerificationViewModel by activityViewModels()

    private var binding: FragmentDsignDetailBinding? = null

    override fun bindViews(view: View) {
        // Waits 500 ms on the main thread before taking focus and hiding the keyboard.
        Handler(Looper.getMainLooper()).postDelayed({
            focusAndHideKeyboard(view)
        }, 500)
    }

    override fun onFirstShown() {
        binding?.let {

            setSafeClickListener(it.detailConfirmBtn) {
                activity?.let {
                    // prepare runs only while the fragment is attached to an activity.
                    detailViewModel.prepare(it)
                }
            }
            setSafeClickListener(it.detailCloseBtn) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun shouldFinishOnBack(): Boolean {
        // Verification is retried only when signing is enabled and verification is required;
        // otherwise the activity is closed.
        if (detailViewModel.isEnabled() && settingsViewModel.verificationRequired) {
            settingsViewModel.retry()
        } else {
            activity?.finish()
        }
        // Returns true in both branches.
        return true
    }

    override fun setupViews(view: View) {
        setupApToolbar(
            view,
            ResourceIds.detailToolbar,
            StringIds.ap_digital_sign_title,
            activity as? BaseSupportActivity,
            {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDsignDetailBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val openFrom: String? = arguments?.getString("dSignDetailOpenFrom")
        // In updateUi only true counts as a set password, and false takes the not-set branch.
        val hasSetPassword: Boolean? = detailViewModel.isEnabled()
        updateUi(openFrom, hasSetPassword)
    }

    fun updateUi(openFrom: String?, hasSetPassword: Boolean?) {
        // With a password set, the close text depends on verification, and the create-password
        // card and confirm button are hidden. Without a password, only the close text changes, to
        // a refuse label.
        binding?.let { binding ->
            if (hasSetPassword == true) {
                if (settingsViewModel.verificationRequired) {
                    binding.detailCloseBtn.setText(StringIds.ap_digital_sign_return_and_sign)
                } else {
                    binding.detailCloseBtn.setText(StringIds.ap_general_return)
                }
                binding.detailCreatePassCard.gone()
                binding.detailConfirmBtn.gone()
            } else {
                if (settingsViewModel.verificationRequired) {
                    binding.detailCloseBtn.setText(StringIds.ap_digital_sign_refuse_sign)
                } else {
                    binding.detailCloseBtn.setText(StringIds.ap_digital_sign_refuse_activate)
                }
            }
            // Any other value, including a missing argument, leaves the visibility of both cards
            // unchanged.
            when (openFrom) {
                "open_from_payment_page" -> {
                    binding.detailCertificateCard.show()
                    binding.detailSilverSignCard.gone()
                }

                "open_from_normal_flow" -> {
                    binding.detailCertificateCard.gone()
                    binding.detailSilverSignCard.show()
                }
            }
            // Both cards show the same date from getExpiryDate, and both expiry rows are hidden
            // when the signature is not active.
            if (detailViewModel.isActive) {
                binding.detailCertificateExpDateTv.text = detailViewModel.getExpiryDate()
                binding.detailSilverSignExpDateTv.text = detailViewModel.getExpiryDate()
                binding.detailCertificateExpTv.show()
                binding.detailCertificateExpDateTv.show()
                binding.detailSilverSignExpTv.show()
                binding.detailSilverSignExpDateTv.show()
            } else {
                binding.detailCertificateExpTv.gone()
                binding.detailCertificateExpDateTv.gone()

                binding.detailSilverSignExpTv.gone()
                binding.detailSilverSignExpDateTv.gone()
            }
        }
    }

    companion object {
        private fun focusAndHideKeyboard(view: View) {
            view.requestFocus()
            view.hideSoftKeyboard()
        }
    }
}
