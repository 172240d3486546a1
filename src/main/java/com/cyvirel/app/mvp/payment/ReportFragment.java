/*
 * Shows a payment report that a ReportPresenter drives. The presenter comes from an injected field
 * and is returned by createPresenter. After onViewReady binds the views, the presenter reads the
 * host Intent and shows the report state, and the ReportView methods below set the title, rows,
 * descriptions, frequent-input checkbox, return text and optional action button. User actions go
 * back to the presenter: row taps copy a PIN or RRN, the action button passes the last configured
 * ReportActionType, and checkbox changes save each FrequentlyInput2 held in the checkbox tag.
 * Sharing captures a hidden copy of the report view and either shares it as an image or saves it,
 * first requesting permission 3 through launchers created in the constructor. Lifecycle callbacks
 * forward resume, pause and saved state to the presenter. Several exits end the host activity,
 * with or without a result.
 */
package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.AnalyticsHelper;
import app.di.PaymentApplication;
import app.resources11.BaseToolbarActivity;
import ui.click.DebouncedClickListener;
import app.dialog2.MessageDialog;
import app.base.LanguageExtensionsKt;
import app.logging.AppLogger;
import app.ui.menu.TextListAdapter;
import app.distribution.PermissionHelper;
import reflection.ClassResolver;
import coil.ImageLoader;
import coil.request.ImageRequest;
import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.resources3.ThemeStyles;
import app.report.view.KeyValueRowView;
import share.ImageRotator;
import app.barcode.ShareHelper;
import app.barcode.ViewCapture;
import coil.target.Target;
import app.text.StringUtils;
import ui.theme.ThemeController;
import app.wallet3.OtpTimerStore;

import com.cyvirel.app.models.profile.balance.BalanceRequest;
import com.cyvirel.app.views.ReportViewContainer;

import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.base.ReportRow;
import ir.welvotra.android.appayment.core.model.CardProfile;
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker;
import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The fragment is its own OnCheckedChangeListener, so both checkbox setters attach this instance
 * and share onCheckedChanged.
 */
@CustomerSupportMarker("f40")
public class ReportFragment extends HiltBaseFragment implements ReportView, CompoundButton.OnCheckedChangeListener {
    /**
     * Decides between the dark and light deep-link icon URLs and picks the tint of the return
     * arrow.
     */
    public ThemeController darkThemeChecker;

    /**
     * Returned unchanged by createPresenter, so it stays null until something assigns it.
     */
    public ReportPresenter presenter;

    /**
     * Supplies the activity class that startBalanceInquiry launches.
     */
    public ClassResolver classResolver;

    /**
     * Holds timers keyed by bank id followed by the last four card digits. startBalanceInquiry
     * removes the matching one.
     */
    public OtpTimerStore reportSessionTracker;

    public AppCompatButton returnHomeButton;

    public AppCompatButton reportActionButton;

    public View spaceView;

    public CheckBox frequentlyCheckBox;

    public ReportViewContainer reportViewContainer;

    /**
     * Holds the type passed to the last configureAction call and is null before any call.
     * updateActionView and the action button click read it.
     */
    public ReportActionType actionType;

    /**
     * Created in the constructor. Its callback reruns shareReportWithContext once permission is
     * granted.
     */
    public final ActivityResultLauncher shareLauncher;

    /**
     * Its callback reruns shareReportWithActivity once permission is granted.
     */
    public final ActivityResultLauncher saveLauncher;

    /**
     * Each value except NONE has its own case in configureAction that shows the action button and
     * spacer. NONE falls into the default branch, which hides both.
     */
    public enum ReportActionType {
        NONE,
        INQUIRY,
        ADD_TO_AUTO_RECHARGE,
        VIEW_CERTIFICATE,
        INQUIRY_CARD_BALANCE,
        DEEP_LINK,
    }

    /**
     * Each launcher's callback receives the grant result as a Boolean and unboxes it into the
     * matching handler below.
     */
    public ReportFragment() {
        this.shareLauncher = PermissionHelper.registerPermissionLauncherForFragment(this,
                (ActivityResultCallback<Boolean>) this::onShareStorageResult);
        this.saveLauncher = PermissionHelper.registerPermissionLauncherForFragment(this,
                (ActivityResultCallback<Boolean>) this::onSaveStorageResult);
    }

