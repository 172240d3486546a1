/*
 * Hosts one screen that sets, changes or resets a password, picking the mode from the
 * "is_forget_flow" intent extra and the "current_pass" argument. Typed text goes to the view model
 * for rule checks, and the main button either resets the password (forget flow) or changes it. The
 * view model's flows are collected in onLayoutComplete, only while the fragment is at least
 * STARTED. They drive the rule list, the repeat field, the loading prompt, the countdown timer,
 * error dialogs and the success step. The binding is shared by all of these and cleared in
 * onDestroyView, so every use of it is null-safe.
 */
package ir.welvotra.android.password.presentation.edit

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.getFormattedString
import app.resources13.ColorResources
import app.resources13.DrawableIds
import app.resources13.LayoutIds
import app.resources13.StringIds
import app.resources13.ViewIds
import support.BaseSupportActivity
import app.password2.PasswordPrompt
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.dialog2.MessageDialog
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import passwordui.PasswordEditBinding
import password.auth.PasswordAnalytics
import ui.theme.ThemeController

@CustomerSupportMarker("f202")
class PasswordEditFragment : BasePasswordEditFragment(LayoutIds.fragment_password_edit, false, false) {

    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Set in onCreateView and nulled in onDestroyView, so code running outside the view's lifetime
     * must reach views through ?. and may do nothing.
     */
    private var binding: PasswordEditBinding? = null
    private val viewModel: PasswordEditViewModel by viewModels<PasswordEditViewModel>()
    /**
     * Read from the host activity's intent on first use and then fixed. A missing activity, intent
     * or extra all yield false.
     */
    private val isForgetFlow: Boolean by lazy {
        activity?.intent?.getBooleanExtra("is_forget_flow", false) ?: false
    }
    /**
     * Null or empty means there is no existing password. That picks the set-password title, skips
     * the update analytics and sends success to the success screen instead of a dialog.
     */
    private var currentPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPassword = arguments?.getString("current_pass")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PasswordEditBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun bindViews(view: View) { }

