/*
 * Shows a permission-management screen in Compose inside a fragment and turns taps on its rows
 * into runtime permission requests. Row taps go to the view model through `onEvent`. The view
 * model answers with `PermissionAction` values, collected in `onCreateView`, which either launch
 * the system permission request or open the business bottom sheet. That sheet sends permission ids
 * back through `onBottomSheetAction`. Results arrive through the launcher registered in
 * `onCreate`, and a permanently denied permission opens a warning dialog whose first button opens
 * the app settings. `onResume` asks the view model to refresh, so the list matches the permissions
 * granted elsewhere.
 */
package ir.welvotra.android.dashboard.presentation.setting.permission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.compose.ApButton
import app.ui.compose.ApIcon
import app.ui.compose.ApScaffold
import app.ui.compose.LoadingView
import app.ui.compose.rememberToolbarState
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.MessageDialog
import app.distribution.PermissionHelper
import javax.inject.Inject
import app.base.LanguageManager
import permission.PermissionBusinessBottomSheet
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.resources5.ViewIds
import app.resources14.BottomSheetDialog2
import app.permission.PermissionState
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.appColors
import ui.theme.buttonStyle
import ui.theme.spacing
import designsystem.textStyle
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.theme.ButtonStyleHeight
import ir.welvotra.android.core.ui.theme.ButtonStyleType
import ir.welvotra.android.dashboard.domain.model.PermissionItem

/**
 * The fragment acts as the listener for its own warning dialog and business bottom sheet.
 * `onChildFragmentAttached` hands it to each of them when they attach to `childFragmentManager`.
 */
