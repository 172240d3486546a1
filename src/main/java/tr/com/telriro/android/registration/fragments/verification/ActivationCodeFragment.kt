package tr.com.telriro.android.registration.fragments.verification

import android.content.Intent
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.lifecycle3.EventObserver
import com.dorlerio.aspardproject.app.R
import extensions.setVisible
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.core.ui.extenstions.addLifecycleTextWatcher
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import java.util.Locale
import tr.com.telriro.android.registration.vo.Page
import wallet.app.android.feature.registration.base.BaseFragment

/**
 * The other flavour's activation-code page (the number page's "codeFragment"), the page of
 * [ActivationCodeViewModel]: it shows where the code went (the number with its edit icon, which goes
 * back to the number), takes the code and has it checked once it is whole, counts down until the
 * code may be sent again, and goes on to the passcode page the server asks for (or registers and
 * opens the home when it asks none).
 */
class ActivationCodeFragment : BaseFragment(R.layout.sp_registration_fragment_activation_code),
    AppDialog.ClickHandler, FullScreenErrorFragment.DismissListener {

    private lateinit var descriptionTextView: TextView
    private lateinit var codeEditText: EditText
    private lateinit var errorTextView: TextView
    private lateinit var timerTextView: TextView
    private lateinit var resendButton: Button
    private lateinit var lytProgress: View

    private val viewModel: ActivationCodeViewModel by viewModels { baseActivity.viewModelFactory }

    override fun bindViews(view: View) {
        descriptionTextView = view.findViewById(R.id.tv_description)
        codeEditText = view.findViewById(R.id.et_code)
        errorTextView = view.findViewById(R.id.tv_error)
        timerTextView = view.findViewById(R.id.tv_timer)
        resendButton = view.findViewById(R.id.btn_resend)
        lytProgress = view.findViewById(R.id.lyt_progress)
    }

    override fun setupListeners() {
        // The edit icon at the description's end is a clickable span.
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
        codeEditText.addLifecycleTextWatcher(this, viewLifecycleOwner) { code ->
            // A whole code (the length the server gave) is checked at once.
            if (code.isNotEmpty() && code.length == viewModel.timerSecondsLiveData.value) {
                viewModel.verifyMobile(code.toString())
            }
        }
        resendButton.setOnClickListener {
            resendButton.isEnabled = false
            viewModel.sendActivationCode()
        }
    }

    override fun setupObservers() {
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { lytProgress.setVisible(it) })
        viewModel.descriptionText.observe(viewLifecycleOwner) { descriptionTextView.text = it }
        // The code's length (the view model keeps it under this name).
        viewModel.timerSecondsLiveData.observe(viewLifecycleOwner) { length ->
            codeEditText.filters = arrayOf(InputFilter.LengthFilter(length))
        }
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { message ->
            errorTextView.text = message
            errorTextView.setVisible(message != null)
        }
        // A refused code is cleared for the next try.
        viewModel.loadingStateLiveData.observe(viewLifecycleOwner, EventObserver { codeEditText.text?.clear() })
        viewModel.timerTickLiveData.observe(viewLifecycleOwner, EventObserver { millis ->
            val seconds = (millis + 999) / 1000
            timerTextView.text = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
        })
        viewModel.countdownActiveLiveData.observe(viewLifecycleOwner, EventObserver { active ->
            resendButton.isEnabled = !active
        })
        viewModel.resendEnabledLiveData.observe(viewLifecycleOwner, EventObserver { enabled ->
            resendButton.isEnabled = enabled
            timerTextView.text = ""
        })
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        viewModel.dialogEvents.observe(viewLifecycleOwner, getDialogObserver())
        viewModel.pageLiveData.observe(viewLifecycleOwner, EventObserver { page ->
            when (page) {
                Page.EnterPin -> Navigation.findNavController(requireView())
                    .navigate(R.id.action_codeFragment_to_sp_verifyPassCodeFragment)
                Page.DefinePin -> Navigation.findNavController(requireView())
                    .navigate(R.id.action_codeFragment_to_sp_definePassCodeFragment)
                else -> throw RuntimeException("go to invalid page from ActivationCodeFragment")
            }
        })
        // The edit icon: back to the number.
        viewModel.popBackStackEvents.observe(viewLifecycleOwner, EventObserver { navigateUp() })
        // A restarted registration starts again at the number.
        viewModel.progressLiveData.observe(viewLifecycleOwner, EventObserver { restart ->
            if (restart) Navigation.findNavController(requireView()).popBackStack(R.id.sp_mobileFragment, false)
        })
        viewModel.activityEvents.observe(viewLifecycleOwner, EventObserver { home ->
            startActivity(Intent(context, home))
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
        })
    }

    override fun onButtonClick(dialog: AppDialog, id: Int): Boolean {
        when (dialog.tag) {
            "action_restart_registration_flow" -> viewModel.startProgress()
            "action_go_home" -> viewModel.navigateToStart()
        }
        return false
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_send_activation_code" -> viewModel.sendActivationCode()
            "action_retry_on_verify_mobile" -> viewModel.verifyMobile(codeEditText.text.toString())
            "action_retry_register" -> viewModel.register()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is AppDialog -> childFragment.clickHandler = this
            is FullScreenErrorFragment -> childFragment.setDismissListener(this)
        }
    }
}
