/*
 * The registration profile page binds the name, email, next, skip and progress views, then
 * forwards typing and clicks to ProfileViewModel. It reacts to the view model's LiveData by
 * enabling the next button, showing progress, starting the next activity, showing dialogs or
 * popping back to the mobile fragment. It also receives clicks from child AppDialog and
 * FullScreenErrorFragment instances. After the activity is created, ButtonLayoutAnimator slides
 * the fields and the next button into place.
 */
package tr.com.telriro.android.registration.fragments.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.dorlerio.aspardproject.app.R
import wallet.app.android.feature.registration.base.BaseFragment
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.core.ui.extenstions.addLifecycleTextWatcher
import app.lifecycle3.EventObserver
import extensions.ViewUtils.hideKeyboard
import extensions.ViewUtils.onClick
import extensions.setVisible

/**
 * Has been used for StartRegister:
 * 1- Customer has explicitly clicked on [Registration Details Next Button].
 * 2- Customer has explicitly clicked on [Registration Details Skip Button].
 * 3- Back Navigation to [MobileFragment].
 */
class ProfileFragment : BaseFragment(R.layout.sp_registration_fragment_profile), AppDialog.ClickHandler,
    FullScreenErrorFragment.DismissListener {

    // region: Vars
    internal lateinit var nameEditText: EditText
    /**
     * nameEditText, emailEditText and nextButton are internal so that ButtonLayoutAnimator can
     * animate them.
     */
    internal lateinit var emailEditText: EditText
    internal lateinit var nextButton: Button
    private lateinit var skipButton: Button
    private lateinit var lytProgress: View

    /**
     * The view model is scoped to this fragment but built by the host activity's factory.
     */
    private val viewModel: ProfileViewModel by viewModels { baseActivity.viewModelFactory }


    // endregion

    // region : Fragment Life Cycle Callbacks

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(viewModel)

        viewModel.logEvent("R_EP", Bundle())


        // Start listening on name edit's text change:
        nameEditText.addLifecycleTextWatcher(this, viewLifecycleOwner) {
            // Each edit re-evaluates name validity, which feeds submitEnabledLive and therefore
            // the next button's enabled state.
            viewModel.onNameChanged(it.toString())
        }

        // Start listening on email edit's text change:
        emailEditText.addLifecycleTextWatcher(this, viewLifecycleOwner) {
            viewModel.onEmailChanged(it.toString())
        }
    }

    override fun setupListeners() {

        onClick(nextButton) {
            hideKeyboard(view)
            // Values are trimmed here; register then turns a blank email into null.
            viewModel.register(nameEditText.text.toString().trim(),emailEditText.text.toString().trim())
            viewModel.logEvent("R_PPC", Bundle())
        }

        onClick(skipButton) {
            hideKeyboard(view)
            // Skipping sends the register request with both name and email as null.
            viewModel.skipRegistration()
            viewModel.logEvent("R_PPS", Bundle())
        }
    }

    override fun setupObservers() {
        // Loading State:
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            showProgress(it)
        })

        // Submit Enabled State:
        viewModel.submitEnabledLive.observe(viewLifecycleOwner, Observer {
            // Null values leave the button's enabled state unchanged.
            it?.let { enabled -> nextButton.isEnabled = enabled }
        })

        viewModel.toastMessage.observe(viewLifecycleOwner, getErrorObserver())

        // The event carries the activity class to open; this activity is finished, and
        // overridePendingTransition(0, 0) suppresses the transition animation.
        viewModel.activityEvents.observe(viewLifecycleOwner, EventObserver { nextHome ->
            startActivity(Intent(context, nextHome))
            activity?.finish()

            activity?.overridePendingTransition(0, 0)
        })

        viewModel.dialogEvents.observe(viewLifecycleOwner, getDialogObserver())

        // Pop back to the mobile fragment when requested.
        viewModel.progressLiveData.observe(viewLifecycleOwner, EventObserver { dismiss ->
            if (dismiss) {
                view?.let { v ->
                    Navigation.findNavController(v).popBackStack(R.id.sp_mobileFragment, false)
                }
            }
        })
    }

    override fun initData() {
        // Also sets the view model's back destination to sp_mobileFragment.
        viewModel.initialize()
    }


    // endregion

    // region : Common Methods

    override fun bindViews(view: View) {

        // All five lateinit fields are read by the handlers and observers below; reading any
        // before this runs throws UninitializedPropertyAccessException.
        nameEditText = view.findViewById(R.id.et_name)
        emailEditText = view.findViewById(R.id.et_email)
        nextButton = view.findViewById(R.id.btn_next)
        skipButton = view.findViewById(R.id.btn_skip)
        lytProgress = view.findViewById(R.id.lyt_progress)
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        // The retry error re-runs the next-button handler, resending register with the current
        // field text; other tags do nothing.
        when (fullScreenErrorFragment.tag) {
            "action_retry_register" -> nextButton.performClick()
        }
    }

    override fun onButtonClick(appDialog: AppDialog, which: Int): Boolean {
        // A dialog without a tag returns false immediately; the three known tags return false, and
        // any other tag falls through to true.
        when (appDialog.tag ?: return false) {
            "action_dismiss" -> {
                return false
            }
            "action_restart_registration_flow" -> {
                viewModel.startProgress()
                return false
            }
            "action_go_home" -> {
                viewModel.navigateToStart()
                return false
            }
        }
        return true
    }

    fun showProgress(show: Boolean) {
        // translationZ only exists on API 21 and later, where it lifts the progress layout above
        // elevated siblings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lytProgress.translationZ = 100.0f
        }
        lytProgress.setVisible(show)
    }

    /**
     * Once the next button is measured, slides the input fields in horizontally
     * and the next button up into place.
     */
    private fun animateButtonsOnLayout() {
        val vto = nextButton.viewTreeObserver
        val listener = ButtonLayoutAnimator(nextButton, this)
        // Each call adds a fresh listener, which removes itself after the first layout with a
        // measured size.
        vto.addOnGlobalLayoutListener(listener)
    }




    // endregion

    // region : Override Methods

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        animateButtonsOnLayout()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        when (childFragment) {
            is AppDialog -> {
                // Child dialogs report their clicks to onButtonClick, and error screens report
                // dismissal to onCloseRequested.
                childFragment.clickHandler = this
            }
            is FullScreenErrorFragment -> {
                childFragment.setDismissListener(this)
            }
        }
    }
}
