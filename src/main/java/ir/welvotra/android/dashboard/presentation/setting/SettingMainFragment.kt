/*
 * Drives a settings screen whose rows come from SettingPagesViewModel and are shown by
 * SettingAdapter in rvSetting. A row tap goes through openPage, which starts an activity, opens a
 * dialog, writes a preference through the view model, or navigates to another instance of this
 * fragment with the sub-page as an argument. Switch rows are kept in step by changing items of the
 * adapter's current list in place and notifying the adapter. Turning biometrics on or off needs a
 * fixed order: the switch opens the password sheet, the sheet's onResult checks the stored state,
 * and only then does the biometric prompt run. Language, theme, design and column changes are
 * applied by recreating the activity, not by updating the list.
 */
package ir.welvotra.android.dashboard.presentation.setting

import settings.BaseFragment
import settings.SettingAdapter
import settings.SettingPagesViewModel
import app.base.LanguageManager
import app.dialog2.MessageDialog
import utils.createSearchItem
import app.ui.extensions.hideSoftKeyboard as hideKeyboard
import app.ui.extensions.navigateToDestinationSafely as navigate
import password.PasswordVerifyFragment as PasswordBottomSheet
import ui.theme.ThemeController as ThemeManager
import app.barcode.NumberNormalizer
import app.dsign3.DialogLauncher as DigitalSignatureService
import auth.password.AuthenticatedSession
import app.config5.ConfigStore as DesignConfig
import reflection.ClassResolver as AppNavigation
import support.BaseSupportActivity as ToolbarActions
import toolbar.initToolbar as bindToolbar
import databinding.SettingMainBinding
import message.ActionModel as ActionEvent
import app.holder.ProviderHolder
import app.dialogs.DialogRouter as ActionDispatcherService
import com.dorlerio.aspardproject.app.R

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.ui.design.LookAndFeelVersion
import ir.welvotra.android.dashboard.core.DashboardDialogActions
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.frequently.FrequentlyInputType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The same class serves the top-level list and every sub-page. openPage's fallback branch
 * navigates back to this fragment with "settingPageName" and "settingPageTitle" arguments, and
 * setupToolbar reads them to set the title and decide whether search is shown. It implements the
 * password sheet callback so that a verified password can continue the biometric flow.
 */
@CustomerSupportMarker("f63")
@AndroidEntryPoint
class SettingMainFragment : BaseFragment(R.layout.fragment_setting_main, true), PasswordBottomSheet.Callback {

    /**
     * Maps integer module keys to activity classes for startNavigationActivity, navigateToHome and
     * the About entry.
     */
    @Inject
    lateinit var navigation: AppNavigation

    /**
     * Holds a value only between onCreateView and onDestroyView, and every use goes through a safe
     * call, so a collector or callback that runs without a view does nothing.
     */
    private var binding: SettingMainBinding? = null

    /**
     * Created in initViews. updateSwitchItem, markExpirationItemChecked and refreshPasswordItem
     * change items of its currentList and then notify, so those edits last only until settingItems
     * submits a new list.
     */
    private var adapter: SettingAdapter? = null
    /**
     * Both the user toggle in openPage and the lockTransactionState collector write this value,
     * and the later of the two wins.
     */
    private var lockTransactionEnabled = false
    /**
     * When true, onBackPressed sends the user to the home activity unless popping lands on the
     * settings main destination.
     */
    private var recreateHome = false

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var actionDispatcherService: ActionDispatcherService

    @Inject
    lateinit var designConfig: DesignConfig

   @Inject
   lateinit var languageManager: LanguageManager

   @Inject
   lateinit var digitalSignatureService: DigitalSignatureService

    private val viewModel by viewModels<SettingPagesViewModel>()
    /**
     * Holds the latest search text after normalizing and trimming, and is updated on every
     * keystroke. The collector in setupToolbar reads it.
     */
    private val searchQuery = MutableStateFlow("")
    /**
     * Stays true while the search action is expanded. The query collector ignores text while it is
     * false, so text typed before expanding or left over after collapsing starts no search.
     */
    private val searchExpanded = MutableStateFlow(false)
    /**
     * Stores the last query actually passed to viewModel.search so a repeat can be skipped.
     * Collapsing resets it to empty, so expanding again and typing the same text searches again.
     */
    private var searchText = ""


