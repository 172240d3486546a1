/*
 * Shows a Compose bottom sheet, hosted in this fragment's view, that lists businesses tied to a
 * permission and offers a grant or dismiss button depending on whether the permissions are already
 * held. The screen draws from the view model's state flow and sends clicks back as PermissionEvent
 * values. The view model answers with PermissionEffect values, which close the sheet and, on
 * confirmation, pass the permission ids with the value 1001 to the callback returned by
 * getPermissionCallbacks. On every resume the code rechecks the state's permission ids through
 * PermissionHelper and reports a changed result to the view model, which flips the button.
 */
package permission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.LanguageManager
import app.distribution.PermissionHelper
import app.resources5.DrawableRes2 as DrawableRes
import app.resources5.StringResources
import app.ui.compose.ApButtonFilled1Green as ApButtonFilledGreen
import app.ui.compose.ApButtonOutlined1 as ApButtonOutlined
import app.ui.compose.ApIcon
import ir.welvotra.android.dashboard.domain.model.PermissionBusiness
import ir.welvotra.android.dashboard.domain.model.PermissionItem
import javax.inject.Inject
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.getColors
import ui.theme.getSpacing
import ui.theme.getTextSize
import ui.theme.getTextStyle
import ui.theme.getTone46
import ui.theme.*

class PermissionBusinessBottomSheet : InjectableFragment() {
    // Read inside setContent to choose the theme; as a lateinit property it must be injected
    // before composition runs, or that read throws UninitializedPropertyAccessException.
    @Inject
    lateinit var themeManager: ThemeController

    // Supplies currentLanguage to ApTheme on every composition of the sheet's content.
    @Inject
    lateinit var languageManager: LanguageManager

