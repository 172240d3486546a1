/*
 * Wallet screen that shows the balance, a withdraw-interest panel and service shortcut panels, and
 * sends button taps to other wallet screens while logging analytics events. onCreate sets the
 * layout, looks up the views and wires the click listeners. Each onResume restarts the presenter,
 * which reports back through the WalletSyncView callbacks; these toggle the loading and retry
 * rows, open error dialogs and fill the panels. How the interest panel looks depends on whether
 * the interest reaches its minimum limit and on the theme. showTransaction animates the balance
 * and the interest toward their new values.
 */
package com.cyvirel.app.mvp.wallet;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import analytics.tracking.AnalyticsDispatcher;

import androidx.annotation.Keep;
import app.analytics2.AnalyticsHelper;
import app.barcode.ImageLoader;
import app.barcode.ToastUtils;
import app.resources14.AttrIds;

import app.resources14.StringResources;
import app.config5.ConfigStore;
import app.di.PaymentApplication;
import app.dialog2.MessageDialog;
import app.logging.AppLogger;
import java.text.MessageFormat;
import app.resources3.AttributeIds;
import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import ui.click.DebouncedClickListener;
import app.ui.extensions.MenuExtensionsKt;
import app.ui.extensions.ThemeUtils;
import app.wallet.FeatureFlag;
import app.wallet.WalletItem;

import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.mvp.wallet.model.ButtonInfo;
import com.cyvirel.app.mvp.wallet.model.WalletModel;
import com.cyvirel.app.mvp.wallet.model.WalletSyncItem;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;

import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.analytics.model.AnalyticServiceType;
import ir.welvotra.android.core.currency.CurrencyFormatter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.theme.ThemeController;

/**
 * The view fields below are filled by bindViews during onCreate, and every callback and click
 * handler assumes that has already run.
 */
@Keep
public class WalletActivity extends BaseWalletActivity implements WalletSyncView {
    public View balancePanel;
    public View reportLayout;
    public LinearLayout apCardLayout;
    public LinearLayout autoChargeLayout;
    public TextView descriptionText;
    public TextView balanceText;
    public TextView interestAmountText;
    public ConstraintLayout withdrawInterestLayout;
    public ConstraintLayout withdrawInterestLoadingLayout;
    public TextView loadingText;
    public TextView retryText;
    public ProgressBar progressBar;
    public LinearLayout pointLayout;
    /**
     * Handed to the base class by createPresenter; getPresenter reads it back from the base class
     * and casts it to WalletPresenterBase.
     */
    public WalletPresenter presenter;
    /**
     * versionProvider and userInfo supply the version value and theme id sent with every analytics
     * event, and userInfo also picks the panel colours in applyPanelTheme.
     */
    public ConfigStore versionProvider;
    public ThemeController userInfo;

    /**
     * Holds the settings button of the latest interest or loan item and is set back to null for
     * the inactive state.
     */
    public ButtonInfo selectedButtonInfo = null;


    private void bindViews() {
        balanceText = findViewById(ResourceIds.wallet_balance_text);
        descriptionText = findViewById(ResourceIds.wallet_description_text);
        balancePanel = findViewById(ResourceIds.wallet_panel_balance_layout);
        reportLayout = findViewById(ResourceIds.llWalletReport);
        autoChargeLayout = findViewById(ResourceIds.llWalletAutoCharge);
        apCardLayout = findViewById(ResourceIds.llApCard);
        withdrawInterestLayout = findViewById(ResourceIds.clWithdrawInterest);
        // Looked up inside the interest panel rather than the whole window, because the panels
        // share child ids such as tv_title and iv_logo.
        interestAmountText = withdrawInterestLayout.findViewById(ResourceIds.tv_amount);
        withdrawInterestLoadingLayout = findViewById(ResourceIds.clWithdrawInterestLoading);
        loadingText = findViewById(ResourceIds.tv_loading_text);
        retryText = findViewById(ResourceIds.tv_retry);
        progressBar = findViewById(ResourceIds.pb1);
        pointLayout = findViewById(ResourceIds.llPoint);
    }