    /**
     * showPasswordSheet creates the sheet without giving it a listener. This hook connects the
     * sheet's onResult and onDismissed to this fragment when it attaches to childFragmentManager.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is PasswordBottomSheet) {
            fragment.setListener(this)
        }
    }

    companion object {}

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding is kept so that initViews, setupToolbar and the update helpers can reach
    // rvSetting. onDestroyView clears it.
    binding = SettingMainBinding.inflate(inflater, container, false)
    return binding?.root
  }

    override fun initViews(view: View) {
        // showDesignDialog sets this flag on the previous back-stack entry. It is false when the
        // key is absent.
        recreateHome =
            findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("recreate_home") ?: false

      activity?.invalidateOptionsMenu()

      // The adapter gets the language, column count, theme, design version and about text once,
      // when it is built. The click lambda passes the tapped row's page and an Int to openPage.
      // That Int is a title string resource for sub-pages and a switch state for toggle rows.
      adapter = SettingAdapter(
        viewModel.language(),
        viewModel.columnCount(),
        viewModel.theme(),
        viewModel.designVersion(),
        viewModel.aboutText
      ) { page, id -> openPage(page, id) }

      binding?.rvSetting?.adapter = adapter

      (activity as? DashboardActivity)?.run {
          // Hides the DashboardActivity action bar so that only settingToolbar from this layout is
          // visible.
          supportActionBar?.hide()
      }

      // Registered here and removed in onDetach, so the sheet created by showPasswordSheet gets
      // this fragment as its callback.
      childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)

        val root = view
        // The toolbar's back action goes to the activity's back dispatcher instead of popping
        // navigation here.
        setupToolbar(
            bindToolbar(
                root,
                R.id.settingToolbar,
                R.string.ap_new_settings_title,
                (activity as? ToolbarActions),
                {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        )
  }

    private fun setupToolbar(toolbar: Toolbar) {
        // On a sub-page the title is the string resource id that openPage's fallback branch stored
        // in arguments.
        arguments?.let { toolbar.title = getString(it.getInt("settingPageTitle")) }

        // createSearchItem can return null. The click and expand listeners are attached only when
        // an item exists.
        toolbar.menu.createSearchItem(
            requireContext(),
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Because the text is normalized and trimmed before it is stored, an edit that
                    // only adds leading or trailing spaces gives the same query, and the collector
                    // then skips it.
                    searchQuery.value = NumberNormalizer.normalize(s.toString()).trim()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
            view = toolbar
        )?.apply {
            // A tap marks search as expanded and switches the list to the suggestion page before
            // any text is typed. Returning true consumes the click.
            setOnMenuItemClickListener {
                searchExpanded.value = true
                viewModel.navigate(SettingPages.PageSearchSuggestion)

                true
            }

            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing clears the stored query and returns the list to PageMain. Returning
                // true lets the collapse go ahead.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchExpanded.value = false
                    searchText = ""
                    viewModel.navigate(SettingPages.PageMain)

                    return true
                }
            })
        }

        val title = arguments?.getParcelable<SettingPages>("settingPageName")
        // Search is hidden on the account, security and appearance sub-pages. PageAccount is
        // matched by type with is, and the other two by equality.
        val visibleSearch = !(
            title is SettingPages.PageAccount ||
                title == SettingPages.PageSecurity ||
                title == SettingPages.PageAppearance
            )

        if (!visibleSearch) {
            // Menu.removeItem does nothing when no item has id 10.
            toolbar.menu?.removeItem(10)
        }

        activity?.invalidateOptionsMenu()

        // The collection runs only while the view is STARTED. On restart, the StateFlow replays
        // its current value, and the comparison with searchText drops it. Example: while expanded,
        // typing "a" then "ab" calls search("a") and then search("ab"); after stop and start, "ab"
        // comes again and equals searchText, so it is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchQuery.collect { query ->
                    if (searchExpanded.value && query != searchText) {
                        searchText = query
                        viewModel.search(query)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission of currentPage, including the first one received when collection
                // starts, scrolls the list back to its top.
                viewModel.currentPage.collect {
                    binding?.rvSetting?.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * The module key is turned into an activity class. Extras are copied onto the intent only when
     * a bundle is passed.
     */
    private fun startNavigationActivity(module: Int, bundle: Bundle? = null) {
        val intent = Intent(context, navigation.resolveClass(module))
        bundle?.let(intent::putExtras)
        startActivity(intent)
    }

