/*
 * Shows one level of a settings tree as a list, builds a SettingAdapter from the shared view
 * model's current values, and routes each row tap to a view model call, a dialog, another
 * activity, or a nested copy of this same fragment. The page to show and its toolbar title arrive
 * in the arguments "settingPageName" and "settingPageTitle", which the catch-all branch of
 * handleSettingClick writes when it navigates to itself. observeData collects the view model's
 * flows for the page list, loading state, messages, expiration-card outcomes and favorite items,
 * and turns each into a visibility change, a dialog or a navigation. Changes to column count,
 * design, language or theme are saved through the view model and then the activity is recreated
 * with a "hasSetTheme" extra. The binding exists only between onCreateView and onDestroyView, so
 * every view access goes through a null-safe call.
 */
package ir.welvotra.android.apdashboard.presentation.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ir.welvotra.android.apdashboard.data.local.setting.SettingPages
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelTheme
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelVersion
import ir.welvotra.android.appayment.core.base.SourceType
import ir.welvotra.android.core.ui.widgets.NewDesignToolbar
import ku.BaseFragment
import ku.SettingAdapter
import ku.SettingTracker
import ly.AppNavigation
import app.base.LanguageManager
import cu.PaymentModule
import app.dialog2.MessageDialog as AlertDialogFragment
import o00.NavigationHelper
import o00.ViewUtils
import com.dorlerio.aspardproject.app.R
import ot.StringResources
import vt.SettingMainBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/**
 * The layout id is handed to BaseFragment, yet onCreateView still inflates SettingMainBinding
 * itself and returns its root.
 */
@SuppressLint("NonConstantResourceId")
internal class SettingMainFragment : BaseFragment(R.layout.fragment_setting_main, hasSearchResult = true) {

	companion object

	/**
	 * Set to null in onDestroyView; all uses go through ?. so a callback that runs after the view
	 * is gone does nothing.
	 */
	private var binding: SettingMainBinding? = null
    /**
     * Created in onViewReady; the pages flow feeds it through submitList, search calls filter on
     * it, and refreshSaveExpirationItem edits one of its current items in place.
     */
    private var adapter: SettingAdapter? = null
    /**
     * Scoped to the parent fragment, so every instance hosted under the same parent shares one
     * SettingsViewModel, and a value set on a sub-page is seen by the page below it;
     * requireParentFragment throws if there is no parent fragment.
     */
    private val viewModel: SettingsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Resolves activity classes from the numeric keys passed to activityClass in this fragment.
     */
    @Inject lateinit var navigation: AppNavigation
    /**
     * Read only by the design dialog, to pick the preview image for "fa" or any other language.
     */
    @Inject lateinit var languageManager: LanguageManager

	override fun onViewReady(view: View) {
        setupToolbar()
        // The adapter's language, column, theme, version and about values are read once here;
        // after a change, applyThemeChange recreates the activity, which builds a new fragment and
        // adapter with the saved values. The keyboard is hidden through the toolbar before each
        // tap is handled.
        adapter = SettingAdapter(viewModel.currentLanguageName, viewModel.column,viewModel.themeName, viewModel.themeVersion, viewModel.aboutText, onClick = { data, order ->
            binding?.toolbar?.let { ViewUtils.hideKeyboard(it) }
            handleSettingClick(data, order)
        })
        binding?.recyclerView?.adapter = adapter

        // Arguments are absent on the root page, so the toolbar keeps its own title there; on a
        // sub-page the int is a string resource id that came in as the tapped row's order.
        arguments?.let {
            val title = it.getInt("settingPageTitle")
            binding?.toolbar?.setTitle(getString(title))
        }

        // A null page name reaches showPages on the root page; the view model decides what a null
        // page shows.
        viewModel.showPages(arguments?.getParcelable("settingPageName"))
	}

