/*
 * Lets the user change their password. On confirm, the three password fields go to
 * ChangePasswordViewModel, and the fragment renders what the view model's streams report. Loading
 * toggles a progress view, and error or cardList texts open an error MessageDialog. Success opens
 * a tagged success dialog whose confirm button navigates back, and rule results become a colored
 * list with an icon before each rule. Each MessageDialog attached to the child fragment manager
 * gets this fragment as its action listener. This happens through an attach listener registered in
 * onAttach and removed in onDetach.
 */
package ir.welvotra.android.obmemex.presentation.main.setting.changepassword

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.model.RulesShowModel
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.PasswordChangeBinding
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import javax.inject.Inject
import obmemex.changepassword.ChangePasswordViewModel
import ui.theme.ThemeController

@AndroidEntryPoint
class ObmemexChangePasswordFragment : HiltChangePasswordFragment(
    LayoutIds.fragment_obmemex_change_password, true, false
), MessageDialog.ActionListener {

    private var binding: PasswordChangeBinding? = null

    @Inject
    lateinit var themeManager: ThemeController

    private val viewModel: ChangePasswordViewModel by viewModels()

    private fun onBackClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Passes the field text as it is, or null for a field that is unavailable; the fragment itself
     * does no checking.
     */
    private fun onSubmitClick(view: View) {
        viewModel.changePassword(
            currentPass = binding?.etCurrentPassword?.text,
            newPass = binding?.etPassword?.text,
            reNewPass = binding?.etRepeatPassword?.text)
    }

    private fun setLoadingState(loading: Boolean) {
        binding?.loadingView?.setVisibleOrGone(loading)
    }

    private fun onErrorMessage(message: String) {
        showMessageDialog(error = message)
    }

    private fun onValidationMessage(message: String) {
        showMessageDialog(error = message)
    }

    /**
     * Uses dialog type 1 and a fixed tag, which onActionSelected matches to leave the screen once
     * the user confirms.
     */
    private fun onPinChangeSuccess(message: String) {
        showMessageDialog(
            error = message,
            title = getString(StringResources.ap_general_success_title),
            dialogType = 1,
            tag = "tagPinChangeSuccess"
        )
    }

    private fun showPasswordRules(rules: List<RulesShowModel>) {
        binding?.tvPasswordRules?.text = buildRulesText(rules)
    }

    // lets attached message dialogs report their actions to this fragment
    private val childFragmentAttachListener = FragmentOnAttachListener { fragmentManager, fragment ->
        onChildFragmentAttached(
            fragmentManager,
            fragment
        )
    }

    /**
     * Covers every MessageDialog attached to the child manager, including the ones created by
     * showMessageDialog.
     */
    private fun onChildFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    /**
     * Builds one line per rule, in input order: a carriage return, the icon, another carriage
     * return, the title in the rule color, then a newline. Green is checked before red, so a rule
     * with both flags shows as passed. A rule with neither flag gets the theme's neutral icon and
     * color: gray500 in the dark theme, white otherwise.
     */
    private fun buildRulesText(rules: List<RulesShowModel>): CharSequence {
        val sp = SpannableStringBuilder()
        val defaultRuleTextColor = if (themeManager.isDarkTheme()) ColorResources.gray500 else ColorResources.white
        val defaultIcon = if (themeManager.isDarkTheme()) DrawableIds.ic_unknown_black else DrawableIds.ic_unknown_white
        rules.forEach { rule ->
            val icon =
                when {
                    rule.isGreen -> ContextCompat.getDrawable(requireContext(), DrawableIds.ic_ok_green)
                    rule.isRed -> ContextCompat.getDrawable(requireContext(), DrawableIds.ic_fail_red)
                    else -> ContextCompat.getDrawable(requireContext(), defaultIcon)
                }
            val titleColor =
                when {
                    rule.isGreen -> ContextCompat.getColor(requireContext(), ColorResources.green_success_dark)
                    rule.isRed -> ContextCompat.getColor(requireContext(), ColorResources.red_error_dark)
                    else -> ContextCompat.getColor(requireContext(), defaultRuleTextColor)
                }

            sp.append("\r")
            // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
            // size. A null drawable appends no placeholder here.
            icon?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            icon?.let {
                // Arguments are evaluated left to right, so the span starts at the length before
                // the append and ends at the length after it. It covers exactly the appended text,
                // which the image replaces on screen. For example, after the first carriage return
                // the start is 1, and the end is 1 plus the placeholder length.
                sp.setSpan(
                    ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), sp.length, sp.append("ایکن").length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            sp.append("\r")
            // Uses the same start and end trick: with the builder at length 6 and a title of 3
            // characters, the color covers 6 to 9.
            sp.setSpan(
                ForegroundColorSpan(titleColor), sp.length, sp.append(rule.title).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sp.append("\n")
        }
        return sp
    }

    /**
     * Pops the navigation back stack itself and returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun bindViews(view: View) {
        binding = PasswordChangeBinding.bind(view)
        setupApToolbar(
            view,
            ViewIds.toolbar,
            StringResources.ap_obmemex_change_password_page_title,
            activity as? ObmemexActivity,
            { onBackClick() }
        )
        binding?.btnConfirm.setSafeClickListener {
            onSubmitClick(it)
        }
        // After each change, resetClearIcon is called on the field whenever it holds any text.
        binding?.etCurrentPassword?.getInnerInput()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if(s?.toString()?.length ?: 0 > 0) {
                    binding?.etCurrentPassword?.resetClearIcon()
                }
            }
        })
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop with the view. Each stream is
     * routed to a single handler through EventObserver.
     */
    override fun onLayoutComplete() {
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(::setLoadingState))
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver(::onErrorMessage))
        viewModel.cardList.observe(viewLifecycleOwner, EventObserver(::onValidationMessage))
        viewModel.successMessage.observe(viewLifecycleOwner, EventObserver(::onPinChangeSuccess))
        viewModel.validationErrors.observe(viewLifecycleOwner, EventObserver(::showPasswordRules))
    }

    private fun showMessageDialog(
        error: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null
    ) {
        val dialog = MessageDialog.build(
            dialogType,
            title,
            error, getString(StringResources.ap_general_confirm)
        )
        dialog.show(childFragmentManager, tag)
    }

    /**
     * Every action is reported as handled. Only the first action button on the dialog tagged as
     * success triggers a back press.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (actionId) {
            ViewIds.dialogAction1Btn -> {
                when (dialog.tag) {
                    "tagPinChangeSuccess" -> {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
        return true
    }

    /**
     * Paired with the removal in onDetach, so the listener is registered only while this fragment
     * is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childFragmentAttachListener)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