    override fun setupViews(view: View) {
        // The forget flow takes precedence: with is_forget_flow true and current_pass "abc", the
        // forget-password title is still chosen.
        val titleId = when {
            isForgetFlow -> StringIds.ap_password_forget_password
            !currentPassword.isNullOrEmpty() -> StringIds.ap_password_change_password
            else -> StringIds.ap_password_set_password_title
        }

        // Back from the toolbar goes through the activity's back dispatcher, so any back callbacks
        // registered there run as they would for the system back press.
        setupApToolbar(
            view,
            ViewIds.passwordEditToolbar,
            titleId,
            activity as? BaseSupportActivity,
            { (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    override fun onFirstShown() {
        binding?.let { b ->
            b.passwordEdit.addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.evaluatePasswordRules(s.toString())
                }
            })

            b.mainButton.setSafeClickListener {
                var isValid = true

                // The repeat check applies only while enabled is true. When it is false the
                // enabled collector has hidden the repeat field, so its content is ignored.
                if (b.repeatEdit.text != b.passwordEdit.text && viewModel.enabled.value) {
                    b.repeatEdit.setError(getFormattedString(StringIds.ap_password_repeat_password_error))
                    isValid = false
                }

                if (isValid) {
                    if (isForgetFlow) {
                        // Both extras are read at click time and may be null. They are passed on
                        // as they are.
                        val trackingCode = activity?.intent?.getStringExtra("tracking_code")
                        val nationalCode = activity?.intent?.getStringExtra("national_code")
                        viewModel.resetPassword(
                            password = b.passwordEdit.text,
                            responseCode = trackingCode,
                            nationalCode = nationalCode
                        )
                        PasswordAnalytics.logForgotPasswordCreateNew()
                    } else {
                        // Without a current password an empty string is sent as the old one. The
                        // update analytics event is logged only when a current password existed.
                        viewModel.changePassword(currentPassword ?: "", b.passwordEdit.text)

                        if (!currentPassword.isNullOrEmpty()) {
                            PasswordAnalytics.logUpdateCreatePassword()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        (activity as? PasswordPrompt)?.show()
    }

    override fun onLayoutComplete() {

        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the fragment stops and restarts it
            // when it is started again. No UI update runs while the fragment is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.password.collectLatest {
                    binding?.messageText?.text = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.enabled.collectLatest { enabled ->
                    if (!enabled) {
                        // This only hides the field. A later true does not make it visible again.
                        binding?.repeatEdit.gone()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.rules.collectLatest {
                    binding?.rulesText?.text = buildRulesText(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With an existing password, a dialog confirms the change and its dismissal
                // finishes the activity. Otherwise the new password and the flow flag are handed
                // to the success fragment.
                viewModel.successEvent.collectLatest { password ->
                    if (!currentPassword.isNullOrEmpty()) {
                        MessageDialog.build(
                            1,
                            getFormattedString(StringIds.ap_password_change_password),
                            getFormattedString(StringIds.ap_password_success_change_password),
                            getFormattedString(StringIds.ap_general_understand)
                        ).apply {
                            setDismissCallback {
                                activity?.finish()
                                PasswordAnalytics.logUpdateCancel()
                            }
                            show(this@PasswordEditFragment.parentFragmentManager, null)
                        }
                        PasswordAnalytics.logUpdateResult("Success")
                    } else {
                        val bundle = Bundle().apply {
                            putString("password", password)
                            putBoolean("is_forget_flow", isForgetFlow)
                        }
                        navigateToDestinationSafely(
                            destinationId = ViewIds.action_passwordEditFragment_to_passwordSuccessFragment,
                            args = bundle
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collectLatest {
                    (activity as? PasswordPrompt)?.run {
                        // The mapping is inverted relative to the flag: true dismisses the prompt,
                        // false shows it.
                        if (it) dismiss() else show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collectLatest {

                    // An empty message stands for "no error", so no dialog is built.
                    if (it.isEmpty()) {
                        return@collectLatest
                    }

                    MessageDialog.build(
                        2,
                        getFormattedString(StringIds.ap_general_error),
                        it,
                        getFormattedString(StringIds.ap_general_understand)
                    ).show(parentFragmentManager, null)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadError.collectLatest {

                    if (it.isEmpty()) {
                        return@collectLatest
                    }

                    MessageDialog.build(
                        2,
                        getFormattedString(StringIds.ap_general_error),
                        it,
                        getFormattedString(StringIds.ap_general_understand)
                    ).apply {
                        // Unlike errorMessage, a load error is treated as fatal for the screen:
                        // dismissing the dialog navigates back.
                        setDismissCallback {
                            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                        }
                        show(this@PasswordEditFragment.parentFragmentManager, null)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isTimerRunning.collectLatest { isRunning ->
                    binding?.mainButton?.isEnabled = !isRunning
                    if (!isRunning) {
                        binding?.mainButton?.text = getFormattedString(StringIds.ap_general_confirm)
                        binding?.timerText?.invisible()
                    } else {
                        binding?.timerText?.show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remainingTimeSeconds.collectLatest { seconds ->
                    if (seconds > 0) {
                        binding?.mainButton?.text = ""
                        binding?.timerText?.text = seconds.toString()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Builds one line per rule: a carriage return, an icon span, another carriage return, the
     * colored title, then a newline. An empty list gives an empty result, and the last rule also
     * ends with a newline.
     */
    private fun buildRulesText(rules: List<PasswordEditViewModel.RulesShowModel>): CharSequence {
        val builder = SpannableStringBuilder()
        // The neutral color and neutral icon depend on the current theme. They are used for rules
        // that are neither green nor red.
        val textColor = when (themeManager.isDarkTheme()) {
            true -> ColorResources.gray500
            false -> ColorResources.white
        }
        val unknownRole = when (themeManager.isDarkTheme()) {
            true -> DrawableIds.ic_unknown_black
            false -> DrawableIds.ic_unknown_white
        }

        rules.forEach { rule ->
            val iconRes = when {
                rule.isGreen -> ContextCompat.getDrawable(requireContext(), DrawableIds.ic_ok_green)
                rule.isRed -> ContextCompat.getDrawable(requireContext(), DrawableIds.ic_fail_red)
                else -> ContextCompat.getDrawable(requireContext(), unknownRole)
            }

            val color = when {
                rule.isGreen -> ContextCompat.getColor(
                    requireContext(),
                    ColorResources.green_success_dark
                )

                rule.isRed -> ContextCompat.getColor(
                    requireContext(),
                    ColorResources.red_error_dark
                )

                else -> ContextCompat.getColor(requireContext(), textColor)
            }

            builder.append("\r")
            // ImageSpan sizes the drawable from its bounds, so they are set to the intrinsic size
            // before the span is created.
            iconRes?.setBounds(0, 0, iconRes.intrinsicWidth, iconRes.intrinsicHeight)
            // The span covers exactly the appended literal, because Kotlin evaluates arguments
            // left to right. The start is the length before the append, the end the length after
            // it. For example, with a length of 1 before and a four-character literal, the span
            // runs from 1 to 5.
            iconRes?.let { icon ->
                builder.setSpan(
                    ImageSpan(icon, ImageSpan.ALIGN_BASELINE),
                    builder.length,
                    builder.append("\u0627\u06cc\u06a9\u0646")
                        .length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            builder.append("\r")

            // The same left-to-right rule applies here: at length 6, a title "abc" gets the color
            // span from 6 to 9. The span is inclusive at the start and exclusive at the end, so
            // the following newline is not colored.
            builder.setSpan(
                ForegroundColorSpan(color),
                builder.length,
                builder.append(rule.title).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            builder.append("\n")
        }

        return builder
    }

    companion object
}