    companion object {
        /**
         * Bundle keys used by newInstance; any code reading these arguments must use the same
         * strings.
         */
        private const val ARG_PERMISSION_BUSINESS_LIST = "permissionBusinessList"
        private const val ARG_PERMISSION_ITEM = "permissionItem"

        /**
         * Arguments go into a Bundle rather than a constructor, so the framework can recreate the
         * fragment with its no-arg constructor and still restore them. Both model types must be
         * Parcelable for these put calls to compile.
         */
        fun newInstance(
            permissionItem: PermissionItem,
            permissionBusinessList: ArrayList<PermissionBusiness>
        ): PermissionBusinessBottomSheet {
            return PermissionBusinessBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PERMISSION_BUSINESS_LIST, permissionBusinessList)
                    putParcelable(ARG_PERMISSION_ITEM, permissionItem)
                }
            }
        }
    }

    // Scoped to this fragment and created lazily, on the first read inside setContent.
    private val viewModel: PermissionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, which cannot happen during
        // onCreateView.
        val composeView = ComposeView(requireContext())

        // Ties the composition to the view lifecycle rather than to window attachment, so it is
        // disposed exactly when this fragment's view is destroyed, even if the fragment instance
        // lives on.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        composeView.setContent {
            // Collects only while the lifecycle is at least STARTED; each new state value
            // recomposes the sheet.
            val state by viewModel.state.collectAsStateWithLifecycle()

            // Keyed on Unit, so the collector starts once per composition and is cancelled when
            // the composition is disposed.
            LaunchedEffect(Unit) {
                viewModel.effect.collect { event ->
                    when (event) {
                        is PermissionEffect.Dismiss -> {
                            // Allowing state loss keeps a dismissal that arrives after the state
                            // has been saved from throwing.
                            dismissAllowingStateLoss()
                        }

                        is PermissionEffect.Confirmed -> {
                            // The sheet is closed before the callback runs. If
                            // getPermissionCallbacks returns null, the ids are dropped. With
                            // permissionIds [3, 5], the bundle holds "permissionIdList" as an
                            // ArrayList of 3 and 5; the copy gives bundleOf a concrete ArrayList.
                            dismissAllowingStateLoss()
                            getPermissionCallbacks()?.onBottomSheetAction(
                                this@PermissionBusinessBottomSheet,
                                1001,
                                bundleOf(
                                    "permissionIdList" to ArrayList<Int>(event.permissionIds)
                                )
                            )
                        }
                    }
                }
            }
            // The owner the ComposeView sits under; DisposableEffect below is keyed on it, so a
            // new owner re-registers the observer.
            val lifecycleOwner = LocalLifecycleOwner.current

            // When an observer is added to a lifecycle that is already RESUMED, the registry
            // replays ON_RESUME to it at once, so this check also runs when the sheet first
            // appears.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Uses the state value captured when this effect was set up.
                        val granted = hasAllPermissions(
                            composeView.context,
                            state.permissionIds
                        )
                        // An event is sent only on a change. For example, isPermissionEnabled
                        // false and every id now granted gives granted true, so
                        // UpdatePermissionStatus(true) is sent and the grant button can turn into
                        // the dismiss button.
                        if (state.isPermissionEnabled != granted) {
                            viewModel.onEvent(
                                PermissionEvent.UpdatePermissionStatus(
                                    granted
                                )
                            )
                        }
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // Removing the observer on dispose keeps the lifecycle from holding this
                // composition's lambda after the view is gone.
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }

            // The MaterialTheme.get calls inside the screen resolve against whatever ApTheme
            // provides here.
            ApTheme(
                darkTheme = themeManager.getThemeId(),
                language = languageManager.currentLanguage
            ) {
                // Clicks only become events; the view model decides whether a Dismiss or Confirmed
                // effect follows.
                PermissionBottomSheetScreen(
                    state = state,
                    onClose = { viewModel.onEvent(PermissionEvent.OnDismissClicked) },
                    onGrant = { viewModel.onEvent(PermissionEvent.OnGrantClicked) }
                )
            }
        }

        return composeView
    }

    // Builds the layout from state alone and holds no state of its own. The order is drag bar,
    // title row with close icon, divider, description, optional business list, then one button
    // chosen by isPermissionEnabled.
    @Composable
    private fun PermissionBottomSheetScreen(
        state: PermissionBusinessState,
        onClose: () -> Unit,
        onGrant: (List<Int>) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = MaterialTheme.getColors().e(),
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.getSpacing().b(),
                        topEnd = MaterialTheme.getSpacing().b()
                    )
                )
                .padding(
                    start = MaterialTheme.getSpacing().b(),
                    end = MaterialTheme.getSpacing().b()
                )
        ) {
            Column(
                modifier = Modifier
                    .padding(start = MaterialTheme.getSpacing().k(), end = MaterialTheme.getSpacing().k())
            ) {
                Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().e()))
                // A fixed 64.dp bar centred above the title.
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .height(MaterialTheme.getSpacing().k())
                        .background(
                            color = MaterialTheme.getColors().N(),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().e()))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title take all width the close icon does not need, so
                    // long titles wrap instead of pushing the icon out. Heading plus an assertive
                    // live region makes screen readers announce the title as soon as it appears or
                    // changes.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(MaterialTheme.getSpacing().k())
                            .semantics {
                                heading()
                                liveRegion =
                                    LiveRegionMode.Assertive
                            },
                        text = stringResource(state.title),
                        style = MaterialTheme.getTextStyle().h()
                    )
                    ApIcon(
                        icon = DrawableRes.ic_24_close,
                        tint = MaterialTheme.getColors().J(),
                        modifier = Modifier
                            .background(
                                color = MaterialTheme.getColors().z(),
                                shape = RoundedCornerShape(10.dp)
                            )
                            .padding(MaterialTheme.getSpacing().f()),
                        iconSize = 24.dp,
                        contentDescription = stringResource(StringResources.ap_general_close),
                        clickable = true,
                        onClick = onClose
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().a()))
                HorizontalDivider(
                    thickness = 1.dp,
                    color = MaterialTheme.getColors().u(),
                    modifier = Modifier.fillMaxWidth()

                )
                Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().a()))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.getSpacing().k()),
                    text = stringResource(state.description),
                    style = MaterialTheme.getTextStyle().b().copy(lineHeight = MaterialTheme.getTextSize().f())
                )

                // When the list is empty, the list and its leading spacer are both left out, so
                // the description sits directly above the button spacing.
                if (state.businessList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().c()))
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Keys must be unique within the list, so the position is part of each key
                        // and two businesses with the same icon still get distinct keys.
                        itemsIndexed(state.businessList, key = { index, item -> "$index:${item.icon}" }) { index, item ->
                            PermissionBusinessItem(business = item, index = index)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().a()))
                // Only one button is shown. When enabled, the outlined button just closes the
                // sheet; otherwise the filled button passes the state's ids to onGrant.
                if (state.isPermissionEnabled) {
                    ApButtonOutlined(
                        text = stringResource(StringResources.ap_new_settings_permission_dismiss),
                        onClick = onClose,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.getTextStyle().q().copy(fontWeight = FontWeight.Medium)
                    )
                } else {
                    ApButtonFilledGreen(
                        text = stringResource(StringResources.ap_new_settings_permission_grant),
                        onClick = { onGrant(state.permissionIds) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.getTextStyle().p()
                            .copy(
                                color = getTone46(),
                                fontWeight = FontWeight.Medium
                            )
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().a()))
            }
        }
    }

    // The spacers before and after the row are emitted into the calling LazyColumn item, so each
    // item gets vertical space on both sides.
    @Composable
    private fun PermissionBusinessItem(business: PermissionBusiness, index: Int) {
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().e()))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding()
                .semantics(mergeDescendants = true) {
                    // Merged semantics make the row one accessibility node. Its position is
                    // reported as row index, one row, column zero, one column, so the third
                    // business is announced as row 2.
                    collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No content description is given for the icon, so screen readers rely on the name and
            // description texts.
            Image(
                painter = painterResource(business.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(MaterialTheme.getSpacing().k()))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The name is held to one line with an ellipsis; the description below has no line
                // limit.
                Text(
                    text = stringResource(business.name),
                    style = MaterialTheme.getTextStyle().c(),
                    modifier = Modifier.padding(bottom = MaterialTheme.getSpacing().k()),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = stringResource(business.description),
                    style = MaterialTheme.getTextStyle().k(),
                    modifier = Modifier.padding(top = MaterialTheme.getSpacing().k()),
                )
            }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().e()))
    }

    // The result drives UpdatePermissionStatus on resume. An empty list yields true, because all
    // over no elements is true, so there is nothing to grant.
    private fun hasAllPermissions(context: Context, permissionIds: List<Int>): Boolean {
        // Permission id 19 is answered by its own helper check alone
        if (permissionIds.contains(19))
            // With ids [19, 4], only this call decides the result; id 4 is never checked.
            return PermissionHelper.areNotificationsEnabled2(context)

        // all stops at the first false. With ids [3, 5] and 3 not held, it returns false without
        // checking 5.
        return permissionIds.all { permissionId ->
            PermissionHelper.hasPermission(context, permissionId)
        }
    }
}