    /**
     * The type goes into the bundle as a Serializable under "frequently_input_type" for the
     * frequent-input destination.
     */
    private fun navigateToFrequentlyInput(type: FrequentlyInputType) {
        val bundle = Bundle().apply {
            putSerializable("frequently_input_type", type)
        }

        navigate(
            R.id.action_settingMainFragment_to_FrequentlyFragment,
            bundle
        )
    }

    /**
     * Adds the SETTING method, the NATIVE service type, the current theme id and the design
     * version to each service click log, so callers pass only the service number, title and
     * section name.
     */
    private fun logServiceAnalytics(serviceType: Int, serviceTitle: String, page: String) {
        DashboardDialogActions.logServiceClick(
            serviceType,
            serviceTitle,
            AnalyticMethodType.SETTING,
            page,
            AnalyticServiceType.NATIVE,
            themeManager.themeId,
            designConfig.current().version.value
        )
    }

    override fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the adapter's list. Switch states changed in place by the
                // helpers below hold only until the next list is submitted.
                viewModel.settingItems.collect { items ->
                    adapter?.submitList(items)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true status acts; null and false are ignored. On true, the biometric row
                // is checked according to whether a password is set, not according to the stored
                // biometric setting.
                viewModel.passwordSwitchStatus.collect { status ->
                    if (status != null && status)
                        updateSwitchItem(
                            viewModel.isPasswordSet(),
                            SettingPages.ActionActiveBiosensor
                        )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A true value also marks destination cards as a saved frequent input. Null or
                // false change nothing.
                viewModel.cardSaved.collect { status ->
                    if (status != null && status) {
                        viewModel.setFrequentlyInputSaved(FrequentlyInputType.DEST_CARD, status)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.biometricSwitchState.collect { isOn ->
                    updateBiometricSwitch(isOn)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null means no value yet and is skipped, so the switch keeps its state and the
                // field stays unchanged.
                viewModel.lockTransactionState.collect {
                    if (it == null) {
                        return@collect
                    }
                    lockTransactionEnabled = it
                    updateSwitchItem(lockTransactionEnabled, SettingPages.ActionLockTransaction)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission checks the expiration row again in place.
                viewModel.expirationClearCanceled.collect {
                    markExpirationItemChecked()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses the same recreation path as the language, theme, design and column dialogs.
                viewModel.recreateEvent.collect {
                    applyThemeAndRecreate()
                }
            }
        }
    }

    /**
     * The keyboard is hidden and the view model is told before any navigation. If a pop succeeds,
     * back stays in navigation unless recreateHome is true and the new destination is not
     * settingMainFragment. That case, and a failed pop, restart the home activity. Example: with
     * recreateHome true and a pop that lands on another screen, navigateToHome runs. The method
     * always returns true.
     */
    override fun onBackPressed(): Boolean {
        binding?.root.hideKeyboard()
        viewModel.onBackPressed()
        if (findNavController().popBackStack()) {
            val currentDestination = findNavController().currentDestination
            if (currentDestination?.id == R.id.settingMainFragment || !recreateHome) {
                return true
            }
        }
        navigateToHome()
        return true
    }

    /**
     * Turning the switch on with biometrics ready asks for the password first. With no biometric
     * enrolled, the activation message is shown and the switch is forced off. Any other state does
     * nothing here. Turning the switch off also opens the password sheet, and onResult then
     * disables biometrics because isBiometricEnabled is true.
     */
    private fun onBiosensorToggled(isSwitchEnabled: Boolean) {
        when {
            isSwitchEnabled -> {
                when (viewModel.biometricState()) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        showPasswordSheet()
                    }
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        showBiometricActivationDialog()
                        setBiometricDisabled()
                    }
                    else -> Unit
                }
            }
            else -> {
                showPasswordSheet()
            }
        }
    }

   /**
    * Persists the choice and logs the toggle with the same value.
    */
   private fun saveFrequentlyInput(type: FrequentlyInputType, isChecked: Boolean) {
        viewModel.setFrequentlyInputSaved(type, isChecked)
        DashboardDialogActions.logToggle(isChecked)
    }

    /**
     * Activity.recreate keeps the same Intent, so the new instance sees the "hasSetTheme" extra.
     */
    private fun applyThemeAndRecreate() {
        activity?.intent?.putExtra("hasSetTheme", true)
        activity?.recreate()
    }

    private fun navigateToHome() {
        // The intent is built from the activity before finish is called. The flags then start the
        // home activity in a fresh task with every earlier activity cleared, and a push-left
        // transition follows.
        val intent = Intent(activity, navigation.resolveClass(-1001))
        activity?.finish()

        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
        activity?.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    private fun markExpirationItemChecked() {
        // Only the first ActionSaveExpiration row is checked. notifyDataSetChanged rebinds every
        // row because its index is not kept. With no adapter or no matching row, nothing changes.
        val expirationItem = adapter?.currentList?.firstOrNull {
            it.firstPages == SettingPages.ActionSaveExpiration
        }
        if (expirationItem != null) {
            expirationItem.isChecked = true
            adapter?.notifyDataSetChanged()
        }
    }

    private fun logCardStateAnalytics() {
        // With a password set, only the active event is logged. Without one, both the inactive and
        // the action events are logged.
        if (viewModel.isPasswordSet()) {
            DashboardDialogActions.logCardActive()
        } else {
            DashboardDialogActions.logCardInactive()
            DashboardDialogActions.logCardAction()
        }
    }

    /**
     * The password verified by the sheet is held in this closure until a biometric succeeds, and
     * only then is it passed to enableBiometric.
     */
    private fun showBiometricPrompt(password: String) {
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Error covers cancelling the prompt. onAuthenticationFailed fires on each
                // unrecognized attempt, so a single mismatch already turns the switch off.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    setBiometricDisabled()
                    DashboardDialogActions.logBiometricStatus("Activation Error")
                }

                override fun onAuthenticationFailed() {
                    setBiometricDisabled()
                    DashboardDialogActions.logBiometricStatus("Activation Error")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    setBiometricEnabled()
                    viewModel.enableBiometric(password)
                    Toast.makeText(
                        requireContext(),
                        R.string.ap_password_enable_biometric_toast,
                        Toast.LENGTH_LONG
                    ).show()
                    DashboardDialogActions.logBiometricStatus("Active")

                }
            }
        )