@CustomerSupportMarker("f302")
@AndroidEntryPoint
class PermissionFragment :
    PermissionFragmentBase(null, true, false),
    MessageDialog.ActionListener,
    BottomSheetDialog2.PermissionCallbacks {

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    private val viewModel: PermissionViewModel by viewModels()

    /**
     * Assigned in `onCreate` because the Activity Result API requires registration before the
     * fragment is started. Any launch before `onCreate` would throw, because the property is still
     * uninitialized.
     */
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Kept in a field so that `onDetach` can remove the same instance that `onAttach` added.
     */
    private val attachListener = FragmentOnAttachListener { _, fragment ->
        onChildFragmentAttached(fragment)
    }

    /**
     * Only a sheet tagged as in `onCreateView`, action id 1001 and a non-null `permissionIdList`
     * lead to a request. Any other combination is ignored, yet `true` is returned in every case.
     */
    override fun onBottomSheetAction(bottomSheet: BottomSheetDialog2, actionId: Int?, data: Bundle): Boolean {
        if (bottomSheet.tag == "PermissionBusinessBottomSheetTag") {
            if (actionId == 1001) {
                data.getIntegerArrayList("permissionIdList")
                    ?.let(::handlePermissionIds)
            }
        }
        return true
    }

    /**
     * The dialog is matched by `SHOW_WARNING_DIALOG_TAG`, and only its first action button opens
     * the app settings. The dismiss button and any other dialog do nothing beyond returning
     * `true`.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (dialog.tag == SHOW_WARNING_DIALOG_TAG && actionId == ViewIds.dialogAction1Btn) {
            PermissionHelper.openAppSettings(requireActivity())
        }
        return true
    }

    /**
     * Nothing to bind, since `onCreateView` builds the whole UI with Compose.
     */
    override fun bindViews(view: View) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequestLauncher = PermissionHelper.registerMultiplePermissionsForFragment(this) { result ->
            onPermissionResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // window. The composition then ends when the view is destroyed, even while the
            // fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                val events = viewModel.events
                // Keyed on the flow instance, so collection starts once and restarts only if
                // `events` is a different object. It is cancelled when the composition is
                // disposed.
                LaunchedEffect(events) {
                    events.collect { action ->
                        when (action) {
                            is PermissionAction.PermissionIdsRequested -> requestPermissionIds(action.permissionIds)
                            is PermissionAction.BusinessSheetRequested ->
                                PermissionBusinessBottomSheet
                                    .newInstance(
                                        action.item,
                                        ArrayList(action.item.permissionBusinesses),
                                    )
                                    .show(childFragmentManager, "PermissionBusinessBottomSheetTag")
                        }
                    }
                }

                // Each new value from `stateFlow` recomposes `PermissionScreen` with the latest
                // state.
                val screenState by viewModel.stateFlow.collectAsState()
                PermissionScreen(state = screenState, onEvent = viewModel::onEvent)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    /**
     * Pops the navigation back stack itself and reports the back press as handled.
     */
    override fun shouldFinishOnBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change made in the system settings screen or the permission
        // dialog shows up in the list.
        viewModel.onEvent(PermissionEvent.PermissionRefreshRequested)
    }

    /**
     * Shown under `SHOW_WARNING_DIALOG_TAG`, which is the tag `onActionSelected` checks. The
     * dialog reaches `onActionSelected` because `onChildFragmentAttached` sets this fragment as
     * its listener.
     */
    private fun showPermissionWarning() {
        MessageDialog.DialogFactory
            .build(
                9,
                getString(StringResources.ap_general_attention),
                getString(StringResources.ap_new_settings_permission_denied_err),
                getString(StringResources.ap_new_settings_permission_grant),
                getString(StringResources.ap_new_settings_permission_dismiss),
            )
            .show(childFragmentManager, SHOW_WARNING_DIALOG_TAG)
    }

    /**
     * Used for ids coming back from the business bottom sheet. If id 19 is in the list, only the
     * warning is shown and nothing is launched. For example, [3, 19] shows the warning, while [3,
     * 5] maps both ids to names and asks for them in one system request.
     */
    private fun handlePermissionIds(permissionIds: List<Int>) {
        if (permissionIds.contains(19)) {
            showPermissionWarning()
            return
        }

        val names = permissionIds.map { PermissionHelper.permissionName(it) }.toTypedArray()
        permissionRequestLauncher.launch(names)
    }

    /**
     * Used for ids coming from the view model's `PermissionIdsRequested` action, with the same
     * rule as `handlePermissionIds`. A list that contains 19 shows the warning, and any other list
     * is launched as one request.
     */
    private fun requestPermissionIds(permissionIds: List<Int>) {
        if (permissionIds.contains(19)) {
            showPermissionWarning()
            return
        }

        val names = permissionIds.map { PermissionHelper.permissionName(it) }.toTypedArray()
        permissionRequestLauncher.launch(names)
    }

    /**
     * Checks permanent denial again for the given permission. A denial that is not permanent shows
     * nothing, so the user can be asked again later.
     */
    private fun onPermissionDenied(permission: String) {
        val activity = requireActivity()
        val isPermanent = PermissionHelper.isPermissionPermanentlyDenied(activity, permission)
        if (isPermanent) {
            showPermissionWarning()
        }
    }

    /**
     * Every value must be true to count as granted, so an empty result map counts as granted and
     * shows nothing. On any denial, the first permanently denied permission, if any, shows the
     * warning.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        val granted = result.values.all { it }
        if (!granted) {
            // Example: for {A=true, B=false, C=false}, where only C is permanently denied, the
            // filter keeps B and C and the search picks C. The warning is shown once, even if
            // several permissions are permanently denied.
            result.filterValues { !it }.keys
                .firstOrNull { PermissionHelper.isPermissionPermanentlyDenied(requireActivity(), it) }
                ?.let { onPermissionDenied(it) }
        }
    }

    /**
     * Other child fragment types are left untouched.
     */
    private fun onChildFragmentAttached(fragment: Fragment) {
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
            is PermissionBusinessBottomSheet -> fragment.setPermissionCallbacks(this)
        }
    }

    /**
     * While `isLoading` is true, only the loading view is shown. Otherwise the centered header,
     * one row per `PermissionItem` and a bottom spacer are shown.
     */
    @Composable
    private fun PermissionScreen(
        state: PermissionState,
        onEvent: (PermissionEvent) -> Unit,
    ) {
        // Theme id and language are read from the injected managers each time this composes.
        ApTheme(themeManager.themeId, languageManager.currentLanguage) {
            ApScaffold(
                topBar = {
                    val title = getString(StringResources.ap_new_settings_permission_management_title)
                    val ts = rememberToolbarState(initialTitle = title)
                    SetupCustomerSupportToolbar(
                        toolbarState = ts,
                        onNavigationClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    )
                },
            ) { innerPadding ->
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .semantics { focused = false },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (state.isLoading) {
                        LoadingView()
                    } else {
                        Text(
                            text = stringResource(StringResources.ap_new_settings_permission_header),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = MaterialTheme.spacing.medium,
                                    vertical = MaterialTheme.spacing.extraLarge,
                                ),
                            style = MaterialTheme.textStyle.title.copy(lineHeight = 24.sp),
                            textAlign = TextAlign.Center,
                        )

                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .semantics {
                                    // Tells accessibility services the list size. For example, 4
                                    // items are announced as 4 rows in 1 column, which matches the
                                    // `CollectionItemInfo` each row sets.
                                    collectionInfo = CollectionInfo(
                                        rowCount = state.permissionItems.size,
                                        columnCount = 1,
                                    )
                                },
                        ) {
                            // The grant button sends only the item's permission ids, while a tap
                            // on the row sends the whole item.
                            itemsIndexed(state.permissionItems) { index, item ->
                                PermissionItemRow(
                                    item = item,
                                    index = index,
                                    onGrantClick = { onEvent(PermissionEvent.PermissionGrantRequested(item.permissionIds)) },
                                    onRowClick = { onEvent(PermissionEvent.PermissionItemSelected(item)) },
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(MaterialTheme.spacing.extraLarge))
                    }
                }
            }
        }
    }

    @Composable
    private fun PermissionItemRow(
        item: PermissionItem,
        index: Int,
        onGrantClick: () -> Unit,
        onRowClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .semantics {
                    // `rowIndex` is the position in the `LazyColumn`, so it lines up with the row
                    // count set on the list.
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = index,
                        rowSpan = 1,
                        columnIndex = 0,
                        columnSpan = 1,
                    )
                    // The row's spoken description states whether the permission is active, based
                    // on `isPermissionEnabled`.
                    contentDescription = if (item.isPermissionEnabled) {
                        getString(StringResources.ap_new_settings_permission_is_active_content_description)
                    } else {
                        getString(StringResources.ap_new_settings_permission_is_not_active_content_description)
                    }
                }
                .clickable { onRowClick() }
                .fillMaxWidth()
                .background(MaterialTheme.appColors.surfaceColor)
                .padding(
                    horizontal = MaterialTheme.spacing.extraSmall,
                    vertical = MaterialTheme.spacing.extraSmall,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            ApIcon(
                icon = item.icon,
                size = 32.dp,
                autoMirrored = false,
            )

            Spacer(Modifier.width(MaterialTheme.spacing.large))

            // The weight gives the title all the space left over, and a single ellipsized line
            // keeps the trailing button and arrow on screen.
            Text(
                text = getString(item.title),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.textStyle.body,
            )

            Spacer(Modifier.width(MaterialTheme.spacing.large))

            // A grant button appears only for permissions that are not enabled; enabled ones show
            // a check icon instead. The button uses the item title as its description, so screen
            // readers can tell the rows' buttons apart.
            if (!item.isPermissionEnabled) {
                ApButton(
                    onClick = { onGrantClick() },
                    text = getString(StringResources.ap_new_settings_permission_grant),
                    buttonStyle = MaterialTheme.buttonStyle(
                        ButtonStyleHeight.SMALL,
                        ButtonStyleType.STROKE4,
                    ),
                    contentDescription = getString(item.title),
                )
            } else {
                ApIcon(DrawableRes2.ic_check_done)
            }

            Spacer(Modifier.width(MaterialTheme.spacing.small))

            ArrowRightWithBackground()
        }

        // A 2 dp gap follows each row and separates the surface-colored rows.
        Spacer(modifier = Modifier.height(2.dp))
    }

    @Composable
    private fun ArrowRightWithBackground(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .size(32.dp)
                .background(
                    color = MaterialTheme.appColors.tone50,
                    shape = RoundedCornerShape(8.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The arrow is decorative, so its description is null and screen readers skip it.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.appColors.tone07,
            )
        }
    }

    companion object {
        /**
         * The same tag is used to show the warning dialog and to recognise it in
         * `onActionSelected`.
         */
        private const val SHOW_WARNING_DIALOG_TAG = "show_warning_dialog"
    }
}
