/*
 * Lets the user draw and confirm a lock pattern while registering a credential: it forwards each
 * finished drawing to a view model and reacts to that view model's LiveData streams. onViewCreated
 * reads a mandatory ArgumentWrapper, builds the view model from it, then binds views, prepares the
 * text switcher, attaches the pattern listener and subscribes to the streams, in that order, since
 * each step uses what the earlier ones set. Each observer unwraps Resource data: Booleans gate
 * errors, pattern clearing, progress and the success sheet; an Int picks the prompt text; a
 * NavigationEvent picks the next screen.
 */
package ir.welvotra.android.core.otp.credential.register.pattern

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.andrognito.patternlockview.PatternLockView
import ir.welvotra.android.core.otp.credential.register.RegisterCredentialViewModel
import ir.welvotra.android.core.otp.models.Page
import androidx.core.view.isInvisible
import app.ui.extensions.ThemeUtils
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.color as ColorRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import extensions.setVisible
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.NavigationUtils as NavHelper
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.credential.register.RegisterCredentialViewModelFactory as ViewModelFactory
import ir.welvotra.android.core.ui.extensions.hide
import ir.welvotra.android.core.ui.extensions.onClick
import ir.welvotra.android.core.ui.extensions.show

/**
 * Serves as its own PatternLockViewListener; only onComplete and onStarted act, the other two
 * callbacks are empty.
 */
class RegisterPatternFragment : BaseFragment(LayoutRes.otp_fragment_register_pattern), PatternLockViewListener {

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RegisterCredentialViewModel

    private lateinit var vPattern: PatternLockView
    private lateinit var tvError: TextView
    private lateinit var textSwitcher: TextSwitcher
    /**
     * Set to true by both error handlers and back to false in onStarted; the delayed callback
     * reads it to decide whether the drawn pattern is still the errored one to wipe.
     */
    private var errorShown = false
    private lateinit var argumentWrapper: ArgumentWrapper

    /**
     * Acts only when data is exactly true; null resource, non-Boolean data or a detached view
     * leave the screen as is, and the sheet receives this fragment's own arguments.
     */
    private fun handleSuccessSheet(resource: Resource<*>?) {
        val navController = view?.let { Navigation.findNavController(it) }
        if (resource?.data as? Boolean == true) {
            navController?.navigate(
                IdRes.successfulRegisterCredentialBottomSheet,
                arguments
            )
        }
    }

