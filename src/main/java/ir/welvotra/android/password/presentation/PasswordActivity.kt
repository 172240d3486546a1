/*
 * Hosts the password screens and picks which one opens first. In the forget flow it first launches
 * an external verification screen from the provider. On a successful result it copies the tracking
 * and national codes into its own intent and then builds the navigation graph; on any other result
 * it finishes. Outside that flow it builds the graph directly, starting at the edit, verify or
 * intro screen depending on the intent extra and the stored "has_password" flag. On stop it
 * refreshes and clears the injected registry, and it shows or hides a loading layout for
 * PasswordPrompt callers.
 */
package ir.welvotra.android.password.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep
import app.domain.Refreshable
import app.domain.RefreshableRegistry
import password.auth.PasswordAnalytics
import password.auth.toVerificationParams
import passwordui.PasswordActivityBinding
import app.ui.extensions.gone
import app.ui.extensions.show
import app.intent.ProviderHolder
import javax.inject.Inject
import app.password2.PasswordPrompt
import app.resources13.NavGraphIds
import app.resources13.ViewIds
import di.module.SettingsStore
import ui.theme.ThemeController

@Keep
class PasswordActivity : BasePasswordActivity(), PasswordPrompt {
    @Inject
    lateinit var preference: SettingsStore

    @Inject
    lateinit var passwordApiRegistry: RefreshableRegistry

    private lateinit var binding: PasswordActivityBinding

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val params = toVerificationParams(result.data)

            // A successful result with unparsable data counts as a failure: "Fail" is logged and
            // the activity closes.
            if (params == null) {
                PasswordAnalytics.logForgotPasswordSdkFailure("Fail")
                finish()
                return@registerForActivityResult
            }

            PasswordAnalytics.logForgotPasswordSdkFailure("Success")

            // Storing the codes on the activity's intent lets the restore branch in onCreate see
            // "tracking_code" and treat verification as done.
            intent?.putExtra("tracking_code", params.trackingCode)
            intent?.putExtra("national_code", params.nationalCode)

            showPasswordNavGraph()
        } else {
            PasswordAnalytics.logForgotPasswordSdkFailure("Fail")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -1)
        binding = PasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fresh start runs startFlow. On restore, the graph is rebuilt unless this is the forget
        // flow with no tracking code yet, in which case nothing is built here.
        if (savedInstanceState == null) {
            startFlow()
        } else if (!intent.getBooleanExtra("is_forget_flow", false) || intent.hasExtra("tracking_code")) {
            showPasswordNavGraph()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so startFlow reads the new extras rather than the old ones.
        setIntent(intent)
        startFlow()
    }

    override fun onStop() {
        super.onStop()
        // Every registry entry is cast to Refreshable, so entries must implement it. Clearing
        // afterwards means each entry is refreshed once per stop.
        passwordApiRegistry.iterator().forEach { (it as Refreshable).refresh() }
        passwordApiRegistry.clear()
    }

    fun startFlow() {
        if (intent.getBooleanExtra("is_forget_flow", false)) {
            // The forget flow starts with the external verification screen
            val sdkIntent = ProviderHolder.getProvider()?.createIntent(this, "ap_kyc_diba", null)
            // With no provider, or no intent from it, the forget flow cannot begin and the
            // activity closes.
            if (sdkIntent != null) {
                resultLauncher.launch(sdkIntent)
            } else {
                finish()
            }
        } else {
            showPasswordNavGraph()
        }
    }

    fun showPasswordNavGraph() {
        // If the container is missing or is not a NavHostFragment, nothing is shown.
        val navHostFragment = supportFragmentManager.findFragmentById(ViewIds.passwordFrgContainer) as? NavHostFragment ?: return
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(NavGraphIds.password_nav_graph)

        // The order of checks matters: the forget flow wins over a stored password. For example,
        // is_forget_flow=true and has_password=true opens the edit screen.
        navGraph.setStartDestination(
            when {
                intent.getBooleanExtra("is_forget_flow", false) -> {
                    ViewIds.passwordEditFragment
                }
                preference.getBoolean("has_password", false) -> {
                    ViewIds.passwordVerifyFragment
                }
                else -> {
                    ViewIds.passwordIntroFragment
                }
            }
        )

        // Assigning the graph navigates to its start destination, replacing any graph set before.
        navController.graph = navGraph
    }

    override fun dismiss() {
        binding.loadingLayout.gone()
    }

    override fun show() {
        binding.loadingLayout.show()
    }
}
