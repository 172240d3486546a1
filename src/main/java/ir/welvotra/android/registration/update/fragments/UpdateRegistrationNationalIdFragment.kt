/*
 * Drives a national-ID entry screen. Typed text is converted to Latin digits and validated on
 * every change, and the verify button submits the trimmed value. Observers registered in
 * onLayoutComplete turn the NationalIdViewModel's LiveData into the loading overlay, the button's
 * enabled state and text, activity navigation, finishing, and dialogs. Dialogs are shown in the
 * child fragment manager, and the attach listener wires each MessageDialog or
 * FullScreenErrorFragment back to this fragment, so dialog actions and retries come back here. The
 * view model observes this fragment's lifecycle and is released when back is pressed.
 */
package ir.welvotra.android.registration.update.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.nationalid.NationalIdViewModel
import app.resources6.RegistrationLayouts
import app.resources6.ResourceIds
import app.resources6.StringResources
import app.ui.extensions.gone
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.startActivityWithTransition
import app.util2.toEnglishDigits as toLatinDigits
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.AppEditText
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment

class UpdateRegistrationNationalIdFragment : UpdateRegistrationBaseFragment(RegistrationLayouts.fragment_profile, true, false),
    MessageDialog.ActionListener, FullScreenErrorFragment.DismissListener {

    private val viewModel: NationalIdViewModel by viewModels()

    private lateinit var nationalIdEditText: AppEditText
    private lateinit var verifyButton: APStickyBottomButton
    private lateinit var loadingView: LoadingView
    private lateinit var nameAndEmailGroup: Group

    /**
     * Only onTextChanged acts: each change re-validates the whole text after digit conversion, so
     * the button's validity stays current before submit.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.validateNationalId(s.toString().toLatinDigits())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Registered in onAttach rather than at show time, so any child dialog that attaches gets its
     * listener set, including ones the fragment manager recreates.
     */
    private val attachListener: FragmentOnAttachListener = FragmentOnAttachListener { _, childFragment ->
        when(childFragment) {
            is MessageDialog -> childFragment.setActionListener(this)
            is FullScreenErrorFragment -> childFragment.setDismissListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun bindViews(view: View) {
        nationalIdEditText = view.findViewById(ResourceIds.et_national_id)
        verifyButton = view.findViewById(ResourceIds.btn_verify)
        nationalIdEditText.applyInputFilters()
        loadingView = view.findViewById(ResourceIds.loading_view)
        nameAndEmailGroup = view.findViewById(ResourceIds.name_and_email_group)
        // The shared profile layout also holds name and email fields; they are hidden because this
        // screen asks only for the national ID.
        nameAndEmailGroup.gone()
    }

    override fun onFirstShown() {
        nationalIdEditText.addTextChangedListener(textWatcher)
        verifyButton.setClickAction {
            // Uses the same digit conversion as validation, plus trim, so surrounding spaces are
            // dropped only at submit.
            viewModel.submitNationalId(nationalIdEditText.text.toString().toLatinDigits().trim())
        }
    }

    override fun onLayoutComplete() {
        // Every observer is bound to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed.
        viewModel.loadingLive.observe(viewLifecycleOwner, EventObserver<Boolean> {
            showLoading(it)
        })
        viewModel.validity.observe(viewLifecycleOwner) {
            // Null values are ignored, which leaves the button's current enabled state unchanged.
            if (it != null)
                verifyButton.isEnabled = it
        }
        viewModel.result.observe(viewLifecycleOwner) {
            if (it != null)
                verifyButton.setText(it)
        }
        viewModel.boardingNavigationLive.observe(viewLifecycleOwner, EventObserver {
            activity?.startActivityWithTransition(Intent(context, it), true, 0, 0)
        })
        viewModel.actionFlagLive.observe(viewLifecycleOwner, EventObserver { finish ->
            if (finish)
                activity?.finish()
        })
        viewModel.dialogLive.observe(viewLifecycleOwner, EventObserver { data ->
            when(data.type) {
                DialogData.DialogType.NewAppDialog -> {
                    // Falls back to type 5 when the data carries no dialog type.
                    val dialog = MessageDialog.build(data.newAppDialogType ?: 5,
                            data.title, data.body,
                            data.action1Text, data.action2Text)
                    // The action string becomes the dialog's tag, which onActionSelected and
                    // onCloseRequested later switch on.
                    dialog.show(childFragmentManager, data.action)
                }
                DialogData.DialogType.FullScreenDialog -> {
                    val dialog = FullScreenErrorFragment().apply {
                        // A blank body leaves the fragment's arguments unset instead of passing an
                        // empty arg_message.
                        if (data.body.isNotBlank()) {
                            arguments = bundleOf("arg_message" to data.body)
                        }
                    }
                    dialog.show(childFragmentManager, data.action)
                }
            }

        })
    }

    override fun shouldFinishOnBack(): Boolean {
        // Back always releases the view model and then lets the screen finish.
        viewModel.release()
        return true
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        view.findViewById<TextView>(ResourceIds.tv_title).setText(StringResources.ap_register_profile_title)
        view.findViewById<View>(ResourceIds.ib_back).setClickAction {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun showLoading(show: Boolean) {
        // Raises the loading view's elevation so it draws above its sibling views while shown.
        loadingView.translationZ = 100f
        loadingView.setVisibleOrGone(show)
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // The "action_dismiss" tag and a missing tag return false, and every other tag returns
        // true.
        return when (dialog.tag) {
            "action_dismiss" -> false

            null -> false

            else -> {
                true
            }
        }
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_update_registration" -> {
                // Retry replays the submit by clicking verify, which resubmits the text currently
                // in the field; other tags do nothing.
                verifyButton.performClick()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with onDetach, so the listener is registered only while this fragment is
        // attached.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, while the field is still bound, matching the add in
        // onFirstShown.
        nationalIdEditText.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }
}