    private void setupActionButtons() {
        ViewGroup balanceAreaLayout = findViewById(ResourceIds.wallet_balance_area_layout);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The balance area is made a square whose side is 31.2% of the display's y size; for
        // example, a y size of 2000 px gives 624 px for both width and height.
        int width = (int) (size.y * 0.312f);
        // The cast requires the balance area's parent to be a LinearLayout; any other parent's
        // params would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) balanceAreaLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        balanceAreaLayout.setLayoutParams(layoutParams);

        // Each shortcut sends a service event with its own id (-15 withdraw, -14 transfer, -13
        // charge, -12 statements), plus the wallet title, the theme id and the current config
        // version.
        findViewById(ResourceIds.wallet_cash_out_button).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v1) {
                AnalyticsHelper.INSTANCE.sendServiceEvent(-15
                        , getString(StringResourceIds.ap_wallet_withdraw_business_title)
                        , AnalyticMethodType.NativePage
                        , getString(StringResourceIds.ap_wallet_business_title)
                        , userInfo.getThemeId()
                        , versionProvider.current().getVersion().getValue()
                        , AnalyticServiceType.NATIVE);
                launchWithdraw();

            }
        });

        findViewById(ResourceIds.wallet_transfer_button).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsHelper.INSTANCE.sendServiceEvent(-14
                        , getString(StringResourceIds.ap_wallet_transfer_business_title)
                        , AnalyticMethodType.NativePage
                        , getString(StringResourceIds.ap_wallet_business_title)
                        , userInfo.getThemeId()
                        , versionProvider.current().getVersion().getValue()
                        , AnalyticServiceType.NATIVE);
                startTransfer();
            }
        });
        findViewById(ResourceIds.wallet_charge_button).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v1) {
                Intent intent = new Intent(WalletActivity.this, WalletChargeActivity.class);
                // The charge screen receives the presenter's title and this class as the screen to
                // return to.
                intent.putExtra("keyUpperText", getPresenter().getTitle());
                intent.putExtra("returnClassKey", WalletActivity.class);
                startActivity(intent);
                AnalyticsHelper.INSTANCE.sendServiceEvent(-13
                        , getString(StringResourceIds.ap_wallet_charge_business_title)
                        , AnalyticMethodType.NativePage
                        , getString(StringResourceIds.ap_wallet_business_title)
                        , userInfo.getThemeId()
                        , versionProvider.current().getVersion().getValue()
                        , AnalyticServiceType.NATIVE);

            }
        });
        balanceAreaLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A tap on the balance area only asks the presenter to hide its progress.
                onBalanceClick();
            }
        });

        reportLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(WalletActivity.this, WalletStatementsReportActivity.class));
                AnalyticsHelper.INSTANCE.sendServiceEvent(-12
                        , getString(StringResourceIds.ap_wallet_statement_display_button_text)
                        , AnalyticMethodType.NativePage
                        , getString(StringResourceIds.ap_wallet_business_title)
                        , userInfo.getThemeId()
                        , versionProvider.current().getVersion().getValue()
                        , AnalyticServiceType.NATIVE);
            }
        });

        ((ImageView) reportLayout.findViewById(ResourceIds.iv_logo)).setImageDrawable(
                ContextCompat.getDrawable(this, DrawableIds.ic_vector_wallet_report));
        ((TextView) reportLayout.findViewById(ResourceIds.tv_title)).setText(getString(StringResourceIds.ap_wallet_statement_display_button_text));

    }


    @Override
    public void showSyncStart() {
        // Code 2 is the only value that makes the balance panel visible; see
        // setBalanceLoadingVisible.
        setBalanceLoadingVisible(2);
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(getString(StringResourceIds.ap_wallet_balance_loading_message));
    }

    @Override
    public void showSyncItem(WalletItem walletModel, int type) {

        // The type code decides the cast: inactive to OnBoardData, interest to InterestData, loan
        // to LoanData. A model of the wrong class throws ClassCastException, and any other code
        // changes nothing.
        if (type == WalletModel.PointType.INACTIVE.getCode()) {
            withdrawInterestLayout.setVisibility(View.GONE);
            WalletModel.OnBoardData onBoardData = (WalletModel.OnBoardData) walletModel;
            selectedButtonInfo = null;

            // In the inactive state the point panel shows the onboarding button, using its icon,
            // text and deep link.
            bindServicePanel(pointLayout, onBoardData.getOnboardButtonInfo().getIconURL()
                    , onBoardData.getOnboardButtonInfo().getButtonText()
                    , onBoardData.getOnboardButtonInfo().getDeeplink(), type);
            WalletAnalytics.logNotifyStateChange(type, null);

        } else if (type == WalletModel.PointType.INTEREST.getCode()) {
            withdrawInterestLayout.setVisibility(View.VISIBLE);
            // The interest state uses the withdraw-interest panel instead of the point panel, so
            // it hides the point panel.
            pointLayout.setVisibility(View.GONE);
            WalletModel.InterestData interestData = (WalletModel.InterestData) walletModel;
            selectedButtonInfo = interestData.getSettingButtonInfo();

            String val = CurrencyFormatter.getInstance().format(interestData.getInterestAmount());
            interestAmountText.setVisibility(View.VISIBLE);
            interestAmountText.setText(val);

            // An amount below the minimum limit draws the panel in theme colours at half opacity;
            // at or above the limit it gets the red background and white text. For example, 900
            // against a limit of 1000 is dimmed, while 1000 is not.
            if (interestData.getInterestAmount() < interestData.getMinAmountLimit()) {
                applyPanelTheme();
                withdrawInterestLayout.setAlpha(0.5f);
            } else {
                withdrawInterestLayout.setBackground(
                        ContextCompat.getDrawable(this, DrawableIds.wallet_panel_bg_red_item));
                interestAmountText.setTextColor(
                        getResources().getColor(ColorRes.white));
                ((TextView) withdrawInterestLayout.findViewById(ResourceIds.tv_title))
                        .setTextColor(getResources().getColor(ColorRes.white));
                withdrawInterestLayout.setAlpha(1f);
            }
            // Replaces any listener from an earlier call, so the tap always checks against the
            // latest interest data.
            withdrawInterestLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The tap compares the presenter's current balance, not the interest amount,
                    // with the minimum limit. Below it, a toast shows the under-limit message and
                    // a failed status is logged; otherwise the presenter's clearData runs.
                    if (getPresenter().getBalance() < interestData.getMinAmountLimit()) {
                        ToastUtils.showLongToast(WalletActivity.this, interestData.getUnderMinAmountMessage());
                        WalletAnalytics.logNotifyAmountStatus(
                                WalletModel.PointType.INTEREST.getCode(), interestData.getInterestAmount(),
                                "failed");
                    } else {
                        getPresenter().clearData();

                    }
                }
            });
            // Only the interest state logs an amount; the inactive and loan states log null.
            WalletAnalytics.logNotifyStateChange(type, interestData.getInterestAmount());

        } else if (type == WalletModel.PointType.LOAN.getCode()) {
            withdrawInterestLayout.setVisibility(View.GONE);
            WalletModel.LoanData loanData = (WalletModel.LoanData) walletModel;
            selectedButtonInfo = loanData.getSettingButtonInfo();

            bindServicePanel(pointLayout, loanData.getLoanButtonInfo().getIconURL()
                    , loanData.getLoanButtonInfo().getButtonText()
                    , loanData.getLoanButtonInfo().getDeeplink(), type);
            WalletAnalytics.logNotifyStateChange(type, null);


        }
    }

    @Override
    public void showSyncEmpty() {
        // Hides both the loading row and the interest panel, leaving the point and shortcut panels
        // as they are.
        withdrawInterestLoadingLayout.setVisibility(View.GONE);
        withdrawInterestLayout.setVisibility(View.GONE);
    }


    @Override
    public void showSyncCount(int count) {
        // count is used as a string resource id, not as a number; the resolved text goes to the
        // same error dialog as showSyncMessage.
        String message = getString(count);
        showSyncMessage(message);
    }

    @Override
    public void showSyncMessage(String message) {
        // Clears the loading text set by showSyncStart before the dialog appears.
        descriptionText.setText("");
        // MessageFormat.format fills a {0} placeholder in the message with an empty string, and
        // its quoting rules apply to apostrophes and braces in the text; a malformed pattern makes
        // it throw IllegalArgumentException.
        final MessageDialog dialog = MessageDialog.newTwoActions(2, getString(StringResourceIds.ap_general_error),
                MessageFormat.format(message, ""), getString(StringResourceIds.ap_general_retry), getString(StringResourceIds.ap_general_cancel));
        // Retry restarts the presenter's load; cancel leaves the screen through the back-press
        // dispatcher.
        dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (which, clickedView) -> {
            getPresenter().start();
            return null;
        });

        dialog.setAction2Callback(() -> {
            getOnBackPressedDispatcher().onBackPressed();
            return null;
        });

        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void bindData(MessageDialog dialog) {
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showSyncResult(WalletSyncItem item) {
        // Shortcut panels pass no point type, so tapping them logs no amount status.
        bindServicePanel(autoChargeLayout, item.getLogo(), item.getTitle(), item.getDeepLink(), null);
    }

    @Override
    public void hideSyncStatus() {
        // Shows the loading row with a spinner and upload-in-progress text, hides the interest
        // panel, and removes the retry click handler that showRetry installs.
        withdrawInterestLoadingLayout.setVisibility(View.VISIBLE);
        withdrawInterestLayout.setVisibility(View.GONE);
        loadingText.setText(getString(StringResourceIds.ap_general_upload_in_progress));
        progressBar.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        withdrawInterestLoadingLayout.setOnClickListener(null);
    }

    @Override
    public void showCardInfo(Long balance, String message) {
        // message must not be null; an empty message hides the description line.
        if (!message.isEmpty()) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(message);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // A null balance counts as a load failure and opens the retry or cancel error dialog
        // instead of showing a figure.
        if (balance == null) {
            showSyncMessage(getString(StringResourceIds.ap_wallet_error_get_data));
        } else {
            showBalance(balance);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE is set only when the settings report not encrypted; Android then blocks
        // screenshots of the window and its display on non-secure screens.
        if (!PaymentApplication.getSettings().isEncrypted()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(LayoutIds.activity_wallet);
        setUpSupportToolbar();
        setTitle(getString(StringResourceIds.ap_wallet_business_title));

        // A non-empty title passed in the intent replaces the default one
        if ((getIntent().hasExtra("key_page_title")) &&
                !(getIntent().getStringExtra(
                        "key_page_title").isEmpty())) {
            setTitle(getIntent().getStringExtra(
                    "key_page_title"));
        }

        // Views must be bound before setupActionButtons runs, because it reads reportLayout and
        // finds the buttons in this layout.
        bindViews();
        setupActionButtons();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 12 is the id of the acceptors item added in onPrepareOptionsMenu. Selecting it opens the
        // hybrid page for activity name ap_wallet_b2b and logs event -30.
        if (item.getItemId() == 12) {
            startActivity(new HybridFragment.HybridArgsBuilder()
                    .setHelpId(0).setPageTitle("")
                    .setActivityName("ap_wallet_b2b")
                    .createIntent(this));
            AnalyticsHelper.INSTANCE.sendServiceEvent(-30,
                    getString(StringResourceIds.ap_analytic_wallet_merchants_title),
                    AnalyticMethodType.NativePage,
                    getString(StringResourceIds.ap_wallet_business_title),
                    userInfo.getThemeId(),
                    versionProvider.current().getVersion().getValue(),
                    AnalyticServiceType.NATIVE);
        }
        // Every item, including 12, is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (menu != null) {
            // The item is added only when it is absent, because Android calls onPrepareOptionsMenu
            // each time the menu is prepared, and adding it every time would duplicate it.
            if (menu.findItem(12) == null) {
                MenuItem item = menu.add(Menu.NONE, 12, 1, getString(StringResources.ap_wallet_acceptors_toolbar_title));
                item.setIcon(MenuExtensionsKt.resolveThemeResourceId(this, AttrIds.receptivityIcon, DrawableIds.ic_pazirandegi_dark));
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (FeatureFlag.isEnabled()) {
            // Clears the flag on every resume, as createPresenter also does.
            FeatureFlag.setEnabled(false);
        }

        // Starts the presenter on every resume, including when the user returns from the screens
        // launched here.
        getPresenter().start();
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsDispatcher.INSTANCE.trackScreen("SN_WS");

        WalletAnalytics.logServiceName("servicelastseenname",
                getString(StringResourceIds.ap_wallet_business_title));
        WalletAnalytics.logWalletStart();
    }

    @Override
    public void showRetry() {
        // Swaps the spinner for the error text and a retry label; tapping the loading row then
        // calls the presenter's showProgress.
        withdrawInterestLoadingLayout.setVisibility(View.VISIBLE);
        withdrawInterestLayout.setVisibility(View.GONE);
        loadingText.setText(getString(StringResourceIds.ap_general_error_retrieve_server_data));
        progressBar.setVisibility(View.GONE);
        retryText.setVisibility(View.VISIBLE);
        withdrawInterestLoadingLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getPresenter().showProgress();
            }
        });
    }

    @Override
    public void showEmpty() {
        // Only the loading row is hidden; the interest panel keeps whatever visibility it had.
        withdrawInterestLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCardExtra(WalletModel.ApCardInfoResponseExtraJsonData apCardInfoResponseExtraJsonData) {
        // Binds the AP card panel with no point type, so a tap on it logs no amount status.
        bindServicePanel(apCardLayout, apCardInfoResponseExtraJsonData.getIconUrl()
                , apCardInfoResponseExtraJsonData.getButtonText()
                , apCardInfoResponseExtraJsonData.getLink(), null);
    }

    public void launchWithdraw() {
        Intent intent = new Intent(this, WalletWithdrawActivity.class);
        startActivity(intent);
    }

    @Override
    public WalletPresenterBase getPresenter() {
        return (WalletPresenterBase) super.getPresenter();
    }

    @Override
    public WalletPresenterBase createPresenter() {
        // Clears the feature flag and hands back the presenter field exactly as it stands.
        FeatureFlag.setEnabled(false);
        return presenter;
    }

    public void onBalanceClick() {
        getPresenter().hideProgress();
    }

    public final void applyPanelTheme() {
        // Dark theme is checked first, so a dark theme that also uses dynamic colour gets the dark
        // background; the light new-design background is the fallback when neither applies.
        if (userInfo.isDarkTheme()) {
            withdrawInterestLayout.setBackground(
                    ContextCompat.getDrawable(this, DrawableIds.wallet_panel_bg_item));

            interestAmountText.setTextColor(
                    getResources().getColor(ColorRes.gray200));

            ((TextView) withdrawInterestLayout.findViewById(ResourceIds.tv_title))
                    .setTextColor(getResources().getColor(ColorRes.gray200));
        } else if (userInfo.isDynamicColor()) {
            withdrawInterestLayout.setBackground(
                    ContextCompat.getDrawable(this, DrawableIds.wallet_panel_bg_item_dark_new_design));
            interestAmountText.setTextColor(
                    getResources().getColor(ColorRes.gray200));
            ((TextView) withdrawInterestLayout.findViewById(ResourceIds.tv_title))
                    .setTextColor(getResources().getColor(ColorRes.gray200));
        } else {
            withdrawInterestLayout.setBackground(
                    ContextCompat.getDrawable(this, DrawableIds.wallet_panel_bg_item_light_new_design));
            interestAmountText.setTextColor(
                    getResources().getColor(ColorRes.gray600));
            ((TextView) withdrawInterestLayout.findViewById(ResourceIds.tv_title))
                    .setTextColor(getResources().getColor(ColorRes.gray600));
        }
    }


    public final void bindServicePanel(View layout, String iconUrl, String buttonText, String deepLink, Integer pointType) {

        // The lookups sit outside the try, but a missing iv_logo or tv_title fails inside it when
        // used, which hides the panel and logs the exception.
        ImageView icon = layout.findViewById(ResourceIds.iv_logo);
        TextView title = layout.findViewById(ResourceIds.tv_title);
        try {
            layout.setVisibility(View.VISIBLE);
            title.setText(buttonText);
            // An empty URL shows the ic_other_bills drawable directly; otherwise the URL is loaded
            // with that drawable passed along as well.
            if (StringUtils.isEmpty(iconUrl)) {
                icon.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_other_bills));
            } else {
                ImageLoader.getInstance().loadUrlWithOptions(this, iconUrl,
                        icon, DrawableIds.ic_other_bills, true, true);
            }

            // Without a deep link the panel is shown but gets no new click listener, so a listener
            // set by an earlier call stays in place.
            if (!StringUtils.isEmpty(deepLink)) {
                layout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        AnalyticsHelper.INSTANCE.storeMethod(AnalyticMethodType.NativePage
                                , getString(StringResourceIds.ap_wallet_business_title));
                        getPresenter().openPage(deepLink, WalletActivity.this);
                        // Only point-panel bindings pass a type, so only those taps log an amount
                        // status.
                        if (pointType!=null){
                            WalletAnalytics.logNotifyAmountStatus(pointType, null, null);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            layout.setVisibility(View.GONE);
            AppLogger.logException(exception);
        }

    }

    @Override
    public void showTransaction(Long balance, Long endBalance, String message, Long interestAmount) {
        if (!message.isEmpty()) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(message);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        // A null end balance opens the error dialog and skips both animations.
        if (endBalance == null) {
            showSyncMessage(getString(StringResourceIds.ap_wallet_error_get_data));
        } else {
            // Linear interpolation over longs, for example from 1000 to 3000 at fraction 0.25
            // gives 1000 + (long)(2000 * 0.25) = 1500. balance must not be null, because it is
            // unboxed here.
            ValueAnimator balanceAnimator = ValueAnimator.ofObject((TypeEvaluator<Long>) (fraction, start, end) ->
                    start + (long) ((end - start) * (double) fraction), balance, endBalance);
            // The animated value is turned back into a Long through its string form before
            // showBalance formats it.
            balanceAnimator.addUpdateListener(valueAnimator -> showBalance(Long.valueOf(valueAnimator.getAnimatedValue().toString())));
            balanceAnimator.setDuration(2000);

            // The interest counts down from its current value to 0 over the same 2 seconds.
            // Integer.parseInt throws if interestAmount is null or outside int range.
            ValueAnimator interestAmountAnimator = ValueAnimator.ofInt(Integer.parseInt(interestAmount.toString()), 0);
            interestAmountAnimator.addUpdateListener(valueAnimator -> {
                interestAmountText.setText(CurrencyFormatter
                        .getInstance().format(Long.valueOf(valueAnimator.getAnimatedValue().toString())));
                // On reaching 0 the panel is dimmed like the under-limit case in showSyncItem, and
                // the presenter's balance is set to 0.
                if (Integer.parseInt(valueAnimator.getAnimatedValue().toString()) == 0) {
                    applyPanelTheme();
                    withdrawInterestLayout.setAlpha(0.5f);
                    getPresenter().setBalance(0L);
                }
            });
            interestAmountAnimator.setDuration(2000);

            // Both animators start together and run for the same duration, so the two figures
            // finish at the same time.
            balanceAnimator.start();
            interestAmountAnimator.start();
        }
    }


    public final void setBalanceLoadingVisible(int syncCode) {

        // The panel is hidden first, so codes 1 and anything other than 2 leave it GONE, and only
        // 2 makes it visible.
        balancePanel.setVisibility(View.GONE);

        switch (syncCode) {
            case 1:
                balancePanel.setVisibility(View.GONE);
                break;
            case 2:
                balancePanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void startTransfer() {
        // A transfer needs the presenter's item list. When the list is null, an error dialog opens
        // whose retry only calls hideProgress and whose cancel has no callback set.
        if (getPresenter().getItems() != null) {
            Intent intent = new Intent(WalletActivity.this, WalletTransferActivity.class);
            intent.putExtra("KEY_UPPER_TEXT", getPresenter().getCardNumber());
            intent.putExtra("returnToWalletAfterReport", true);
            // Passes a copy of the items as a parcelable list, together with the card number and a
            // flag asking to return to the wallet after the report.
            intent.putParcelableArrayListExtra("KEY_WAGE_VALUE",
                    new ArrayList<>(getPresenter().getItems()));
            WalletTransferRequest transferRequest = new WalletTransferRequest();
            // A new WalletTransferRequest adds its own extras to the same intent before the
            // activity starts.
            transferRequest.putIntoIntent(intent);
            startActivity(intent);
        } else {
            MessageDialog dialog = MessageDialog.newTwoActions(2, getString(StringResourceIds.ap_general_error),
                    getString(StringResourceIds.ap_network_call_error_server_connection), getString(StringResourceIds.ap_general_retry),
                    getString(StringResourceIds.ap_general_cancel));

            dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (which, clickedView) -> {
                getPresenter().hideProgress();

                return null;
            });
            bindData(dialog);
        }
    }

    public final void showBalance(Long balance) {
        TypedValue typedValueAttr = new TypedValue();
        boolean usePadding = true;

        // Negative balances take the colour resolved from the theme's pairRedError attribute,
        // while zero and positive balances use dTextColor; balance must not be null, because it is
        // unboxed here.
        if (balance < 0) {
            balanceText.setTextColor(
                    ThemeUtils.resolveAttribute(
                            this,
                            AttributeIds.pairRedError,
                            typedValueAttr, usePadding
                    ));
        } else {
            balanceText.setTextColor(
                    ContextCompat.getColor(
                            this,
                            ColorRes.dTextColor
                    ));
        }
        // The figure is always formatted by the shared CurrencyFormatter, the same one used for
        // the interest amount.
        balanceText.setText(CurrencyFormatter.getInstance().format(balance));
    }
}