    /**
     * shareLauncher is launched only by shareReportWithContext, so a grant repeats that save. A
     * refusal passes the single permission name to the denial dialog.
     */
    private void onShareStorageResult(boolean granted) {
        if (granted) {
            shareReportWithContext();
        } else {
            showPermissionDeniedDialog(new String[]{
                    PermissionHelper.permissionName(3)
            });
        }
    }

    /**
     * saveLauncher is launched only by shareReportWithActivity, so a grant repeats that image
     * share. A refusal shows the denial dialog.
     */
    private void onSaveStorageResult(boolean granted) {
        if (granted) {
            shareReportWithActivity();
        } else {
            showPermissionDeniedDialog(new String[]{
                    PermissionHelper.permissionName(3)
            });
        }
    }

    /**
     * onViewReady calls this first. Every view field stays null until it runs.
     */
    private void bindViews(View view) {
        reportViewContainer = view.findViewById(ResourceIds.view_reportViewContainer);
        reportViewContainer.init(false, this.getLifecycle(), true);
        // The copy is INVISIBLE rather than GONE, so it is still measured and laid out inside
        // rl_container without being drawn. It is initialised with opposite flags and no
        // lifecycle, unlike the on-screen container.
        ReportViewContainer reportViewContainerShare = reportViewContainer.createShareableView();
        reportViewContainerShare.setVisibility(View.INVISIBLE);
        ((RelativeLayout) view.findViewById(ResourceIds.rl_container)).addView(reportViewContainerShare);
        reportViewContainerShare.init(true, null, false);
        frequentlyCheckBox = view.findViewById(ResourceIds.chk_frequently);
        returnHomeButton = view.findViewById(ResourceIds.btn_return_home);
        reportActionButton = view.findViewById(ResourceIds.btn_report_action);
        spaceView = view.findViewById(ResourceIds.space_view);
    }

