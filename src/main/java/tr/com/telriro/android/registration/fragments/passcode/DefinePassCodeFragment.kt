package tr.com.telriro.android.registration.fragments.passcode

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.lifecycle3.EventObserver
import com.dorlerio.aspardproject.app.R
import extensions.setVisible
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.core.ui.extenstions.addLifecycleTextWatcher
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import wallet.app.android.feature.registration.base.BaseFragment

/**
 * The other flavour's define-passcode page, the page of [DefinePassCodeViewModel] (the code page's
 * next step when the server asks a new passcode): an e-mail and a six-digit passcode entered twice
 * alike enable "next", which registers the number with them; the passcode is kept and the home opens.
 */
class DefinePassCodeFragment : BaseFragment(R.layout.sp_registration_fragment_define_passcode),
    AppDialog.ClickHandler, FullScreenErrorFragment.DismissListener {

    private lateinit var emailEditText: EditText
    private lateinit var emailErrorTextView: TextView
    private lateinit var passcodeEditText: EditText
    private lateinit var passcodeRepeatEditText: EditText
    private lateinit var passcodeErrorTextView: TextView
    private lateinit var nextButton: Button
    private lateinit var lytProgress: View

    private val viewModel: DefinePassCodeViewModel by viewModels { baseActivity.viewModelFactory }

    override fun bindViews(view: View) {
        emailEditText = view.findViewById(R.id.et_email)
        emailErrorTextView = view.findViewById(R.id.tv_email_error)
        passcodeEditText = view.findViewById(R.id.et_passcode)
        passcodeRepeatEditText = view.findViewById(R.id.et_passcode_repeat)
        passcodeErrorTextView = view.findViewById(R.id.tv_passcode_error)
        nextButton = view.findViewById(R.id.btn_next)
        lytProgress = view.findViewById(R.id.lyt_progress)
    }

    override fun setupListeners() {
        emailEditText.addLifecycleTextWatcher(this, viewLifecycleOwner) { viewModel.updateEmail(it.toString()) }
        // The e-mail is checked when the user leaves the field.
        emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.validateEmail(emailEditText.text.toString())
        }
        passcodeEditText.addLifecycleTextWatcher(this, viewLifecycleOwner) { viewModel.updatePasscode(it.toString(), false) }
        passcodeRepeatEditText.addLifecycleTextWatcher(this, viewLifecycleOwner) { viewModel.updatePasscode(it.toString(), true) }
        nextButton.setOnClickListener {
            viewModel.onNextButtonClicked(emailEditText.text.toString().trim(), passcodeEditText.text.toString())
        }
    }

    override fun setupObservers() {
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { lytProgress.setVisible(it) })
        viewModel.emailError.observe(viewLifecycleOwner) { error ->
            emailErrorTextView.text = error
            emailErrorTextView.setVisible(error != null)
        }
        viewModel.passcodeMatch.observe(viewLifecycleOwner) { match ->
            passcodeErrorTextView.setVisible(match == false)
        }
        viewModel.nextEnabled.observe(viewLifecycleOwner) { enabled -> nextButton.isEnabled = enabled == true }
        viewModel.dialogEvents.observe(viewLifecycleOwner, getDialogObserver())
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
        if (fullScreenErrorFragment.tag == "action_retry_register") nextButton.performClick()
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
