package ir.welvotra.android.registration.fragmengts.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.registration6.RegisterProfileViewModel
import app.resources6.RegistrationLayouts
import app.resources6.ResourceIds
import app.resources6.StringResources
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.startActivityWithTransition
import app.util2.toEnglishDigits as toLatinDigits
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.AppEditText
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment

/**
 * The registration profile page (registration graph's nationalIdFragment): after the mobile number
 * is verified and the server asks for a profile or a national id, the user gives the national id
 * (and, when a profile is needed, a name and an email) and the app registers with them.
 */
class ProfileFragment : BaseProfileFragment(RegistrationLayouts.fragment_profile, true, false),
    MessageDialog.ActionListener, FullScreenErrorFragment.DismissListener {

    private val viewModel: RegisterProfileViewModel by viewModels()

    private lateinit var nameEditText: AppEditText
    private lateinit var emailEditText: AppEditText
    private lateinit var nationalIdEditText: AppEditText
    private lateinit var descriptionText: TextView
    private lateinit var infoText: TextView
    private lateinit var verifyButton: APStickyBottomButton
    private lateinit var loadingView: LoadingView
    private lateinit var nameAndEmailGroup: Group

    private val nationalIdWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            viewModel.onNationalIdChanged(s.toString().toLatinDigits())

        override fun afterTextChanged(s: Editable?) {}
    }

    private val attachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
            is FullScreenErrorFragment -> fragment.setDismissListener(this)
        }
    }

    override fun bindViews(view: View) {
        nameEditText = view.findViewById(ResourceIds.et_name)
        emailEditText = view.findViewById(ResourceIds.et_email)
        nationalIdEditText = view.findViewById(ResourceIds.et_national_id)
        descriptionText = view.findViewById(ResourceIds.tv_description)
        infoText = view.findViewById(ResourceIds.tv_desc)
        verifyButton = view.findViewById(ResourceIds.btn_verify)
        loadingView = view.findViewById(ResourceIds.loading_view)
        nameAndEmailGroup = view.findViewById(ResourceIds.name_and_email_group)
        nationalIdEditText.applyInputFilters()
    }

    override fun onFirstShown() {
        nationalIdEditText.addTextChangedListener(nationalIdWatcher)
        verifyButton.setClickAction {
            view?.hideSoftKeyboard()
            // Blank fields are sent as null; the national id in Latin digits.
            val name = nameEditText.text.toString().trim().takeIf { it.isNotBlank() }
            val email = emailEditText.text.toString().trim().takeIf { it.isNotBlank() }
            val nationalId = nationalIdEditText.text.toString().toLatinDigits().trim().takeIf { it.isNotBlank() }
            viewModel.submitProfile(name, email, nationalId)
        }
    }

    override fun onLayoutComplete() {
        viewModel.verified.observe(viewLifecycleOwner) { needProfile ->
            // The name and email are asked for only when the server needs a profile.
            needProfile?.let { nameAndEmailGroup.setVisibleOrGone(it) }
        }
        viewModel.descriptionVisible.observe(viewLifecycleOwner) { visible ->
            visible?.let { descriptionText.setVisibleOrGone(it) }
        }
        viewModel.descriptionText.observe(viewLifecycleOwner) { descriptionText.text = it }
        viewModel.infoLive.observe(viewLifecycleOwner) { infoText.text = it }
        viewModel.completeLaterVisible.observe(viewLifecycleOwner) { enabled ->
            enabled?.let { verifyButton.isEnabled = it }
        }
        viewModel.completeLaterText.observe(viewLifecycleOwner) { text ->
            text?.let { verifyButton.setText(it) }
        }
        viewModel.nameError.observe(viewLifecycleOwner) { error ->
            nameEditText.error = if (error == true) getString(StringResources.ap_register_profile_name_empty) else null
        }
        viewModel.emailError.observe(viewLifecycleOwner) { emailEditText.error = it }
        viewModel.nationalIdError.observe(viewLifecycleOwner) { error ->
            nationalIdEditText.error =
                if (error == true) getString(StringResources.ap_register_profile_national_code_error) else null
        }
        viewModel.loadingLive.observe(viewLifecycleOwner, EventObserver { show -> showLoading(show) })
        viewModel.booleanLive.observe(viewLifecycleOwner, EventObserver { hide ->
            if (hide) view?.hideSoftKeyboard()
        })
        // The base shows the page's dialogs, tagged with their actions.
        viewModel.dialogLive.observe(viewLifecycleOwner) { eventSource.post(it) }
        viewModel.optionLive.observe(viewLifecycleOwner, EventObserver { backStackData ->
            view?.hideSoftKeyboard()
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

    override fun setupViews(view: View) {
        view.findViewById<TextView>(ResourceIds.tv_title).setText(StringResources.ap_register_profile_title)
        view.findViewById<View>(ResourceIds.ib_back).setClickAction {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back returns to the mobile-number page.
        viewModel.navigateToMobile()
        return true
    }

    private fun showLoading(show: Boolean) {
        loadingView.translationZ = 100f
        loadingView.setVisibleOrGone(show)
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (dialog.tag) {
            null, "action_dismiss" -> return false
            "action_restart_registration_flow" -> {
                viewModel.clearState()
                viewModel.navigateToMobile()
                return false
            }
            "action_go_home" -> {
                viewModel.navigateToStart()
                return false
            }
        }
        return true
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_register" -> verifyButton.performClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        nationalIdEditText.removeTextChangedListener(nationalIdWatcher)
        super.onDestroyView()
    }
}