    /**
     * Each collector runs in viewLifecycleOwner's lifecycleScope, so it is bound to this view's
     * lifetime and not the fragment's.
     */
    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.d {
            viewModel.pages.collectLatest {
                val item = binding?.serviceGroup
                // An empty page list hides the whole service group; the list is still submitted,
                // so the adapter is cleared too.
                if (it.isEmpty()) {
                    ViewUtils.hide(item)
                } else {
                    ViewUtils.show(item)
                }
                adapter?.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.d {
            viewModel.loading.collectLatest {
                // The toggle group is hidden while loading is true and shown again when it turns
                // false.
                binding?.toggleGroup?.let { item ->
                    if(it) ViewUtils.hide(item) else ViewUtils.show(item)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.d {
            viewModel.messages.collectLatest {
                // The emitted text is the dialog body and is also passed to the tracker when the
                // user confirms.
                val dialog = AlertDialogFragment.build(1, getString(StringResources.ap_general_success_title), it, getString(StringResources.ap_general_confirm))
                dialog.setOnPositive {
                    SettingTracker.trackSuccess(it)
                }
                dialog.show(parentFragmentManager, "")
            }
        }

        viewLifecycleOwner.lifecycleScope.d {
            viewModel.errorMessages.collectLatest {
                AlertDialogFragment.build(2, getString(StringResources.ap_general_error), it, getString(StringResources.ap_general_confirm)).apply {
                    setOnPositive {
                        SettingTracker.trackError(it)
                    }
                }.show(parentFragmentManager, "")
            }
        }

        viewLifecycleOwner.lifecycleScope.d {
            viewModel.updateEvents.collectLatest {
                // The emitted value is ignored; any emission shows the same unknown-expiration
                // notice.
                AlertDialogFragment.build(9, getString(StringResources.dialog_status_unknow), getString(StringResources.ap_settings_alert_clear_cards_expire_date_unknown_text), getString(StringResources.ap_general_confirm)).apply {
                    setOnPositive {
                        SettingTracker.trackUnknownExpireDateDismiss()
                    }
                }.show(parentFragmentManager, "")
                // After the unknown-expiration notice, the expiration row's loading state is
                // cleared.
                refreshSaveExpirationItem()
            }
        }

        viewLifecycleOwner.lifecycleScope.d {
            // Retry calls clearExpirationCard again, so a second failure can emit here again and
            // open another retry dialog; cancel only clears the row's loading state.
            viewModel.clearEvents.collectLatest {
                AlertDialogFragment.build(2, getString(StringResources.ap_general_failed_title), getString(StringResources.ap_settings_alert_clear_cards_expire_date_error_text), getString(StringResources.ap_general_retry), getString(StringResources.ap_general_cancel)).apply {
                    setOnPositive {
                        viewModel.clearExpirationCard(requireContext())
                        SettingTracker.trackRetry()
                    }
                    setOnNegative {
                        refreshSaveExpirationItem()
                        SettingTracker.trackCancelRetry()
                    }
                }.show(parentFragmentManager, "")
            }
        }

        viewLifecycleOwner.lifecycleScope.d {
            viewModel.serviceDataFlow.collectLatest {
                // Empty emissions are dropped; a non-empty list is copied into an ArrayList
                // because putParcelableArrayList takes that type, then the favorites screen opens
                // with it under "args_item".
                if (it.isEmpty().not()) {
                    val bundle = Bundle().apply {
                        putParcelableArrayList("args_item", ArrayList(it))
                    }
                    NavigationHelper.navigate(
                        f =this@SettingMainFragment,
                        resId = R.id.action_settingMainFragment_to_favoritesFragment,
                        args = bundle
                    )
                }
            }
        }
    }

    /**
     * Order of handling: hide the keyboard, close an open search and stop; otherwise hand back to
     * the activity when T() is false. When T() is true, the main activity is restarted only if the
     * current destination is not settingMainFragment and the view model reports isRefreshing; in
     * every other case nothing more happens.
     */
    override fun onBackPressed() {
        ViewUtils.hideKeyboard(binding?.root)
        if (binding?.toolbar?.searchIsOpen == true){
            binding?.toolbar?.searchIsOpen = false
        } else {
            if (findNavController().T().not()) {
                activity?.onBackPressed()
            } else {
                val destId = findNavController().currentDestination?.id
                if (destId != R.id.settingMainFragment) {
                    if (viewModel.isRefreshing) {
                        navigateToMain()
                    }
                }

            }
        }
    }

    /**
     * What order means depends on the row: for toggles 1 is on and any other value is off, for
     * ActionSaveExpiration -1 asks to clear saved expiration dates, and for rows that open a
     * sub-page it is forwarded as the title's string resource id.
     */
    private fun handleSettingClick(data: SettingPages?, order: Int) {
        when (data) {
            SettingPages.PageKYC -> {
                val paymentModuleImpl = PaymentModule.provide()
                paymentModuleImpl?.start(activity,
                    4, otp = "{\"acnm\":\"ap_kyc\"}", sourceType = SourceType.USER)
            }

            SettingPages.PageDirectDebit -> {
                val paymentModuleImpl = PaymentModule.provide()
                paymentModuleImpl?.start(activity,
                    4, otp = "{\"acnm\":\"ap_directdebit\"}", sourceType = SourceType.USER)
            }

            SettingPages.PageManageInput -> {
                startActivity(Intent(context, navigation.activityClass(-1026)))

            }

            SettingPages.PageEditFavorite -> {
                viewModel.loadFavoriteItems()
            }

            SettingPages.ActionSaveCard -> {
                // order 1 gives true; 0, -1 or any other value gives false.
                viewModel.setRegisterCards(order == 1)
            }

            SettingPages.ActionSaveExpiration -> {
                handleSaveExpiration(order)
            }

            SettingPages.ActionBackup -> {
                viewModel.backupData(requireContext())
            }

            SettingPages.ActionRestore -> {
                viewModel.restoreData(requireContext())
            }

            SettingPages.ActionClearCache -> {
                showClearCacheDialog()
            }

            SettingPages.ActionQrRotation -> {
                viewModel.setRotateQrEnabled(order == 1)
            }

            SettingPages.PageAboutUs -> {
                startActivity(Intent(context, navigation.activityClass(-1002)))
            }

            SettingPages.PageUpdate -> {
                startActivity(Intent(context, navigation.activityClass(-1027)))
            }

            SettingPages.ActionChangeLanguage -> {
                showLanguageDialog()
            }

            SettingPages.ActionChangeDesign -> {
                showDesignDialog()
            }

            SettingPages.ActionChangeColumnCount -> {
                showColumnDialog()
            }

            SettingPages.ActionChangeThemeMode -> {
                showThemeDialog()
            }

            else -> {
                NavigationHelper.navigate(
                    f = this,
                    resId = R.id.action_settingMainFragment_to_settingMainFragment,
                    args = Bundle().apply {
                        putParcelable("settingPageName", data)
                        putInt("settingPageTitle", order)
                    }
                )
            }
        }
    }

    private fun applyThemeChange() {
        // The extra is put on the current intent before recreate, so the recreated activity still
        // carries it.
        activity?.intent?.putExtra("hasSetTheme", true)
        activity?.recreate()
    }

    private fun refreshSaveExpirationItem() {
        // The item is changed in place, so submitList would see no new list; notifyDataSetChanged
        // redraws it instead. Nothing happens if the expiration row is not in the current list.
        adapter?.currentList?.find { it.pages == SettingPages.ActionSaveExpiration }?.let {
            it.setLoading(false)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupToolbar() {
        // The toolbar's back or close button runs the same back logic as the system back key.
        binding?.toolbar?.setOnBackOrCloseClick {
            onBackPressed()
        }

        binding?.toolbar?.onSearchListener = object : NewDesignToolbar.OnSearchListener {
            override fun onSearch(searchText: String) {
                // Non-blank text both asks the view model to search and filters the adapter; blank
                // text reloads the page from the arguments and clears the filter, so clearing a
                // search returns to the same level.
                if (searchText.isNotBlank()){
                    viewModel.search(searchText)
                    adapter?.filter(searchText)
                } else {
                    viewModel.showPages(arguments?.getParcelable("settingPageName"))
                    adapter?.filter(null)
                }
            }

            override fun onSearchStateChanged(isOpen: Boolean) {

            }
        }

        // Only sub-pages get onSubPageShown; it is posted to the toolbar, so it runs after
        // onViewReady returns, not during it.
        if (arguments?.getParcelable<SettingPages>("settingPageName") != null){
            binding?.toolbar?.apply {
                post { binding?.toolbar?.onSubPageShown() }
            }
        }
    }

	private fun showColumnDialog() {
        AlertDialogFragment.build(
            dialogType = 8, layoutRes = R.layout.dialog_custom_setting_change_column, attachedRadioId = R.id.dialogRadioButtonThreeColumn, positiveText = getString(StringResources.ap_general_confirm), negativeText = getString(StringResources.ap_general_cancel)
        ).apply {
            // The second argument is the attached three-column radio: checked gives 3, anything
            // else gives 4. With 4 stored and three picked, 3 != 4, so the count is saved and the
            // activity recreated; picking the stored value only reports to the tracker.
            setOnItemSelected { _, it ->
                val column = if ((it as? RadioButton)?.isChecked == true) 3 else 4
                SettingTracker.trackColumnChange(column.toString(), column != viewModel.column)
                if (column != viewModel.column) {
                    viewModel.setColumnCount(column)
                    applyThemeChange()
                }
            }

            setOnNegative {
                SettingTracker.trackColumnCancel()
            }

            setOnViewReady {
                val threeColumnRadioButton = view?.findViewById<RadioButton>(R.id.dialogRadioButtonThreeColumn)
                val fourColumnRadioButton = view?.findViewById<RadioButton>(R.id.dialogRadioButtonFourColumn)

                // Both radios start from the stored value; with any value other than 3 or 4,
                // neither is checked.
                threeColumnRadioButton?.isChecked = viewModel.column == 3
                fourColumnRadioButton?.isChecked = viewModel.column == 4

                // The two radios are kept exclusive by hand: unchecking the other one fires this
                // listener again for it, and the final assignment of isConfirm leaves the tapped
                // radio in the state it was tapped to.
                val changeListener = CompoundButton.OnCheckedChangeListener { button, isConfirm ->
                    if (button.id == R.id.dialogRadioButtonThreeColumn) {
                        fourColumnRadioButton?.isChecked = false
                        threeColumnRadioButton?.isChecked = isConfirm
                    }
                    if (button.id == R.id.dialogRadioButtonFourColumn) {
                        threeColumnRadioButton?.isChecked = false
                        fourColumnRadioButton?.isChecked = isConfirm
                    }
                }

                threeColumnRadioButton?.setOnCheckedChangeListener(changeListener)
                fourColumnRadioButton?.setOnCheckedChangeListener(changeListener)
            }
        }.show(parentFragmentManager, "")

    }

    private fun showDesignDialog() {
        AlertDialogFragment.build(
            dialogType = 8, layoutRes = R.layout.dialog_custom_setting_change_design, attachedRadioId = R.id.dialogRadioButtonNewDesign, positiveText = getString(StringResources.ap_general_confirm), negativeText = getString(StringResources.ap_general_cancel)
        ).apply {
            setOnItemSelected { _, it ->
                val version = if ((it as? RadioButton)?.isChecked == true) LookAndFeelVersion.V2 else LookAndFeelVersion.V1
                SettingTracker.trackDesignChange(version.name, version.name != viewModel.themeVersion)
                if (version.name != viewModel.themeVersion) {
                    viewModel.setDesignVersion(version.name)
                    applyThemeChange()
                }
            }

            setOnNegative {
                SettingTracker.trackDesignCancel()
            }

            setOnViewReady {
                val newDesignRadio = view?.findViewById<RadioButton>(R.id.dialogRadioButtonNewDesign)
                val oldDesignRadio = view?.findViewById<RadioButton>(R.id.dialogRadioButtonOldDesign)
                val imageViewNewDesign = view?.findViewById<AppCompatImageView>(R.id.dialogImageViewNewDesign)

                // Only the exact code "fa" gets the Farsi preview image; every other language gets
                // the English one.
                if (languageManager.currentLanguage == "fa") {
                    imageViewNewDesign?.setImageResource(R.drawable.img_new_design_fa)
                } else {
                    imageViewNewDesign?.setImageResource(R.drawable.img_new_design_en)
                }

                newDesignRadio?.isChecked = viewModel.themeVersion == LookAndFeelVersion.V2.name
                oldDesignRadio?.isChecked = viewModel.themeVersion == LookAndFeelVersion.V1.name

                // Same manual exclusion as the column dialog, applied to the new and old design
                // radios.
                val changeListener = CompoundButton.OnCheckedChangeListener { button, isConfirm ->
                    if (button.id == R.id.dialogRadioButtonNewDesign) {
                        oldDesignRadio?.isChecked = false
                        newDesignRadio?.isChecked = isConfirm
                    }
                    if (button.id == R.id.dialogRadioButtonOldDesign) {
                        newDesignRadio?.isChecked = false
                        oldDesignRadio?.isChecked = isConfirm
                    }
                }

                newDesignRadio?.setOnCheckedChangeListener(changeListener)
                oldDesignRadio?.setOnCheckedChangeListener(changeListener)
            }
        }.show(parentFragmentManager, "")
    }

	override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in the field so the view model callbacks can reach the toolbar, the
        // list and the groups.
        binding = SettingMainBinding.inflate(inflater, container, false)
        return binding?.root
	}

    override fun onDestroyView() {
        // Nulled before super so nothing later in teardown reaches the released views through it.
        binding = null
        super.onDestroyView()
    }

    private fun handleSaveExpiration(order: Int) {
        // -1 first asks for confirmation; a confirmed clear runs in the view model, and a failure
        // comes back through clearEvents.
        if(order == -1) {
            AlertDialogFragment.build(
                dialogType = 5,
                title = getString(StringResources.ap_general_attention),
                description = getString(StringResources.ap_settings_alert_clear_cards_expire_date_text),
                positiveText = getString(StringResources.ap_general_confirm),
                negativeText = getString(StringResources.ap_general_cancel)
            ).apply {
                setOnPositive {
                    viewModel.clearExpirationCard(requireContext())
                }
                setOnNegative {
                    SettingTracker.trackClearExpireCancel()
                }
            }.show(parentFragmentManager, "")
        }
        // Runs straight away for every order, without waiting for the dialog answer, so -1 also
        // stores false here.
        viewModel.setSaveCardExpiration(order == 1)
    }

    private fun navigateToMain(){
        // The current activity is finished and the main activity started with flags that clear the
        // task, so the settings screens are removed from the back stack.
        val intent = Intent(activity, navigation.activityClass(-1001))
        activity?.finish()
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    private fun showLanguageDialog() {
        // Index 0 (Farsi) only when the current language name equals the Farsi label; any other
        // name preselects 1 (English).
        val index = if (viewModel.currentLanguageName != getString(StringResources.ap_new_settings_cell_language_select_language_farsi)) 1 else 0

        val builder = AlertDialogFragment.build(
            dialogType = 6, title =
            getString(StringResources.ap_new_settings_language_select),
            positiveText = getString(StringResources.ap_general_confirm),
            negativeText = getString(StringResources.ap_general_cancel),
            list = arrayListOf(
                getString(StringResources.ap_new_settings_cell_language_select_language_farsi),
                getString(StringResources.ap_new_settings_cell_language_select_language_english)
            ), selectedItemIndex = index
        )

        // The first argument is the picked index, and null is ignored; the tracker gets both new
        // and old index before the comparison. Picking 0 with 1 preselected stores "fa" and
        // recreates the activity; picking the preselected row changes nothing.
        builder.setOnItemSelected { it, _ ->
            it?.let {
                SettingTracker.trackLanguageChange(it, index)
                if (it != index) {
                    viewModel.setLanguage(builder.context, if (it == 0) "fa" else "en")
                    applyThemeChange()
                }
            }
        }

        builder.setOnNegative {
            SettingTracker.trackLanguageCancel()
        }

        builder.show(parentFragmentManager, "")

    }

    private fun showThemeDialog() {
        // Index 0 only for DARK; LIGHT or any other stored name preselects 1.
        val index = if (viewModel.themeName != LookAndFeelTheme.DARK.name) 1 else 0
        val builder = AlertDialogFragment.build(
            dialogType = 6,
            title = getString(StringResources.ap_new_settings_theme_select),
            positiveText = getString(StringResources.ap_general_confirm),
            negativeText = getString(StringResources.ap_general_cancel),
            list = arrayListOf(
                getString(StringResources.ap_new_settings_theme_dark),
                getString(StringResources.ap_new_settings_theme_light)
            ), selectedItemIndex = index
        )

        builder.setOnItemSelected { it, _ ->
            it?.let {
                // Only a different pick is saved and recreates the activity; here the tracker is
                // called after that, unlike the language dialog, which reports before the
                // comparison.
                if (it != index) {
                    viewModel.setThemeMode(if(it == 0) LookAndFeelTheme.DARK.name else LookAndFeelTheme.LIGHT.name)
                    applyThemeChange()
                }
                SettingTracker.trackThemeChange(it, index)
            }
        }

        builder.setOnNegative {
            SettingTracker.trackThemeCancel()
        }

        builder.show(parentFragmentManager, "")

    }

    private fun showClearCacheDialog() {
        AlertDialogFragment.build(
            dialogType = 4,
            title = null,
            description = getString(StringResources.ap_settings_alert_clear_merchant_cache_text),
            positiveText = getString(StringResources.yes),
            negativeText = getString(StringResources.no)
        ).apply {
            // The merchant cache is cleared only on yes; no is only tracked.
            setOnPositive {
                viewModel.clearMerchantCache()
                SettingTracker.trackClearCache()
            }
            setOnNegative {
                SettingTracker.trackClearCacheCancel()
            }
        }.show(parentFragmentManager, "")
    }
}