    private fun handleNavigation(resource: Resource<*>?) {
        val navEvent = resource?.data as? NavigationEvent
        navEvent?.let {
            // A fresh Bundle carries the event's own arguments rather than this fragment's, so the
            // target screen gets what the view model chose.
            Bundle().also { bundle ->
                ArgumentBundles.putArgumentWrapper(bundle, it.arguments)
                val navController = view?.let { Navigation.findNavController(it) }
                when (it.page) {
                    Page.Banks -> {
                        // If the banks screen already counts as current, it is popped back to
                        // (kept, not removed) instead of stacking a second copy; otherwise it is
                        // navigated to with the bundle.
                        if (NavHelper.isCurrentDestination(
                                this,
                                IdRes.banksFragment
                            )
                        ) navController?.popBackStack(IdRes.banksFragment, false)//pop to banks
                        else navController?.navigate(IdRes.banksFragment, bundle)
                    }
                    // Same rule as for banks; any other page is ignored.
                    Page.Settings -> {
                        if (NavHelper.isCurrentDestination(
                                this,
                                IdRes.settingsFragment
                            )
                        ) navController?.popBackStack(IdRes.settingsFragment, false)//pop to settings
                        else navController?.navigate(IdRes.settingsFragment, bundle)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showErrorView(resource: Resource<*>?) {
        // Only true hides the error; false or null leave its visibility unchanged.
        if (resource?.data as? Boolean == true) tvError.hide()
    }

    private fun setSwitcherMessage(resource: Resource<*>?) {
        // Data must be an Int string resource id, since it is cast and resolved with getString.
        resource?.data?.let { textSwitcher.setText(getString(it as Int)) }
    }

    private fun clearPatternOnReset(resource: Resource<*>?) {
        if (resource?.data as? Boolean == true) {
            vPattern.clearPattern()
        }
    }

    private fun showMismatchError(resource: Resource<*>?) {
        // On true: shows the mismatch text, marks the pattern WRONG and schedules clearing after
        // 600 ms.
        if (resource?.data as? Boolean == true) {
            tvError.show()
            tvError.setText(StringRes.error_mismatch_pattern)
            showErrorDelayed(600)
            errorShown = true
        }
    }

    private fun showShortPatternError(resource: Resource<*>?) {
        if (resource?.data as? Boolean == true) {
            //set error
            if (tvError.isInvisible) {
                val anim: Animation =
                    AnimationUtils.loadAnimation(context, AnimRes.otp_shake)
                tvError.startAnimation(anim)
            }
            tvError.setText(StringRes.error_short_pattern)
            tvError.show()
            showErrorDelayed(600)
            errorShown = true
        }
    }

    private fun toggleProgress(resource: Resource<*>?) {
        resource?.data?.let { data ->
            view?.findViewById<View>(IdRes.lyt_progress)?.setVisible(data as Boolean)
        }
    }

    private fun clearPatternIfErrored() {
        // Skipped when the user began a new drawing after the error, because onStarted cleared the
        // flag.
        if (errorShown) {
            vPattern.clearPattern()
        }
    }

    fun setupTextSwitcher() {
        //add a view (layout) to hold text view for text switcher
        for (i in 1..2) {
            // Create TextView
            val textView = TextView(requireContext())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.gravity = Gravity.CENTER
            textView.setTextColor(ThemeUtils.getColor(textView.context, ColorRes.white))

            //Add view to switcher
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            textSwitcher.addView(textView, 0, layoutParams)
        }

        //define animation
        textSwitcher.inAnimation = AnimationUtils.loadAnimation(context, AnimRes.slide_in_top)
        textSwitcher.outAnimation =
            AnimationUtils.loadAnimation(context, AnimRes.slide_out_bottom)

        //draw a hint
        textSwitcher.setCurrentText(getString(StringRes.otp_pls_enter_pattern))
    }

    fun setupPatternListener() {
        vPattern.addPatternLockListener(this)
    }

    fun observeViewModel() {
        // Each stream maps to one handler; the handler names follow what the handler does, not the
        // stream name, e.g. patternReset drives the mismatch error.
        viewModel.confirmPattern.observe(viewLifecycleOwner) {
            clearPatternOnReset(
                it
            )
        }
        viewModel.patternSet.observe(viewLifecycleOwner) { showErrorView(it) }
        viewModel.message.observe(viewLifecycleOwner) { setSwitcherMessage(it) }
        viewModel.patternReset.observe(viewLifecycleOwner) { showMismatchError(it) }
        viewModel.patternMismatch.observe(viewLifecycleOwner) { showShortPatternError(it) }
        viewModel.inputCleared.observe(viewLifecycleOwner) { toggleProgress(it) }
        viewModel.credentialSaved.observe(viewLifecycleOwner) { handleSuccessSheet(it) }
        viewModel.navigate.observe(viewLifecycleOwner) { handleNavigation(it) }
    }

    /**
     * Listener callback for a new drawing; clearing the flag keeps a pending 600 ms clear from
     * erasing the pattern now being drawn.
     */
    override fun onStarted() {
        errorShown = false
    }

    fun showErrorDelayed(delay: Long) {
        vPattern.setViewMode(PatternLockView.PatternViewMode.WRONG) //set wrong mode to patternView
        // The no-argument Handler posts to the current thread's Looper; here that is the main
        // thread, so the clear runs on the UI thread.
        Handler().postDelayed({ clearPatternIfErrored() }, delay) //delay on reset
    }

    override fun onCleared() {
    }

    override fun onProgress(pattern: List<PatternLockView.Dot>?) {
    }

    /**
     * The view model decides whether the dots are too short, a first entry or a confirmation;
     * results come back through the observed streams.
     */
    override fun onComplete(pattern: List<PatternLockView.Dot>) {
        viewModel.onPatternEntered(pattern)
    }

    /**
     * Result arrives asynchronously through the navigate stream and handleNavigation.
     */
    override fun navigateToNextPage() {
        viewModel.openNextPage()
    }

    fun bindViews(view: View) {
        tvError = view.findViewById(IdRes.tv_error)
        vPattern = view.findViewById(IdRes.pattern_lock_view)
        textSwitcher = view.findViewById(IdRes.text_switcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Receive arguments
        arguments?.let { ArgumentBundles.getArgumentWrapper(it) }?.let { argumentWrapper = it }
            ?: throw IllegalArgumentException("ArgumentWrapper is mandatory")

        //setup viewModel
        val viewModelFactory = ViewModelFactory(
            requireContext().applicationContext as Application,
            otpRepository(), otpCache(),
            argumentWrapper
        )
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(RegisterCredentialViewModel::class.java)

        setupToolbar(view)
        bindViews(view)
        setupTextSwitcher()
        setupPatternListener()
        observeViewModel()
    }

    fun setupToolbar(view: View) {
        view.findViewById<TextView>(IdRes.tv_title).setText(StringRes.title_create_pattern)
        // Back button defers to the activity's back handling rather than popping the nav
        // controller directly.
        view.findViewById<View>(IdRes.ib_back).onClick { activity?.onBackPressed() }
    }


}