    /**
     * A null or empty array shows nothing. Otherwise the dialog appears only when
     * shouldShowRequestPermissionRationale is false for the first permission, and its first action
     * opens the app settings.
     */
    private void showPermissionDeniedDialog(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            MessageDialog dialog = MessageDialog.newTwoActions(9, getString(StringResourceIds.ap_general_attention),
                    getString(StringResourceIds.ap_general_permission_deny_body), getString(StringResourceIds.ap_general_setting),
                    getString(StringResourceIds.ap_general_cancel));
            dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (integer, view) -> {
                // If the fragment has detached by the time the action is tapped, the settings
                // screen is not opened.
                if (getActivity() != null) PermissionHelper.openAppSettings(getActivity());
                return null;
            });
            // Any exception from show, such as one raised after the fragment manager has saved its
            // state, is swallowed and no dialog appears.
            try {
                dialog.show(getChildFragmentManager(), "");
            } catch (Exception ignored) {
            }
        }
    }

    public void onReturnHomeClick() {
        ((ReportPresenter) getPresenter()).navigateAfterFinish();
    }

    /**
     * Passes the type from the last configureAction call, which is null if none was made.
     */
    public void onReportActionClick() {
        ((ReportPresenter) getPresenter()).onFrequentlyActionClicked(actionType);
    }

    /**
     * Only PIN and RRN rows react; every other row type is ignored.
     */
    public final void onRowClicked(ReportRow row) {
        if (row.type == ReportRow.RowType.PIN) {
            ((ReportPresenter) getPresenter()).copyPinToClipboard();
        } else if (row.type == ReportRow.RowType.RRN) {
            ((ReportPresenter) getPresenter()).copyRrn();
        }
    }

    /**
     * The order of textList must match the switch indexes, because the adapter position becomes
     * which. Any index outside 0 to 2 does nothing.
     */
    public void showShareDialog() {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), ThemeStyles.NewAppTheme_Dialog);
        List<String> textList = Arrays.asList(
                getString(StringResourceIds.ap_general_share_image_title),
                getString(StringResourceIds.ap_general_share_text_title),
                getString(StringResourceIds.ap_general_save_to_gallery_title));
        new AlertDialog.Builder(getActivity(), ThemeStyles.NewAppTheme_Dialog).setAdapter(
                new TextListAdapter(wrapper, textList),
                (dialog, which) -> {
                    switch (which) {
                        //Send Image
                        case 0:
                            shareReportWithActivity();
                            break;
                        //Share Text
                        case 1:
                            shareText();
                            break;
                        //Store To Gallery
                        case 2:
                            shareReportWithContext();
                            break;
                    }
                }).create().show();
    }

    public final void shareText() {
        String text = ((ReportPresenter) getPresenter()).getReportText();
        ShareHelper.shareText(getActivity(), text);
    }

    /**
     * Without permission 3, this launches saveLauncher and returns, and the grant callback calls
     * it again. Otherwise it scrolls to the bottom and hides the KeyValueRowView actions and the
     * action-row icons. It then captures the shareable view for ShareHelper.shareImage and
     * restores the hidden parts. The capture must happen between hiding and restoring. Any
     * exception is logged.
     */
    private void shareReportWithActivity() {
        if (!PermissionHelper.hasPermission(requireContext(), 3)) {
            saveLauncher.launch(PermissionHelper.permissionName(3));
            return;
        }
        try {
            setShareVisibility(reportViewContainer, false);
            reportViewContainer.fullScroll(View.FOCUS_DOWN);
            reportViewContainer.setVisiblyActionRowIcon(View.GONE);

            ShareHelper.shareImage(getActivity(), ViewCapture.capture(reportViewContainer.getShareableView()));

            setShareVisibility(reportViewContainer, true);
            reportViewContainer.setVisiblyActionRowIcon(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Follows the same sequence as shareReportWithActivity, but the capture goes to
     * ShareHelper.saveImage and a missing permission launches shareLauncher instead.
     */
    private void shareReportWithContext() {
        if (!PermissionHelper.hasPermission(requireContext(), 3)) {
            shareLauncher.launch(PermissionHelper.permissionName(3));
            return;
        }
        try {
            setShareVisibility(reportViewContainer, false);
            reportViewContainer.fullScroll(View.FOCUS_DOWN);
            reportViewContainer.setVisiblyActionRowIcon(View.GONE);

            ShareHelper.saveImage(getContext(), ViewCapture.capture(reportViewContainer.getShareableView()));

            setShareVisibility(reportViewContainer, true);
            reportViewContainer.setVisiblyActionRowIcon(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * A null icon clears the button's drawables. The text is set either way.
     */
    public final void setActionButton(Drawable icon, String text) {
        applyActionIcon(icon);
        reportActionButton.setText(text);
    }

    @Override
    public void setAds(String value) {
        reportViewContainer.setAds(value);
    }

    @Override
    public void setActionTypeOnly(ReportActionType actionType) {
        // All three strings are null here, and only the DEEP_LINK case reads them.
        configureAction(actionType, null, null, null);
    }

    /**
     * Builds a BalanceRequest marked ACTION_REPORT, which is also written to the Intent as
     * source_type, and starts the class resolved for -1000. With a card profile, it first removes
     * the timer keyed by bank id plus the last four card digits. For example, bank id 12 and a
     * card number ending in 7890 give the key 127890. A null profile or a card number shorter than
     * four characters skips the removal.
     */
    @Override
    public void startBalanceInquiry(CardProfile cardProfile) {
        Intent intent = new Intent(getActivity(), classResolver.resolveClass(-1000));
        SourceType sourceType = SourceType.ACTION_REPORT;
        intent.putExtra("source_type", sourceType);
        AbsRequest balanceRequest = new BalanceRequest();
        balanceRequest.setSourceType(sourceType);
        if (cardProfile != null) {
            balanceRequest.setCardProfile(cardProfile);
            if (cardProfile.getCardNo().length() >= 4) {
                String sessionKey = cardProfile.getBankId() +
                        cardProfile.getCardNo().substring(cardProfile.getCardNo().length() - 4);
                reportSessionTracker.removeTimer(sessionKey);
            }
        }
        balanceRequest.putIntoIntent(intent);
        startActivity(intent);
    }

    @Override
    public void configureAction(ReportActionType type, String raw, String light, String dark) {
        // Stored before the switch so that updateActionView and onReportActionClick see the new
        // type.
        actionType = type;

        // Every case except default shows the button and spacer. Only DEEP_LINK reads the strings:
        // light or dark selects the icon URL, and raw becomes the button text.
        // INQUIRY_CARD_BALANCE clears any icon, while VIEW_CERTIFICATE changes only the text and
        // keeps whatever icon the button already had.
        switch (type) {
            case INQUIRY_CARD_BALANCE: {
                reportActionButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                setActionButton(null, getContext().getString(StringResourceIds.action_report_inquiry_card_balance));
                break;
            }
            case DEEP_LINK: {
                reportActionButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                loadDeepLinkIcon(light, dark, raw);
                break;
            }
            case INQUIRY: {
                reportActionButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                setActionButton(ContextCompat.getDrawable(getContext(), DrawableIds.ic_repeat), getContext().getString(StringResourceIds.action_report_inquiry_result));
                break;
            }
            case ADD_TO_AUTO_RECHARGE: {
                reportActionButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                setActionButton(ContextCompat.getDrawable(getContext(), DrawableIds.ic_add_to_auto_recharge), getContext().getString(StringResourceIds.action_report_add_to_auto_recharge));
                break;
            }
            case VIEW_CERTIFICATE: {
                reportActionButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                reportActionButton.setText(getString(StringResourceIds.digital_signature_report_view_certificate));
                break;
            }
            default: {
                reportActionButton.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                break;
            }
        }

    }

    /**
     * Visits only the direct children of parentLayout, never nested ones. A KeyValueRowView tagged
     * VALUE_TAG has its action view follow setEnable. Every KeyValueRowView shows its share view
     * exactly when hasShareTag is true, regardless of setEnable.
     */
    public final void setShareVisibility(ViewGroup parentLayout, boolean setEnable) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View child = parentLayout.getChildAt(i);
            if (child instanceof KeyValueRowView) {
                if (child.getTag() != null && StringUtils.equalsNullSafe(child.getTag().toString(), KeyValueRowView.VALUE_TAG)) {
                    ((KeyValueRowView) child).setActionVisibility(setEnable ? View.VISIBLE : View.GONE);
                }
                ((KeyValueRowView) child).setShareVisibility(((KeyValueRowView) child).hasShareTag()
                        ? View.VISIBLE
                        : View.GONE);
            }
        }
    }

    /**
     * Shows the action button and its spacer when configureAction set an action; with none (or
     * NONE) both stay hidden.
     */
    @Override
    public void updateActionView() {
        int visibility = actionType == null || actionType == ReportActionType.NONE ? View.GONE : View.VISIBLE;
        reportActionButton.setVisibility(visibility);
        spaceView.setVisibility(visibility);
    }

    @Override
    public void onMerchantLink(String deepLink) {
        // An empty link is ignored. Otherwise the analytics referrer is stored before the
        // presenter opens the link against the host activity.
        if (!StringUtils.isEmpty(deepLink)) {
            AnalyticsHelper.INSTANCE.storeMethod(AnalyticMethodType.NativePage, getString(StringResourceIds.ap_merchant_report_analytic_referrer));
            ((ReportPresenter) getPresenter()).openDeepLink(deepLink, requireActivity());
        }
    }

    @Override
    public void setDescription(List descriptions) {
        reportViewContainer.setDescription(descriptions);
    }

    @Override
    public void showError(String message) {
        MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_error),
                        message, getString(StringResourceIds.ap_general_confirm))
                .show(getChildFragmentManager(), "");
    }

    /**
     * Hides the button and spacer without clearing actionType, so a later updateActionView can
     * show them again.
     */
    @Override
    public void setReportType(ReportPresenter.ReportType reportType) {
        reportActionButton.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
        reportViewContainer.setReportType(reportType);
    }

    @Override
    public void setTitle(String title) {
        reportViewContainer.setTitle(title);
    }

    @Override
    public void setProgress(int progress) {
        // Only positive values reach setBankLogo. Zero or a negative value leaves the current logo
        // as it is.
        if (progress > 0) {
            reportViewContainer.setBankLogo(progress);
        }
    }

    @Override
    public void setRows(List<ReportRow> reportRows) {
        reportViewContainer.renderRows(reportRows, row -> onRowClicked((ReportRow) row));
    }

    /**
     * The single input is wrapped in a one-element list, so onCheckedChanged handles the tag the
     * same way for both setters. The listener is attached last, so on a first bind the checked
     * state set above saves nothing.
     */
    @Override
    public void setCheckboxItem(FrequentlyInput2 input) {
        frequentlyCheckBox.setChecked(input.isFirstFlag());
        frequentlyCheckBox.setVisibility(input.isThirdFlag() ? View.VISIBLE : View.GONE);
        frequentlyCheckBox.setText(input.getText());
        frequentlyCheckBox.setTag(Collections.singletonList(input));
        frequentlyCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void setCheckboxes(List<FrequentlyInput2> input) {
        frequentlyCheckBox.setVisibility(View.VISIBLE);
        frequentlyCheckBox.setChecked(true);
        // Separates the hints with the comma string before every hint except the last two, and
        // puts the and string before the last. For hints A, B, C the text is A, comma, B, and, C,
        // each followed by a space. Two hints give A and B, one gives A alone, and an empty list
        // leaves the string empty before it fills lbl_lfsn_place_holder.
        StringBuilder values = new StringBuilder("");
        for (int i = 0; i < input.size(); i++) {
            values.append(input.get(i).getHint()).append(" ");
            if (i < input.size() - 2) {
                values.append(getString(StringResourceIds.comma)).append(" ");
            } else if (i == input.size() - 2) {
                values.append(getString(StringResourceIds.and)).append(" ");
            }
        }

        frequentlyCheckBox.setText(String.format(Locale.US, getString(StringResourceIds.lbl_lfsn_place_holder), values));
        frequentlyCheckBox.setTag(input);
        frequentlyCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        Object tagObj = compoundButton.getTag();
        // A tag that is not a List is ignored. Each element is saved with the new checked state.
        // An exception, for example from an element that is not a FrequentlyInput2, is logged and
        // stops the remaining saves.
        if (tagObj instanceof List<?>) {
            try {
                List<FrequentlyInput2> input = (List<FrequentlyInput2>) tagObj;
                for (FrequentlyInput2 inputElem : input) {
                    ((ReportPresenter) getPresenter()).saveFrequentlyInput(check, inputElem);
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    @Override
    public void refresh() {
        frequentlyCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void setCheckboxState(boolean visible, String title) {
        frequentlyCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        frequentlyCheckBox.setText(title);
    }

    @Override
    public void setReturnText(String returnText) {
        returnHomeButton.setText(returnText);
    }

    @Override
    public void showReport(AbsReport report) {
        // Writes the report into a result Intent, sets RESULT_OK and finishes the host. A detached
        // fragment does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            report.saveToIntent(intent);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Dark theme picks the dark URL, otherwise the light one is used. A non-empty URL is loaded
     * with Coil at 63 by 63, and success applies the image through setIconOnFragment, while an
     * error or start leaves the current icon. An empty URL clears the drawables at once. The title
     * is set immediately, before any image arrives.
     */
    public final void loadDeepLinkIcon(String imageUrlLight, String imageUrlDark, final String buttonTitle) {
        String imageUrl = darkThemeChecker.isDarkTheme() ? imageUrlDark : imageUrlLight;
        if (!StringUtils.isEmpty(imageUrl)) {
            new ImageLoader.Builder(requireContext()).build().enqueue(new ImageRequest.Builder(requireContext()).data(imageUrl)
                    .size(63, 63)
                    .target(new Target() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            setIconOnFragment(ReportFragment.this, drawable);
                        }

                        @Override
                        public void onError(Drawable errorDrawable) {
                            // No-op
                        }

                        @Override
                        public void onStart(Drawable placeholder) {
                            // No-op
                        }
                    }).build());
        } else {
            reportActionButton.setCompoundDrawables(null, null, null, null);

        }
        reportActionButton.setText(buttonTitle);
    }

    @Override
    public void showErrorCode(int err, String trackerId) {
        // requireActivity throws if the fragment is detached, so this must only be called while it
        // is attached.
        reportViewContainer.bindTransactionData(requireActivity(), err, trackerId);
    }

    /**
     * Surrounding whitespace is trimmed, and text that is not an integer makes Integer.parseInt
     * throw NumberFormatException.
     */
    @Override
    public void showErrorCode(String err, String trackerId) {
        // The code given as text is the same op code in decimal.
        showErrorCode(Integer.parseInt(err.trim()), trackerId);
    }

    @Override
    public void clearReport() {
        reportViewContainer.hideBankLogo();
    }

    @Override
    public void onResume() {
        // Each return to the foreground asks the presenter to update the report message.
        super.onResume();
        ((ReportPresenter) getPresenter()).updateReportMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ReportPresenter) getPresenter()).onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter's state is saved here and restored in onViewCreated whenever a saved
        // bundle exists, after the base class has handled the view.
        super.onSaveInstanceState(outState);
        ((ReportPresenter) getPresenter()).saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            ((ReportPresenter) getPresenter()).restoreState(savedInstanceState);
        }
    }

    @Override
    public void startActivityForResultKey(Class<? extends Activity> classActivity, Bundle data, String resultKey) {
        // The target activity receives return as true, responseKey, and return_bundle only when
        // data is non-null. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and closes
        // the activities above it. startActivity is used, so no result returns to this fragment
        // directly.
        Intent intent = new Intent(getActivity(), classActivity);
        intent.putExtra("return", true);
        intent.putExtra("responseKey", resultKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null)
            intent.putExtra("return_bundle", data);
        startActivity(intent);
    }

    @Override
    public void setHidden(boolean hidden) {
        super.setHidden(false);
    }

    @Override
    public void onEventLogged(String subject, String value) {

    }

    @Override
    public void finishReport() {
        // The payment callback from the arguments, when present, is told first. A
        // BaseToolbarActivity host then runs finishFlow, and any other host stays open.
        FragmentActivity activity = getActivity();
        PaymentProcessCallback paymentCallback = getPaymentCallback();
        if (paymentCallback != null) {
            paymentCallback.onReportFinished();
        }
        if (activity instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) activity).finishFlow();
        }
    }

    /**
     * Closes the report: the host screen finishes. Does nothing while detached.
     */
    @Override
    public void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called when there is neither a report to show nor a screen to return to: the report closes.
     */
    @Override
    public void hide() {
        close();
    }

    public PaymentProcessCallback getPaymentCallback() {
        // Returns the Parcelable stored under paymentTaskKey, or null when that key is missing.
        return getArguments().getParcelable("paymentTaskKey");
    }

    @Override
    public ReportPresenter createPresenter() {
        // Returns the field as it stands, which is null until it is assigned.
        return presenter;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Views are bound before anything uses them, and the listeners are set before the
        // presenter runs. The presenter reads the host Intent before showReportState shows it.
        bindViews(view);

        // For any language but Persian, the return arrow is rotated 180 degrees, tinted gray800 in
        // dark theme or gray50 in light, and placed on the left of the return button.
        if (!LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())) {
            Drawable arrow = ContextCompat.getDrawable(getContext(), DrawableIds.ic_vector_report_arrow_right);
            Drawable d = ImageRotator.INSTANCE.rotate(getResources(), arrow, 180);
            if (darkThemeChecker.isDarkTheme()) {
                d.setColorFilter(getResources().getColor(ColorRes.gray800), PorterDuff.Mode.SRC_IN);
            } else {
                d.setColorFilter(getResources().getColor(ColorRes.gray50), PorterDuff.Mode.SRC_IN);
            }
            returnHomeButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }

        setButtonListeners(view);

        ((ReportPresenter) getPresenter()).readIntent(getActivity().getIntent());
        ((ReportPresenter) getPresenter()).showReportState();
    }

    public final void setButtonListeners(View view) {
        // Both buttons are looked up again by id rather than through the bound fields. Clicks pass
        // through DebouncedClickListener.
        view.findViewById(ResourceIds.btn_return_home).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onReturnHomeClick();
            }
        });
        view.findViewById(ResourceIds.btn_report_action).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onReportActionClick();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_payment_report;
    }

    /**
     * A null icon clears all four drawables. Otherwise the icon is wrapped so the tint applies,
     * tinted white, and placed on the right for Persian or on the left for any other language.
     */
    public final void applyActionIcon(Drawable icon) {
        if (icon == null) {
            reportActionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            icon = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), ColorRes.white));
            reportActionButton.setCompoundDrawablesWithIntrinsicBounds(
                    LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage()) ? null : icon,
                    null,
                    LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage()) ? icon : null,
                    null);
        }
    }

    /**
     * Static entry that the Coil target in loadDeepLinkIcon uses to apply a loaded icon.
     */
    public static void setIconOnFragment(ReportFragment fragment, Drawable icon) {
        fragment.applyActionIcon(icon);
    }

    public static void showRowOnFragment(ReportFragment fragment, ReportRow row) {
        fragment.onRowClicked(row);
    }
}
