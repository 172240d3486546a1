/*
 * Shows a national ID entry screen for re-verification, sending each edit and each verify tap to
 * NationalIdViewModel and reacting to its LiveData streams. Those streams control the loading
 * overlay, hiding the keyboard, dialogs, the verify button's state and text, back-stack pops,
 * activity launches and finishing the activity. Dialogs go into the child fragment manager with
 * the event's action string as their tag. An attach listener registered in onAttach connects each
 * dialog back to this fragment, and its callbacks branch on that tag.
 */
package ir.welvotra.android.registration.reverification.fragments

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
import androidx.navigation.findNavController
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.startActivityWithTransition
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.AppEditText
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import app.resources3.LayoutIds as LayoutResources
import app.resources6.ResourceIds
import app.resources6.StringResources
import reverification.NationalIdViewModel
import app.util2.toEnglishDigits as toLatinDigits

class ReVerificationNationalIdFragment : RegistrationBaseFragment(
    LayoutResources.fragment_profile,
    enableDoubleBackTap = true,
    fullScreen = false
), MessageDialog.ActionListener, FullScreenErrorFragment.DismissListener {

    lateinit var nationalIdEditText: AppEditText
    lateinit var verifyButton: APStickyBottomButton
    lateinit var loadingView: LoadingView
    lateinit var nameAndEmailGroup: Group

    private val viewModel by viewModels<NationalIdViewModel>()

    /**
     * Every text change passes the whole current field text to the view model, which can then
     * update isValid and buttonText.
     */
    private val nationalIdWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) =
            viewModel.onNationalIdChanged(p0.toString())

        override fun afterTextChanged(p0: Editable?) {}
    }

    // Hooks this fragment up as listener of the dialogs it shows
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
            is FullScreenErrorFragment -> fragment.setDismissListener(this)
        }
    }

    override fun bindViews(view: View) {
        nationalIdEditText = view.findViewById(ResourceIds.et_national_id)
        verifyButton = view.findViewById(ResourceIds.btn_verify)

        // The layout is bound with findViewById, so the filters are added to whatever field
        // instance the current view holds.
        nationalIdEditText.applyInputFilters()

        loadingView = view.findViewById(ResourceIds.loading_view)
        nameAndEmailGroup = view.findViewById(ResourceIds.name_and_email_group)

        // The name and email group is hidden each time the views are bound, so only the national
        // ID field is visible.
        nameAndEmailGroup.gone()
    }

    override fun setupListeners() {
        nationalIdEditText.addTextChangedListener(nationalIdWatcher)
        verifyButton.setClickAction {
            // The text is converted with toLatinDigits and then passed as null when blank, so an
            // input of "   " is submitted as null rather than as spaces.
            val nationalId = nationalIdEditText.text.toString().toLatinDigits().takeIf { !it.isBlank() }
            viewModel.submitNationalId(nationalId)
        }
    }

    override fun setupObservers() {
        viewModel.loadingLive.observe(viewLifecycleOwner, EventObserver { show ->
            showLoading(show)
        })

        viewModel.booleanLive.observe(viewLifecycleOwner, EventObserver { hide ->
            if (hide) view?.hideSoftKeyboard()
        })

        viewModel.dialogLive.observe(viewLifecycleOwner, EventObserver { dialogData ->
            when (dialogData.type) {
                // The action string is used as the dialog tag, and onActionSelected uses that tag
                // to choose what to do.
                DialogData.DialogType.NewAppDialog -> {
                    MessageDialog.build(
                        type = dialogData.newAppDialogType ?: 5,
                        title = dialogData.title,
                        message = dialogData.body,
                        action1 = dialogData.action1Text,
                        action2 = dialogData.action2Text
                    ).show(childFragmentManager, dialogData.action)
                }

                DialogData.DialogType.FullScreenDialog -> {
                    // Arguments are set only when the body has text; with a blank body the
                    // fragment gets no arguments at all.
                    val dialog = FullScreenErrorFragment().also {
                        if (dialogData.body.isNotBlank())
                            it.arguments = bundleOf("arg_message" to dialogData.body)
                    }
                    dialog.show(childFragmentManager, dialogData.action)
                }
            }
        })

        // Null emissions are skipped, so the button keeps its last enabled state.
        viewModel.isValid.observe(viewLifecycleOwner) { enabled ->
            enabled?.let { verifyButton.isEnabled = it }
        }

        viewModel.buttonText.observe(viewLifecycleOwner) { text ->
            text?.let { verifyButton.setText(it) }
        }

        viewModel.optionLive.observe(viewLifecycleOwner, EventObserver { backStackData ->
            view?.hideSoftKeyboard()
            // Without a target destination, fall back to a plain pop
            if (backStackData.destinationId?.let { view?.findNavController()?.popBackStack(it, backStackData.inclusive) } == null)
                view?.findNavController()?.popBackStack()
        })

        viewModel.boardingNavigationLive.observe(viewLifecycleOwner, EventObserver {
            activity?.startActivityWithTransition(Intent(context, it), true, 0, 0)
        })

        viewModel.actionFlagLive.observe(viewLifecycleOwner, EventObserver { finish ->
            if (finish) activity?.finish()
        })
    }

    /**
     * Every back press resets the view model and returns true, whatever its state.
     */
    override fun handleBackPress(): Boolean {
        viewModel.reset()
        return true
    }

    override fun setupToolbar(view: View) {
        super.setupToolbar(view)
        view.findViewById<TextView>(ResourceIds.tv_title)
            .setText(StringResources.ap_register_profile_title)
        // Routing through the dispatcher makes the toolbar button take the same path as a system
        // back press.
        view.findViewById<View>(ResourceIds.ib_back).setClickAction {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Only the retry tag does anything here; it replays the verify tap, which re-reads the field.
     */
    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_reverification" -> verifyButton.performClick()
        }
    }

    /**
     * actionId is ignored. A null tag or "action_dismiss" returns false, the back-to-page tag
     * calls confirm, and any other tag returns true with no action.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (dialog.tag) {
            null -> return false
            "action_dismiss" -> return false
            "action_back_to_reverification_page" -> viewModel.confirm()
        }

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering here, before the child fragments are restored, means dialogs recreated after
        // a configuration change also get their listeners.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDestroyView() {
        // Removing the watcher stops the destroyed view's field from sending text to the view
        // model.
        nationalIdEditText.removeTextChangedListener(nationalIdWatcher)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, but LifecycleRegistry ignores repeated adds of the
        // same observer.
        lifecycle.addObserver(viewModel)
    }

    fun showLoading(loading: Boolean) {
        // The high elevation draws the loader above its sibling views, including the sticky
        // button.
        loadingView.translationZ = 100f
        loadingView.setVisibleOrGone(loading)
    }

}
