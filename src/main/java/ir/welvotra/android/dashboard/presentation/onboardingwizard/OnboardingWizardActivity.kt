/*
 * Decides at launch whether to show the onboarding sheet or to forward to another activity.
 * onCreate inflates the layout, starts collecting the view model's state, and then asks the view
 * model to run its check. Each emitted state is handled once. ALREADY_SEEN passes this launch
 * intent's extras to the activity resolved through appNavigation and finishes this one. NOT_SEEN
 * shows OnboardingFragment and hides the loading view.
 */
package ir.welvotra.android.dashboard.presentation.onboardingwizard

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding2.ActivityOnboardingWizardBinding
import app.ui.extensions.gone
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import reflection.ClassResolver as AppNavigation
import app.dashboard.onboarding.OnboardingFragment
import javax.inject.Inject

class OnboardingWizardActivity : OnboardingWizardActivityBase() {

    private val viewModel: OnboardingWizardMainViewModel by viewModels()

    private lateinit var binding: ActivityOnboardingWizardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -1)
        binding = ActivityOnboardingWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeState()
        // A missing intent or missing extras count as false, so only an explicit true forces the
        // sheet.
        val fromDeepLink = intent?.extras?.getBoolean("from-deeplink", false) ?: false
        viewModel.checkOnboardingSeen(fromDeepLink)
    }

    private fun navigateToMain() {
        // Every incoming extra, including from-deeplink, is copied so the next activity sees the
        // same launch data. finish() then removes this activity from the back stack.
        val intent = Intent(this, appNavigation.resolveClass(-1001))
        val extras = getIntent().extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
        finish()
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state. collectLatest cancels work on an older event when a newer
            // one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collectLatest { event ->
                    event.consume()?.let {
                        // NOT_SPECIFIED, the initial value, falls through to else, so nothing
                        // happens until the check sets a real result.
                        when (it) {
                            OnboardingWizardMainViewModel.OnboardingState.ALREADY_SEEN -> {
                                navigateToMain()
                            }
                            OnboardingWizardMainViewModel.OnboardingState.NOT_SEEN -> {
                                showDeeplinkSheet()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun showDeeplinkSheet() {
        // The tag lookup stops a second sheet from being added if one with this tag is already in
        // the fragment manager.
        if (supportFragmentManager.findFragmentByTag("openOnboardingWithDeeplink") == null) {
            val dialog = OnboardingFragment()
            dialog.show(supportFragmentManager, "openOnboardingWithDeeplink")
        }
        binding.loadingView.gone()
    }
}