        // Only strong biometrics are accepted, and a cancel button is required because no
        // device-credential authenticator is allowed.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.ap_password_biometric_verification_title))
            .setNegativeButtonText(getString(R.string.ap_general_cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    private fun showBiometricActivationDialog() {
        val messageDialog = MessageDialog.build(
            3,
            getString(R.string.ap_password_biometric_activate),
            getString(R.string.ap_password_biometric_deactive_message),
            getString(R.string.ap_general_confirm)
        )
        // The dismiss callback is empty and the only button is confirm, so closing the dialog
        // changes nothing. onBiosensorToggled has already turned the switch off.
        messageDialog.setDismissCallback { }
        messageDialog.show(parentFragmentManager, null)
    }

    /**
     * The view returned to the callback is the three-column radio button: checked gives 3, and
     * anything else, including a non-RadioButton, gives 4. Example: with 4 stored, picking three
     * logs "3" with true, saves 3 and recreates; picking four logs "4" with false and changes
     * nothing.
     */
    private fun showColumnCountDialog() {
        val dialog = MessageDialog.build(
            8,
            action1 = getString(R.string.ap_general_confirm),
            action2 = getString(R.string.ap_general_cancel),
            customLayout = R.layout.dialog_custom_setting_change_column,
            customLayoutReturnView = R.id.dialogRadioButtonThreeColumn
        )
        dialog.setAction1ViewCallback { _, view ->
            val count = if ((view as? RadioButton)?.isChecked == true) 3 else 4
            val isChanged = count != viewModel.columnCount()
            DashboardDialogActions.logColumnSelected(count.toString(), isChanged)
            if (isChanged) {
                viewModel.setColumnCount(count)
                applyThemeAndRecreate()
            }
        }
        dialog.setDismissCallback { }
        dialog.setAction2Callback { dialog.dismiss() }
        dialog.show(this.parentFragmentManager, "")
    }

    /**
     * The new-design radio button checked gives V2, and anything else gives V1. The enum name is
     * compared with the stored design string.
     */
    private fun showDesignDialog() {
        val dialog = MessageDialog.build(
            8,
            action1 = getString(R.string.ap_general_confirm),
            action2 = getString(R.string.ap_general_cancel),
            customLayout = R.layout.dialog_custom_setting_change_design,
            customLayoutReturnView = R.id.dialogRadioButtonNewDesign
        )
        dialog.setAction1ViewCallback { _, view ->
            val version = if ((view as? RadioButton)?.isChecked == true) {
                LookAndFeelVersion.V2
            } else {
                LookAndFeelVersion.V1
            }
            DashboardDialogActions.logDesignSelected(version.name, version.name != viewModel.designVersion())
            if (version.name != viewModel.designVersion()) {
                // The name is saved before recreation so the new activity reads the new version.
                viewModel.setDesignVersion(version.name)
                // Ask the previous destination to recreate the home screen when it is shown again
                dialog.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "recreate_home",
                    true
                )
                applyThemeAndRecreate()
            }
        }
        dialog.setDismissCallback { }
        dialog.setAction2Callback { dialog.dismiss() }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * checkedId comes from the adapter's switch value. When it is -1, a confirmation dialog is
     * shown, and its confirm clears stored expiration dates. Separately, the flag is set to
     * checkedId == 1 straight away, so both -1 and 0 store false, and only enabling is logged.
     * Example: -1 shows the dialog, stores false and logs nothing.
     */
    private fun handleExpirationSwitch(checkedId: Int) {
        if (checkedId == -1) {
            val removeDialog = MessageDialog.build(
                5,
                getString(R.string.ap_general_attention),
                getString(R.string.ap_new_settings_alert_clear_cards_expire_date_text),
                getString(R.string.ap_general_confirm),
                getString(R.string.ap_general_cancel)
            )
            removeDialog.setAction1Callback { viewModel.clearExpirationDate() }
            removeDialog.setDismissCallback { }
            removeDialog.show(parentFragmentManager, "")
        }
        val isExpirationEnabled = checkedId == 1
        viewModel.setExpirationEnabled(isExpirationEnabled)
        if (isExpirationEnabled) {
            DashboardDialogActions.logToggle(true)
        }
    }

    private fun showLanguageDialog() {
        val currentLanguage = viewModel.language()
        // Index 0 is chosen only when the stored language equals the Persian item's label. Any
        // other value selects index 1.
        val selectedIndex =
            if (currentLanguage == getString(R.string.ap_new_settings_cell_lang_dialog_item_persian)) 0 else 1

        val languageDialog = MessageDialog.build(
            6,
            getString(R.string.ap_new_settings_language_select),
            action1 = getString(R.string.ap_general_confirm),
            action2 = getString(R.string.ap_general_cancel),
            singleSelectList = arrayListOf(
                getString(R.string.ap_new_settings_cell_lang_dialog_item_persian),
                getString(R.string.ap_new_settings_cell_lang_dialog_item_english)
            ),
            singleSelectListDefaultItemId = selectedIndex
        )

        languageDialog.setAction1ViewCallback { position, _ ->
            if (position != null && position != selectedIndex) {
                // The chosen position indexes languageManager.getLanguages(), so that list must
                // follow the same order as the two dialog items. Choosing the current position
                // does nothing.
                languageManager.setLanguage(languageManager.getLanguages()[position].language)
                applyThemeAndRecreate()
            }
        }
        languageDialog.setDismissCallback { }
        languageDialog.show(parentFragmentManager, "")
    }

    private fun showThemeDialog() {
        val currentTheme = viewModel.theme()
        // "DARK" maps to 0 because the dark item is listed first. Any other theme maps to 1.
        val selectedIndex = if (currentTheme == "DARK") 0 else 1

        val themeDialog = MessageDialog.build(
            6,
            getString(R.string.ap_new_settings_theme_select),
            action1 = getString(R.string.ap_general_confirm),
            action2 = getString(R.string.ap_general_cancel),
            singleSelectList = arrayListOf(
                getString(R.string.ap_new_settings_theme_dark),
                getString(R.string.ap_new_settings_theme_light)
            ),
            singleSelectListDefaultItemId = selectedIndex
        )

        themeDialog.setAction1ViewCallback { position, _ ->
            if (position != null && position != selectedIndex) {
                // Position 0 stores a dark theme and position 1 a light one, and the activity is
                // then recreated.
                viewModel.setDarkTheme(position == 0)
                applyThemeAndRecreate()
            }
        }
        themeDialog.setDismissCallback { }
        themeDialog.show(parentFragmentManager, "")
    }

    private fun showClearCacheDialog() {
        // Built without a title. Only the yes action clears the merchant cache and logs it; no and
        // dismiss do nothing.
        val clearDialog = MessageDialog.build(
            4,
            null,
            getString(R.string.ap_new_settings_alert_clear_merchant_cache_text),
            getString(R.string.ap_general_yes),
            getString(R.string.ap_general_no)
        )

        clearDialog.setAction1Callback {
            viewModel.clearMerchantCache()
            DashboardDialogActions.logCacheCleared()
        }
        clearDialog.setDismissCallback { }
        clearDialog.show(parentFragmentManager, "")
    }

    private fun showPasswordSheet() {
        // Shown on childFragmentManager so that fragmentAttachListener connects onResult and
        // onDismissed to it.
        PasswordBottomSheet.newInstance(true, false).show(childFragmentManager, null)
    }

    /**
     * Runs only when a password is set. It forwards inserted positions from the view model to the
     * adapter and syncs the biometric switch with the stored state. Because it is called on every
     * resume, the listener is set again each time.
     */
    private fun setupAdapterUpdates() {
        if (viewModel.isPasswordSet()) {
            viewModel.setOnItemInsertedListener { position ->
                adapter?.notifyItemInserted(position)
            }

            updateBiometricSwitch(viewModel.isBiometricSwitchOn())
        }
    }

    /**
     * Rewrites the password row's label resource in place, either change or activate depending on
     * whether a password is set, so the row reflects changes made while this screen was paused.
     * With no adapter or no row, nothing happens.
     */
    private fun refreshPasswordItem() {
        val currentList = adapter?.currentList ?: return
        val passwordIndex = currentList.indexOfFirst { it.firstPages == SettingPages.PagePassword }

        if (passwordIndex != -1) {
            currentList[passwordIndex].selectedValue = (
                if (viewModel.isPasswordSet()) {
                    R.string.ap_password_change_password
                } else {
                    R.string.ap_new_settings_security_cell_password_activation
                }
            )
            adapter?.notifyItemChanged(passwordIndex)
        }
    }

    /**
     * Clearing the binding turns later safe calls into no-ops once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the registration in initViews.
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onResume() {
        super.onResume()
        // The password label is refreshed before setupAdapterUpdates syncs the biometric switch.
        refreshPasswordItem()
        setupAdapterUpdates()
    }

    /**
     * pageName is a title resource for sub-pages and a switch value for toggle rows, where 1 means
     * on. Any target not listed, including null, opens a new instance of this fragment for that
     * page.
     */
    private fun openPage(target: SettingPages?, pageName: Int) {
        when (target) {
            SettingPages.PageProfile -> {
                DashboardDialogActions.logSettingClick(
                    AnalyticMethodType.SETTING,
                    getString(R.string.ap_new_settings_cell_account)
                )

                // Profile and direct debit both go through the dialog router, each with its own
                // fixed JSON payload and a USER source.
                val event = ActionEvent(4, null, null, null, null, "{\"acnm\":\"ap_profile\"}", SourceType.USER)
                actionDispatcherService.showDialog(activity, event)
            }

            SettingPages.PageDirectDebit -> {
                DashboardDialogActions.logSettingClick(
                    AnalyticMethodType.SETTING,
                    getString(R.string.ap_new_settings_cell_security)
                )

                val event = ActionEvent(4, null, null, null, null, "{\"acnm\":\"ap_directdebit\"}", SourceType.USER)
                actionDispatcherService.showDialog(activity, event)
            }

            SettingPages.PageDigitalSign -> {
                // The activity is started before the click is logged, with the account section as
                // the page.
                activity?.startActivity(digitalSignatureService.createIntent())
                logServiceAnalytics(
                    151,
                    getString(R.string.ap_digital_sign_title),
                    getString(R.string.ap_new_settings_cell_account)
                )
            }

            SettingPages.PagePassword -> {
                // The logged title follows the current password state, and card-state analytics
                // are logged after it.
                startNavigationActivity(-1033)

                logServiceAnalytics(
                    -29,
                    getString(if (viewModel.isPasswordSet()) R.string.ap_password_change_password else R.string.ap_new_settings_security_cell_password_activation),
                    getString(R.string.ap_new_settings_cell_security)
                )

                logCardStateAnalytics()
            }

            SettingPages.ActionActiveBiosensor -> {
                // 1 means the user turned the switch on. Any other value is handled as turning it
                // off.
                onBiosensorToggled(pageName == 1)
            }

            SettingPages.ActionLockTransaction -> {
                // Stored before it is sent to the view model. A later lockTransactionState
                // emission can overwrite it.
                lockTransactionEnabled = pageName == 1
                viewModel.setLockTransaction(
                    requireActivity(),
                    lockTransactionEnabled
                )
            }

            SettingPages.PageManageCard -> {
                startNavigationActivity(
                    -1031
                )
                logServiceAnalytics(
                    -20,
                    getString(R.string.ap_sidebar_card_management),
                    getString(R.string.ap_new_settings_cell_account)
                )
            }

            SettingPages.NavigationPageManageMobile -> {
                navigateToFrequentlyInput(FrequentlyInputType.MOBILE)
            }

            SettingPages.NavigationPageManageAdsl -> {
                navigateToFrequentlyInput(FrequentlyInputType.ADSL)
            }

            SettingPages.NavigationPageManageBill -> {
                navigateToFrequentlyInput(FrequentlyInputType.BILL)
            }

            SettingPages.NavigationPageManageObneto -> {
                navigateToFrequentlyInput(FrequentlyInputType.MERCHANT)
            }

            SettingPages.NavigationPageManagePhone -> {
                navigateToFrequentlyInput(FrequentlyInputType.PHONE)
            }

            SettingPages.PageManagePassenger -> {
                logServiceAnalytics(
                    122,
                    getString(R.string.ap_sidebar_passengers_management),
                    getString(R.string.ap_new_settings_cell_account)
                )

                startNavigationActivity(
                    -1032,
                    bundleOf("from_settings" to true)
                )
            }

            SettingPages.ActionSaveMobile -> {
                saveFrequentlyInput(FrequentlyInputType.MOBILE, pageName == 1)
            }

            SettingPages.ActionSaveDestCard -> {
                saveFrequentlyInput(FrequentlyInputType.DEST_CARD, pageName == 1)
            }

            SettingPages.ActionSaveAdsl -> {
                saveFrequentlyInput(FrequentlyInputType.ADSL, pageName == 1)
            }

            SettingPages.ActionSaveBill -> {
                saveFrequentlyInput(FrequentlyInputType.BILL, pageName == 1)
            }

            SettingPages.ActionSaveObneto -> {
                saveFrequentlyInput(FrequentlyInputType.MERCHANT, pageName == 1)
            }

            SettingPages.ActionSavePhone -> {
                saveFrequentlyInput(FrequentlyInputType.PHONE, pageName == 1)
            }

            SettingPages.PageManagePermission -> {
                navigate(
                    R.id.action_settingMainFragment_to_PermissionFragment
                )

                logServiceAnalytics(
                    -19,
                    getString(R.string.ap_new_settings_permission_management_title),
                    getString(R.string.ap_new_settings_cell_security)
                )
            }

            SettingPages.ActionSaveCard -> {
                val isEnabled = pageName == 1

                viewModel.setCardSaved(isEnabled)
                DashboardDialogActions.logToggle(isEnabled)
            }

            SettingPages.ActionSaveExpiration -> {
                handleExpirationSwitch(pageName)
            }

            SettingPages.ActionBackup -> {
                viewModel.backupData()
            }

            SettingPages.ActionRestore -> {
                viewModel.restoreData()
            }

            SettingPages.ActionClearCache -> {
                showClearCacheDialog()
            }

            SettingPages.ActionQrRotation -> {
                val isEnabled = pageName == 1

                viewModel.setQrRotation(isEnabled)
                DashboardDialogActions.logToggle(isEnabled)
            }

            SettingPages.ActionChangeLanguage -> {
                showLanguageDialog()
            }

            SettingPages.ActionChangeDesign -> {
                showDesignDialog()
            }

            SettingPages.ActionChangeColumnCount -> {
                showColumnCountDialog()
            }

            SettingPages.ActionChangeThemeMode -> {
                showThemeDialog()
            }

            SettingPages.PageLogout -> {
                // Runs on the fragment's lifecycleScope with the current activity. When
                // ProviderHolder.provider is null, nothing runs, but the logout click is still
                // logged.
                activity?.let { lifecycleScope.launch { ProviderHolder.provider?.awaitResult(it) } }

                logServiceAnalytics(
                    -26,
                    getString(R.string.ap_sidebar_logout),
                    getString(R.string.ap_sidebar_settings)
                )
            }

            SettingPages.PageAbout -> {
                // The About activity is started without extras and the click is logged under the
                // settings section.
                startActivity(Intent(context, navigation.resolveClass(-1002)))

                logServiceAnalytics(
                    -24,
                    getString(R.string.ap_sidebar_aboutUs),
                    getString(R.string.ap_sidebar_settings)
                )
            }

            else -> {
                // The target and its title resource become this fragment's arguments, which
                // setupToolbar reads on the new instance.
                val args = Bundle().apply {
                    putParcelable("settingPageName", target)
                    putInt("settingPageTitle", pageName)
                }

                navigate(
                    R.id.action_settingMainFragment_to_settingMainFragment,
                    args
                )
            }
        }
    }

    /**
     * Only the biometric row is affected, and the stored setting is not written.
     */
    private fun updateBiometricSwitch(isBiometricSwitchOn: Boolean) {
        updateSwitchItem(isBiometricSwitchOn, SettingPages.ActionActiveBiosensor)
    }

    /**
     * Changes the first row whose page equals title and notifies only that position. It does
     * nothing when there is no adapter or no matching row.
     */
    private fun updateSwitchItem(isChecked: Boolean, title: SettingPages?) {
        val currentList = adapter?.currentList ?: return
        val itemIndex = currentList.indexOfFirst { it.firstPages == title }
        if (itemIndex != -1) {
            currentList[itemIndex].isChecked = isChecked
            adapter?.notifyItemChanged(itemIndex)
        }
    }

    /**
     * Writes the stored setting and the visible switch together so the two agree.
     */
    private fun setBiometricDisabled() {
        viewModel.setBiometricEnabled(false)
        updateBiometricSwitch(false)
    }

    private fun setBiometricEnabled() {
        viewModel.setBiometricEnabled(true)
        updateBiometricSwitch(true)
    }

    /**
     * Acts only when passwordVerified is true; null or false leave everything as it is. If
     * biometrics are already enabled, they are turned off with a toast. If they can be enabled,
     * the prompt opens with the verified password, and nothing happens when the password is null.
     * Otherwise the switch is forced off. Example: turning the switch off opens the sheet, a
     * verified result finds biometrics enabled, and they are disabled.
     */
    override fun onResult(
        authenticatedSession: AuthenticatedSession?,
        passwordVerified: Boolean?,
        password: String?
    ) {
        when {
            passwordVerified == true -> {
                when {
                    viewModel.isBiometricEnabled() -> {
                        setBiometricDisabled()
                        Toast.makeText(
                            requireContext(),
                            R.string.ap_new_settings_password_toast_disable_biometric,
                            Toast.LENGTH_LONG
                        ).show()
                        DashboardDialogActions.logBiometricStatus("Inactive")
                    }
                    viewModel.canEnableBiometric() -> {
                        if (password != null) {
                            showBiometricPrompt(password)
                        }
                    }
                    else -> {
                        setBiometricDisabled()
                        DashboardDialogActions.logBiometricStatus("Activation Error")
                    }
                }
            }
        }
    }

    /**
     * Every dismissal resets the switch to the stored state, which undoes the visual toggle when
     * no result changed it, and logs an activation error.
     */
    override fun onDismissed() {
        updateBiometricSwitch(viewModel.isBiometricSwitchOn())
        DashboardDialogActions.logBiometricStatus("Activation Error")
    }
}
