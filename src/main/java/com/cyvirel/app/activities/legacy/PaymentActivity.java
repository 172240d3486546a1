/*
 * Runs the payment screen. It inflates one layout, binds its views, and builds a PaymentPresenter
 * around a shared PaymentFlowController plus wallet, card-way and direct-debit sub-presenters; it
 * then serves the view callbacks they drive. The selected way is never stored: it is read back
 * from whichever of four circle views is checked (wallet 1, card 2, credit 3, direct debit 4, none
 * 0), and selectWay, updateWayView and the balance methods all branch on that number. Picker,
 * options and minimum-amount sheets get their listeners from an attach listener added in onCreate.
 * SMS consent is registered in onStart, unregistered in onStop, and comes back through
 * onActivityResult to the presenter's OTP parser.
 */
package com.cyvirel.app.activities.legacy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsHelper;
import androidx.annotation.Keep;
import app.config5.ConfigStore;
import app.creditbalance.CreditBalanceAdapter;
import app.di.PaymentApplication;
import app.dialog2.MessageDialog;
import app.ui.extensions.ActivityExtensionsKt;
import app.ui.extensions.ViewExtensionsKt;
import app.barcode.ImageLoader;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import ui.click.DebouncedClickListener;
import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import app.base.LocalizedResourcesKt;
import app.base.TypefaceManager;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.message4.MessageDispatcher;
import app.resources3.AnimRes;
import app.resources3.AttributeIds;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import com.dorlerio.aspardproject.app.R;
import app.resources3.StringResourceIds;
import app.resources3.ThemeStyles;
import selection.SelectionListener;
import di.module.SettingsStore;
import app.payment.rows.SmartPaymentInfoRow;
import app.text.StringUtils;
import ui.theme.ThemeController;
import analytics.tracking.AnalyticsDispatcher;
import app.util2.Text2Kt;
import app.util2.SmsPermissionChecker;
import app.wallet3.ApsanCreditBalanceItem;
import app.wallet3.WalletBalanceItemModel;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;
import com.cyvirel.app.hybrid.HybridFragment;
import com.cyvirel.app.managers.webservice.SmsRetrieverBroadcastReceiver;
import com.cyvirel.app.mvp.card.AlviBexDialog;
import com.cyvirel.app.mvp.payment.BasePaymentScreenPresenter;
import com.cyvirel.app.mvp.payment.CardPaymentPresenter;
import com.cyvirel.app.mvp.payment.PaymentAnalytics;
import com.cyvirel.app.mvp.payment.PaymentCardView;
import com.cyvirel.app.mvp.payment.PaymentPresenter;
import com.cyvirel.app.mvp.payment.PaymentReporter;
import com.cyvirel.app.mvp.payment.PaymentScreenView;
import com.cyvirel.app.mvp.payment.PaymentWayHolder;
import com.cyvirel.app.mvp.payment.PaymentWayPresenter;
import com.cyvirel.app.mvp.payment.PaymentWayView;
import com.cyvirel.app.mvp.payment.WalletChargePresenter;
import com.cyvirel.app.mvp.payment.WalletPaymentView;
import com.cyvirel.app.mvp.payment.WalletPaymentWayHolder;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;
import com.cyvirel.app.mvp.transfer.CardTransferVerifyActivity;
import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.cyvirel.app.views.widgets.TimerButton;

import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.analytics.model.AnalyticServiceType;
import ir.welvotra.android.appayment.card.CardNumberWatcher;
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.ApsanCreditResponseModel;
import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.appayment.core.model.OtpEnum;
import ir.welvotra.android.appayment.core.model.OtpReaderStatus;
import ir.welvotra.android.appayment.core.model.PaymentExternalLinkResponseModel;
import ir.welvotra.android.appayment.core.model.WalletContractType;
import ir.welvotra.android.appayment.widgets.APPaymentWayView;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;
import ir.welvotra.android.core.ui.widgets.ApMaterialExpireDateEditText;
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keep stops code shrinking from removing or renaming the class. The activity is both its
 * presenter's PaymentScreenView and a PaymentHostView, so presenters call straight back into the
 * public methods below.
 */
@DisallowShowNotificationMarker
@Keep
public class PaymentActivity extends InjectableFragmentActivity<BasePaymentScreenPresenter, PaymentScreenView>
        implements PaymentScreenView, paymentinfo.PaymentHostView {
    /**
     * Static, so it is shared by every instance in the process: set true as the first step of
     * onCreate and false in onDestroy, and readable from outside this class.
     */
    public static AtomicBoolean activeFlag = new AtomicBoolean(false);

    /**
     * The injected fields must already be filled when createPresenter runs, since it hands
     * paymentWayFactory, paymentDataProvider, coroutineScope and localeHelper to the presenters.
     */
    @Inject
    public SettingsStore preferences;
    @Inject
    public ThemeController appConfig2;
    @Inject
    public ConfigStore versionProvider;
    /**
     * Serves as the direct-debit way: createPresenter calls setup on it with the shared flow
     * controller and a DirectDebitPaymentView, then passes it into PaymentPresenter.
     */
    @Inject
    public CardPaymentPresenter paymentWayFactory;
    @Inject
    public LanguageManager localeHelper;
    @Inject
    public TypefaceManager fontProvider;
    @Inject
    public MessageDispatcher paymentDataProvider;
    @Inject
    public CoroutineScope coroutineScope;

    /**
     * Card taken from the picker or a preset. It is set by bindCard and cleared by the selection
     * listener's onCleared and by resetForm. getUserCard returns it, and handleSmsOtp and the SMS
     * timeout prefer it over the typed number when it is non-null.
     */
    public UserCard currentCard;

    // general views
    public TextView paymentDetailText;
    public View amountContainer;
    public TextView amountExtraMessage;
    public TextView amountDetailText;
    public TextView amountTitle;
    public NewAppEditText pin2Input;
    public NewAppCardEditText cardNumberInput;
    public NestedScrollView mainScroll;
    public ConstraintLayout cardInfoRoot;
    public TextView sourceCardName;
    public TextView destCardName;
    public TextView sourceCardNumber;
    public TextView destCardNumber;
    public AppCompatImageView sourceCardImage;
    public AppCompatImageView destCardImage;

    // balance views
    public LinearLayout balanceBox;
    public AutoResizeTextView balanceTitle;
    public AutoResizeTextView balanceText;
    public AutoResizeTextView balanceError;
    public LinearLayout retryBalanceLayout;
    public Button retryBalanceButton;
    public ImageView balanceLoading;

    // pay button views
    public APStickyBottomButton payButton;
    public TextView feesLabel;

    // way views
    public LinearLayout walletWay;
    public LinearLayout bankCardWay;
    public LinearLayout apsanCreditWay;
    public LinearLayout directDebitWay;
    public APPaymentWayView walletCircle;
    public APPaymentWayView cardCircle;
    public APPaymentWayView apsanCreditCircle;
    public APPaymentWayView directDebitCircle;

    // way details
    public LinearLayout cardBox;
    public LinearLayout paymentWayPickerRoot;
    public HorizontalScrollView payWayScroll;
    public NewAppEditText cvv2Input;
    public ApMaterialExpireDateEditText expireDateInput;
    public TimerButton timerButton;
    public RecyclerView apsanCreditList;
    public RecyclerView walletBalanceList;
    public LinearLayout walletList;
    public ConstraintLayout otherWalletsHeader;
    public AppCompatImageView otherWalletsArrow;
    public ConstraintLayout otherWalletsBody;
    /**
     * Full height of the other-wallets body, measured on a toggle; 0 means not measured yet.
     */
    public int bodyHeight = 0;
    /**
     * Height written by the latest toggle animation frame, or -1 when none is pending. Each toggle
     * starts from it when it is set and resets it to -1.
     */
    public int pendingHeight = -1;
    /**
     * Locked at the start of toggleOtherWallets and unlocked in that animation's onAnimationEnd.
     */
    public ReentrantLock lock = new ReentrantLock();
    public ValueAnimator animator;
    /**
     * Starts expanded and is flipped only when a toggle animation ends, so during an animation it
     * still holds the state before the toggle.
     */
    public boolean otherWalletsExpanded = true;
    /**
     * Layout given to setContentView. onCreate wires the way circles, header, titles and focus
     * scrolling only when it equals activity_p391pa.
     */
    public int layoutId = LayoutIds.activity_p391pa;

    // sticky header
    public ConstraintLayout headerStickTop;

    // header container
    public ConstraintLayout paymentHeader;
    public LinearLayout paymentHeaderParams;
    public View paymentHeaderLine;
    public AppCompatTextView paymentHeaderTitle;
    public AppCompatTextView paymentHeaderAmountDescription;
    public AppCompatTextView paymentHeaderAmountValue;
    public AppCompatTextView paymentHeaderAmountValueStickTop;
    public LinearLayout paymentHeaderMoreLess;
    public AppCompatTextView paymentHeaderMoreLessText;
    public AppCompatImageView paymentHeaderMoreLessArrow;
    public AppCompatTextView paymentHeaderAmountTitle;
    public AppCompatTextView paymentHeaderAmountTitleStickTop;
    public BalanceItemAdapter walletAdapter;
    public CreditBalanceAdapter apsanCreditAdapter;
    public RecyclerView otherWalletsList;
    public WalletActivationLinkAdapter otherWalletsAdapter;

    public final long pinTimeoutMillis;
    /**
     * Wall-clock millis of the last onPause, or 0 before any pause. clearInput subtracts it from
     * the current time, so before the first pause the gap is the whole epoch time and CVV2 is
     * always cleared.
     */
    public long lastPauseTime;
    public SmsRetrieverBroadcastReceiver smsReceiver;
    /**
     * Current card picker dialog. showCards and fragmentAttachListener assign it, and
     * CardSheetListener reads it. It is null until one of them runs.
     */
    public AlviBexDialog cardFragment;
    /**
     * Lets refreshInputs skip clearing on its first call. That call happens only on a resume with
     * the card way selected, so the flag can stay true across earlier resumes.
     */
    public boolean firstResume = true;
    /**
     * Set once the intro title and body exist and are not blank, so showDynamicPinIntro does its
     * work at most once per activity, whether or not the stored preference then suppresses the
     * dialog.
     */
    public boolean dynamicPinIntroShown = false;

    /**
     * Selection callbacks for a card. Clearing wipes the card, both expiry fields, the PIN inputs
     * and the presenter's bank. Selecting binds the card and may show the card-change message.
     */
    public SelectionListener<UserCard> cardSelectionListener = new SelectionListener<UserCard>() {
        @Override
        public void onCleared() {
            currentCard = null;
            expireDateInput.getMonthEditText().getText().clear();
            expireDateInput.getYearEditText().getText().clear();
            // Marking the expiry as edited is also what isLoading reports.
            expireDateInput.setFieldEdited(true);
            clearInput();
            getPresenter().onBankChanged(null);
        }

        @Override
        public void onSelected(UserCard card) {
            bindCard(card);
            // Shows the card-change message for 12000 ms, and only when OTP sync messages exist
            // and the message is not blank after trimming.
            if (getPresenter().getOtpSyncMessages() != null && getPresenter().getOtpSyncMessages().getCardChangeMessage() != null
                    && !getPresenter().getOtpSyncMessages().getCardChangeMessage().trim().isEmpty()) {
                showSnackbar(getPresenter().getOtpSyncMessages().getCardChangeMessage(), 12000);
            }
        }
    };

    public PaymentActivity() {
        // cvv2 is cleared when the screen comes back after being paused longer than this
        pinTimeoutMillis = TimeUnit.MINUTES.toMillis(2L);
    }

    /**
     * Called from onStart. It listens for SMS_RETRIEVED_ACTION from senders holding
     * SmsRetriever.SEND_PERMISSION, and RECEIVER_EXPORTED lets that broadcast arrive from outside
     * the app. smsReceiver is created in onCreate under the same availability check.
     */
    private void registerSmsReceiver() {
        if (SmsPermissionChecker.isAvailable(this)) {
            Logger2.info("PaymentPageTag", "register BR consent");
            IntentFilter smsRetrieverFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, smsRetrieverFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
        }
    }

    /**
     * Called from onStop. The null check and the catch cover a receiver that was never created or
     * never registered; unregisterReceiver throws IllegalArgumentException for an unknown
     * receiver, and that is logged instead of crashing.
     */
    private void unregisterSmsReceiver() {
        if (SmsPermissionChecker.isAvailable(this)) {
            try {
                if (smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Binds every view of the default layout; a screen with its own layout includes that one.
     */
    private void bindViews() {
        paymentDetailText = findViewById(ResourceIds.txt_payment_detail);
        amountContainer = findViewById(ResourceIds.lyt_amount_container);
        amountDetailText = findViewById(ResourceIds.txt_amount_detail);
        amountTitle = findViewById(ResourceIds.tv_amount_title);
        amountExtraMessage = findViewById(ResourceIds.txt_amount_extra_message);
        // findViewById returns null for ids absent from the inflated layout, and several methods
        // below null-check fields such as cardBox, walletWay, bankCardWay and timerButton before
        // use.
        cardNumberInput = findViewById(R.id.edt_card_no);
        cvv2Input = findViewById(R.id.apv_cvv2);
        expireDateInput = findViewById(R.id.edt_expire_date);
        payButton = findViewById(R.id.btn_send_data);
        feesLabel = findViewById(R.id.fees_label);
        walletWay = findViewById(ResourceIds.llWalletWay);
        bankCardWay = findViewById(ResourceIds.llBankCardWay);
        apsanCreditWay = findViewById(ResourceIds.llApsanCreditWay);
        directDebitWay = findViewById(ResourceIds.llDirectDebitWay);
        walletCircle = findViewById(ResourceIds.llWalletCircle);
        cardCircle = findViewById(ResourceIds.llCardCircle);
        apsanCreditCircle = findViewById(ResourceIds.llApsanCreditCircle);
        directDebitCircle = findViewById(ResourceIds.llDirectDebitCircle);
        cardBox = findViewById(ResourceIds.llCardBox);
        balanceBox = findViewById(ResourceIds.llBalanceBox);
        balanceTitle = findViewById(ResourceIds.tvBalanceTitle);
        balanceText = findViewById(ResourceIds.tvBalance);
        paymentWayPickerRoot = findViewById(ResourceIds.llPaymentWayPickerRoot);
        balanceLoading = findViewById(ResourceIds.ivBalanceLoading);
        retryBalanceLayout = findViewById(ResourceIds.llRetryBalance);
        retryBalanceButton = findViewById(R.id.btnRetryBalance);
        balanceError = findViewById(ResourceIds.tvBalanceError);
        mainScroll = findViewById(ResourceIds.svMain);
        timerButton = findViewById(ResourceIds.timerButtonPass);
        pin2Input = findViewById(R.id.apv_pin2);
        payWayScroll = findViewById(ResourceIds.svPayWay);
        apsanCreditList = findViewById(ResourceIds.rvApsanCreditCheckList);
        walletBalanceList = findViewById(ResourceIds.rvWalletBalanceList);
        otherWalletsList = findViewById(ResourceIds.rv_other_wallets);
        walletList = findViewById(ResourceIds.llWalletList);
        cardInfoRoot = findViewById(R.id.cl_card_info_root);
        sourceCardName = findViewById(ResourceIds.tv_source_card_name_info);
        destCardName = findViewById(ResourceIds.tv_dest_card_name_info);
        sourceCardNumber = findViewById(ResourceIds.tv_source_card_number_info);
        destCardNumber = findViewById(ResourceIds.tv_dest_card_number_info);
        sourceCardImage = findViewById(ResourceIds.iv_source_card_info);
        destCardImage = findViewById(ResourceIds.iv_dest_card_info);
        otherWalletsHeader = findViewById(R.id.cl_other_wallets_header);
        otherWalletsArrow = findViewById(ResourceIds.iv_other_wallets_arrow);
        otherWalletsBody = findViewById(R.id.cl_other_wallets_body);
        headerStickTop = findViewById(R.id.cl_payment_header_stick_top);

        // header binds
        paymentHeader = findViewById(R.id.cl_payment_header);
        paymentHeaderParams = findViewById(ResourceIds.ll_payment_header_parameters);
        paymentHeaderLine = findViewById(ResourceIds.v_payment_header_line);
        paymentHeaderTitle = findViewById(ResourceIds.tv_payment_header_title);
        paymentHeaderAmountDescription = findViewById(ResourceIds.tv_payment_header_amount_description);
        paymentHeaderAmountValue = findViewById(ResourceIds.tv_payment_header_amount_value);
        paymentHeaderAmountValueStickTop = findViewById(ResourceIds.tv_payment_header_amount_value_stick_top);
        paymentHeaderMoreLess = findViewById(ResourceIds.ll_payment_header_more_less);
        paymentHeaderMoreLessText = findViewById(ResourceIds.tv_payment_header_more_less);
        paymentHeaderMoreLessArrow = findViewById(ResourceIds.iv_payment_header_more_less_arrow);
        paymentHeaderAmountTitle = findViewById(ResourceIds.tv_payment_header_amount_title);
        paymentHeaderAmountTitleStickTop = findViewById(ResourceIds.tv_payment_header_amount_title_stick_top);
    }

    /**
     * Builds the presenter graph. One PaymentFlowController, created with the application context
     * and initialised from the launch intent and its parcelled callback, is shared by the wallet
     * charge presenter, the card-way presenter, the injected direct-debit presenter and the
     * PaymentPresenter that wraps them all.
     */
    @Override
    public BasePaymentScreenPresenter createPresenter() {
        //Initial flow controller
        final Context context = PaymentApplication.getContext();
        PaymentFlowController flowController = new PaymentFlowController(this, this, context);
        // The flow controller reads the intent and callback here; onCreate later passes the same
        // intent and callback to presenter.init.
        flowController.init(getIntent(), this.getPaymentCallback());

        // Each sub-presenter gets its own inner view. ActivityPaymentView forwards most calls to
        // this activity, CardTransferPaymentView forwards messages, sync and progress, and
        // DirectDebitPaymentView only toggles its way row.
        WalletChargePresenter walletChargePresenter = new WalletChargePresenter(flowController, new ActivityPaymentView(),this, localeHelper);
        PaymentWayPresenter paymentWayPresenter = new PaymentWayPresenter(flowController, new CardTransferPaymentView(),this, localeHelper);
        paymentWayFactory.setup(flowController, new DirectDebitPaymentView());
        return new PaymentPresenter(
                context,
                flowController,
                walletChargePresenter,
                paymentWayPresenter,
                paymentWayFactory,
                paymentDataProvider,
                coroutineScope,
                localeHelper
        );
    }

    /**
     * Finishes the screen instead of showing anything. The launch intent is returned with
     * RESULT_OK and the EXPIRE_TOKEN_RESULT extra set to false, while goBack sets it to true.
     * ActivityPaymentView.showLoading also lands here.
     */
    @Override
    public void showLoading() {
        Intent intent = getIntent();
        intent.putExtra(CardTransferVerifyActivity.Companion.getEXPIRE_TOKEN_RESULT(), false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the loading overlay (BaseToolbarActivity.hideProgress).
     */
    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Registered in onResume as the timer button's finish listener. It shows the timer-complete
     * message for 10000 ms when sync messages exist and the message is not blank.
     */
    public final void showPinTimeoutMessage() {
        if (getPresenter().getOtpSyncMessages() != null) {
            if (getPresenter().getOtpSyncMessages().getTimerCompleteMessage() != null && !getPresenter().getOtpSyncMessages().getTimerCompleteMessage().trim().isEmpty()) {
                showSnackbar(getPresenter().getOtpSyncMessages().getTimerCompleteMessage(), 10000);
            }
        }
    }

    /**
     * Hands the given intent back as the RESULT_OK data and closes the screen; the intent itself
     * is not started here.
     */
    @Override
    public void startIntent(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void openInBrowser(String bankUrl) {
        String url = bankUrl;
        if (!bankUrl.startsWith("http://") && !bankUrl.startsWith("https://"))
            url = "http://" + bankUrl;

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(i);
        } catch (Exception e) {
            MessageDialog messageDialog = MessageDialog.newOneAction(
                    2,
                    getString(StringResourceIds.ap_general_error),
                    getString(StringResourceIds.ap_general_error_browser_not_found),
                    getString(StringResourceIds.ap_general_confirm)
            );
            messageDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Opens the URL as an in-app hybrid page in a new activity above this one, with help id 0, an
     * empty title and native back-press handling.
     */
    public void openHybridPage(String url) {
        Intent intent = new HybridFragment.HybridArgsBuilder()
                .setHelpId(0)
                .setPageTitle("")
                .setUrl(url)
                .setNativeBackPress(true)
                .createIntent(this);
        startActivity(intent);
    }

    /**
     * Receives the SMS text from the consent result. The picked card is used if there is one,
     * otherwise a card built from the typed digits. The message reaches the presenter's OTP parser
     * only when that card has a bank id that is neither null nor 0; otherwise the SMS is dropped.
     */
    public void handleSmsOtp(String message) {
        if (message != null && !message.isEmpty()) {
            UserCard usedCard = getUserCard() == null ? UserCard.fromCardNo(getCardNumber()) : getUserCard();

            if (usedCard.getBankId() != null && usedCard.getBankId() != 0) {
                getPresenter().parseOtpFromSms(usedCard.getBankId(), message);
            }
        }
    }

    /**
     * Any message passed here is shown on the expiry month field, which also takes focus.
     */
    @Override
    public void showError(String message) {
        expireDateInput.getMonthEditText().requestFocus();
        expireDateInput.getMonthEditText().setError(message);
    }

    /**
     * Two-action error dialog: retry requests the payment config again, and return finishes the
     * activity.
     */
    @Override
    public void showRetryableError(String message) {
        MessageDialog messageDialog = MessageDialog
                .newTwoActions(
                        2,
                        getString(StringResourceIds.ap_general_error),
                        message,
                        getString(StringResourceIds.ap_general_retry),
                        getString(StringResourceIds.ap_general_return)
                );

        messageDialog.setAction1ViewCallback((opt, v) -> {
            getPresenter().requestPaymentConfig();
            return null;
        });

        messageDialog.setAction2Callback(() -> {
            finish();
            return null;
        });
        messageDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public String getMonthText() {
        return expireDateInput.getMonthEditText().getText().toString();
    }

    /**
     * Animates the main scroll view's scrollY to y over 1000 ms with a fast-out-slow-in curve, and
     * does nothing once finishing has been requested.
     */
    public final void scrollToY(int y) {
        synchronized (mainScroll) {
            if (!isFinishRequested() && mainScroll != null) {
                ObjectAnimator animator = ObjectAnimator.ofInt(mainScroll, "scrollY", y).setDuration(1000);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
            }
        }
    }

    /**
     * After 1000 ms on the presenter's handler, animates the way picker's scrollX over 500 ms. Way
     * 2 targets the view's right coordinate, way 3 its left coordinate, and every other number
     * returns without scrolling. Nothing runs if finishing was requested during the delay.
     */
    public final void scrollWayPickerTo(final int way) {
        getPresenter().getHandler().postDelayed(() -> {
            if (isFinishRequested()) {
                return;
            }
            if (payWayScroll != null) {
                if (way == 2 && payWayScroll.getScaleX() == payWayScroll.getRight()) {
                    return;
                }
                if (way == 3 && payWayScroll.getScaleX() == payWayScroll.getLeft()) {
                    return;
                }

                int direction = 0;
                if (way == 2) {
                    direction = payWayScroll.getRight();
                } else if (way == 3) {
                    direction = payWayScroll.getLeft();
                } else {
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofInt(payWayScroll, "scrollX", direction).setDuration(500);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
            }
        }, 1000);
    }

    /**
     * Only reports. It sends the request, the selected way number, amount, service and merchant
     * details and extra data to PaymentReporter; onPayClicked calls it right after
     * presenter.pay().
     */
    public final void launchPaymentFlow() {
        PaymentReporter.reportPaymentResult(
                this,
                getPresenter().getLogic().getRequest(),
                getSelectedWayType(),
                getPresenter().getAmount(),
                getPresenter().getServiceName(),
                getPresenter().getServiceId(),
                getPresenter().getMerchantName(),
                getPresenter().getExtraReportData()
        );
    }

    /**
     * card must be non-null. It becomes the current card, and clearInput empties PIN2 and possibly
     * CVV2. With a saved expiry both expiry fields get the same fixed text and are marked not
     * edited, so isLoading returns false. Otherwise they are emptied and marked edited. Finally
     * the keyboard is hidden and the card's bank id goes to the presenter.
     */
    public void bindCard(UserCard card) {
        currentCard = card;
        clearInput();

        if (card.isExpirySaved()) {
            expireDateInput.getMonthEditText().setText("11");
            expireDateInput.getYearEditText().setText("11");
            expireDateInput.getYearEditText().clearFocus();
            expireDateInput.setFieldEdited(false);
        } else {
            expireDateInput.getMonthEditText().getText().clear();
            expireDateInput.getYearEditText().getText().clear();
            expireDateInput.setFieldEdited(true);
        }

        ViewExtensionsKt.hideSoftKeyboard(cardNumberInput);
        getPresenter().onBankChanged(card.getBankId());
    }

    @Override
    public UserCard getUserCard() {
        return currentCard;
    }

    /**
     * Rebuilds the panel under the way picker for one way number. Each case hides the other ways'
     * panels and is skipped when cardBox, or balanceBox for way 2, was not found. Numbers outside
     * 1 to 4, including 0, change nothing.
     */
    public void updateWayView(int i) {
        switch (i) {
            case 1:
                if (cardBox != null) {
                    apsanCreditList.setVisibility(View.GONE);
                    cardBox.setVisibility(View.GONE);
                    // Other-wallet activation links are refreshed first; the balance area then
                    // depends on how many wallet balances the presenter holds.
                    showOtherWallets(getPresenter().getWallets());

                    final String WALLET_DEFAULT_TITLE = getString(StringResourceIds.ap_payment_wallet_balance_title);

                    List<WalletBalanceItemModel> walletBalanceItems = getPresenter().getWalletBalances();
                    // One wallet: its name, or the default title when the name is empty, sits
                    // above its balance, and a null balance is passed on as an empty string. Two
                    // or more wallets: the single box hides and the adapter lists them all, its
                    // retry reloading with true. Paying is enabled only in these two cases. With
                    // no balances yet a loader shows until setWalletBalances or dismiss renders
                    // again.
                    if (walletBalanceItems != null && walletBalanceItems.size() > 0) {
                        if (walletBalanceItems.size() == 1) {
                            final String walletTitle = StringUtils.isEmpty(walletBalanceItems.get(0).getName()) ?
                                    WALLET_DEFAULT_TITLE : walletBalanceItems.get(0).getName();

                            final String walletBalanceText = walletBalanceItems.get(0).getBalance() != null ?
                                    walletBalanceItems.get(0).getBalance().toString() : "";

                            hideBalanceLoading();
                            balanceBox.setVisibility(View.VISIBLE);
                            balanceTitle.setText(walletTitle);
                            retryBalanceLayout.setVisibility(View.GONE);
                            balanceText.setVisibility(View.VISIBLE);
                            showBalance(walletBalanceText);
                        } else {
                            hideBalanceLoading();
                            balanceBox.setVisibility(View.GONE);

                            walletList.setVisibility(View.VISIBLE);
                            walletAdapter.updateItems(walletBalanceItems, () -> {
                                getPresenter().loadWalletBalances(true);
                            });
                        }
                        payButton.setEnabled(true);
                    } else {
                        balanceBox.setVisibility(View.VISIBLE);
                        balanceTitle.setText(getString(StringResourceIds.ap_payment_wallet_balance_title));
                        showBalanceLoading();
                    }
                }
                break;

            case 2:
                if (balanceBox != null) {
                    balanceBox.setVisibility(View.GONE);
                    walletList.setVisibility(View.GONE);
                    apsanCreditList.setVisibility(View.GONE);
                    otherWalletsHeader.setVisibility(View.GONE);
                    otherWalletsBody.setVisibility(View.GONE);
                    cardBox.setVisibility(View.VISIBLE);
                }

                // Runs outside the null check, so the CVV2 and expiry rows follow the presenter's
                // requirement even when balanceBox is missing.
                setCvv2Visible(getPresenter().isCvv2Required());
                break;

            case 3:
                if (cardBox != null) {
                    cardBox.setVisibility(View.GONE);
                    walletList.setVisibility(View.GONE);

                    otherWalletsHeader.setVisibility(View.GONE);
                    otherWalletsBody.setVisibility(View.GONE);

                    // With a credit response the list is filled from its credits and default
                    // dossier and paying is enabled. Without one the box shows the tally title and
                    // a loader, and dismiss later renders the result for way 3.
                    final ApsanCreditResponseModel apsanModel = getPresenter().getApsanCreditResponse();
                    if (apsanModel != null) {
                        balanceBox.setVisibility(View.GONE);
                        apsanCreditList.setVisibility(View.VISIBLE);
                        apsanCreditAdapter.setItems(apsanModel.getCredits(), apsanModel.getDefaultDossier());
                        payButton.setEnabled(true);
                    } else {
                        balanceBox.setVisibility(View.VISIBLE);
                        balanceTitle.setText(getString(StringResourceIds.ap_general_tally));
                        showBalanceLoading();
                    }
                }
                break;

            case 4:
                if (cardBox != null) {
                    cardBox.setVisibility(View.GONE);
                    apsanCreditList.setVisibility(View.GONE);
                    walletList.setVisibility(View.GONE);
                    otherWalletsHeader.setVisibility(View.GONE);
                    otherWalletsBody.setVisibility(View.GONE);

                    // The balance box appears only when the presenter shows a direct-debit
                    // balance; a null or empty balance string keeps the loader running.
                    if (getPresenter().isDirectDebitBalanceShown()) {
                        balanceBox.setVisibility(View.VISIBLE);
                        balanceTitle.setText(getString(StringResourceIds.ap_payment_direct_debit_balance_title));
                        String walletBalance = getPresenter().getBalanceOfWay(i);

                        if (walletBalance != null && !walletBalance.isEmpty()) {
                            hideBalanceLoading();
                            retryBalanceLayout.setVisibility(View.GONE);
                            balanceText.setVisibility(View.VISIBLE);
                            showBalance(walletBalance);
                        } else {
                            showBalanceLoading();
                        }
                    } else {
                        balanceBox.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void showAmountNote(String note) {
        if (getPresenter().isCardTransfer()) {
            amountExtraMessage.setText(note);
        } else {
            paymentHeaderAmountDescription.setText(note);
        }
    }

    @Override
    public WalletBalanceItemModel getSelectedWallet() {
        return walletAdapter.getSelectedItem();
    }

    /**
     * Both handled types show the PIN2 field. NORMAL_OTP also shows the timer button and, only
     * while the card way is checked, offers the dynamic PIN intro. Other enum values, or a missing
     * timerButton, leave the views unchanged.
     */
    @Override
    public void onOtpType(OtpEnum otpType) {
        if (timerButton != null) {
            switch (otpType) {
                case NORMAL_OTP:
                    pin2Input.setVisibility(View.VISIBLE);
                    timerButton.setVisibility(View.VISIBLE);
                   if (getSelectedWayType() == 2) {
                    showDynamicPinIntro();
                   }
                    break;
                case OLD_PIN2_ONLY:
                    timerButton.setVisibility(View.GONE);
                    pin2Input.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The guard turns true as soon as the intro title and body are both present and not blank,
     * even if the preference then hides the dialog. The preference defaults to true and becomes
     * false only when the user taps the first action, so the second action lets the intro appear
     * again on a later screen. The dialog text is the title, a newline, then the body.
     */
    public final void showDynamicPinIntro() {
        if (!dynamicPinIntroShown) {
            if (getPresenter().getOtpSyncMessages() != null) {
                if (getPresenter().getOtpSyncMessages().getIntroBody() != null && getPresenter().getOtpSyncMessages().getIntroTitle() != null) {
                    if (!getPresenter().getOtpSyncMessages().getIntroBody().trim().isEmpty() && !getPresenter().getOtpSyncMessages().getIntroTitle().trim().isEmpty()) {
                        dynamicPinIntroShown = true;
                        if (preferences.getBoolean("isDynamicPinIntroShowed", true)) {
                            MessageDialog dialog =
                                    MessageDialog.newTwoActions(
                                            4,
                                            null,
                                            getPresenter().getOtpSyncMessages().getIntroTitle() + "\n" + getPresenter().getOtpSyncMessages().getIntroBody(),
                                            getString(StringResourceIds.ap_payment_otp_action_i_have_read_it),
                                            getString(StringResourceIds.ap_payment_otp_action_read_it_later)
                                    );

                            dialog.setAction1ViewCallback((opt, v) -> {
                                preferences.putBoolean("isDynamicPinIntroShowed" , false);
                                return null;
                            });
                            showMessage(dialog);
                        }
                    }
                }
            }
        }
    }

    /**
     * Wallet and credit ways disable paying; other ways hide the wallet and credit lists instead.
     * If the presenter still holds a non-empty balance string for the way, that balance is shown
     * instead of the error. Otherwise text and loader hide and the retry row shows the message.
     */
    @Override
    public void showBalanceError(String message) {
        int selectedWay = getSelectedWayType();

        if (selectedWay != 3 && selectedWay != 1) {
            apsanCreditList.setVisibility(View.GONE);
            walletList.setVisibility(View.GONE);
        } else {
            payButton.setEnabled(false);
        }

        String walletBalance = getPresenter().getBalanceOfWay(selectedWay);

        if (walletBalance != null && !walletBalance.isEmpty()) {
            hideBalanceLoading();
            balanceText.setVisibility(View.VISIBLE);
            showBalance(walletBalance);
        } else {
            balanceText.setVisibility(View.GONE);
            balanceLoading.setVisibility(View.GONE);
            retryBalanceLayout.setVisibility(View.VISIBLE);
            balanceError.setText(message);
        }
    }

    @Override
    public String getPin2Text() {
        return pin2Input.getText();
    }

    /**
     * Animates the other-wallets body height over 200 ms between 0 and its full height, and is
     * ignored while the header is hidden. For example, with a 300 px body, the first collapse
     * animates 300 to 0 and leaves pendingHeight at 0; the next expand animates 0 to 300 and
     * resets pendingHeight to -1.
     */
    public final void toggleOtherWallets() {
        if (otherWalletsHeader.getVisibility() != View.VISIBLE)
            return;

        lock.lock();
        // getMeasuredHeight returns 0 before the body is measured, and in that case the
        // measurement is retried on the next toggle.
        if (bodyHeight == 0)
            bodyHeight = otherWalletsBody.getMeasuredHeight();

        int startValue = 0, endValue = 0;
        if (otherWalletsExpanded) {// collapse
            if (pendingHeight > -1) {
                startValue = pendingHeight;
                pendingHeight = -1;
            } else
                startValue = bodyHeight;
            endValue = 0;
        } else {// expand
            if (pendingHeight > -1) {
                startValue = pendingHeight;
                pendingHeight = -1;
            }
            endValue = bodyHeight;
        }

        animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener((ValueAnimator animation) -> {
            int animatedValue = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = otherWalletsBody.getLayoutParams();
            layoutParams.height = animatedValue;
            otherWalletsBody.setLayoutParams(layoutParams);
            pendingHeight = animatedValue;
        });
        // At the end, the header and arrow match the state just reached. After a collapse the
        // header takes the balance-panel background and the arrow turns to 270 degrees. After an
        // expand the arrow turns to 90 and the page scrolls to the body's bottom.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (otherWalletsExpanded) {
                    otherWalletsHeader.setBackgroundResource(getPresenter().resolveThemeResource(PaymentActivity.this, AttributeIds.paymentBalancePanelBackground));
                    otherWalletsArrow.setRotation(270f);
                } else {
                    otherWalletsArrow.setRotation(90f);
                    scrollToY(otherWalletsBody.getBottom());
                }
                otherWalletsExpanded = !otherWalletsExpanded;
                lock.unlock();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // An expand switches the header to the other-wallets title background as soon as
                // the animation starts.
                if (!otherWalletsExpanded) {
                    otherWalletsHeader.setBackgroundResource(getPresenter().resolveThemeResource(PaymentActivity.this, AttributeIds.paymentOtherWalletsTitleBackground));
                }
            }
        });

        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void showPin2Error(String message) {
        pin2Input.requestInputFocus();
        pin2Input.setError(message);
    }

    /**
     * Fills the smart header while holding the header view's monitor. The amount goes to both the
     * full and sticky copies so either shows the same text. params must be non-null: a non-empty
     * list replaces all earlier rows through addHeaderParam, and an empty one hides the rows and
     * divider. When isMoreLess is set, isSlide true shows the more label with the arrow at 270
     * degrees, and false shows less with 90.
     */
    @Override
    public void showPaymentHeader(boolean isSlide, List<SmartPaymentInfoRow> params, String title, String description, boolean isMoreLess) {
        synchronized (paymentHeader) {
            paymentHeader.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(title)) {
                paymentHeaderTitle.setVisibility(View.VISIBLE);
                paymentHeaderTitle.setText(title);
            } else {
                paymentHeaderTitle.setVisibility(View.GONE);
            }

            paymentHeaderAmountValue.setText(description);
            paymentHeaderAmountValueStickTop.setText(description);

            if (params.size() > 0) {
                paymentHeaderParams.setVisibility(View.VISIBLE);
                paymentHeaderLine.setVisibility(View.VISIBLE);
                paymentHeaderParams.removeAllViews();
                for (SmartPaymentInfoRow bundle : params) {
                    addHeaderParam(bundle.getTitle(), bundle.getValue());
                }
            } else {
                paymentHeaderParams.setVisibility(View.GONE);
                paymentHeaderLine.setVisibility(View.GONE);
            }

            if (isMoreLess) {
                paymentHeaderMoreLess.setVisibility(View.VISIBLE);
                if (isSlide) {
                    paymentHeaderMoreLessText.setText(getString(StringResourceIds.ap_general_more));
                    paymentHeaderMoreLessArrow.setRotation(270f);
                } else {
                    paymentHeaderMoreLessText.setText(getString(StringResourceIds.ap_general_less));
                    paymentHeaderMoreLessArrow.setRotation(90f);
                }
            } else {
                paymentHeaderMoreLess.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Closes nothing; it renders the balance state of the selected way. Credit without a response,
     * and wallet without balances, show the retrieve-server-data error. The wallet branch repeats
     * updateWayView's one-or-many split. Other ways show a non-empty balance or keep the loader.
     */
    @Override
    public void dismiss() {
        int selectedWay = getSelectedWayType();
        if (selectedWay == 3) {
            ApsanCreditResponseModel apsanResponse = getPresenter().getApsanCreditResponse();
            if (apsanResponse == null) {
                balanceBox.setVisibility(View.VISIBLE);
                showBalanceError(getString(StringResourceIds.ap_general_error_retrieve_server_data));
            } else {
                balanceBox.setVisibility(View.GONE);
                apsanCreditList.setVisibility(View.VISIBLE);
                apsanCreditAdapter.setItems(apsanResponse.getCredits(), apsanResponse.getDefaultDossier());
                payButton.setEnabled(true);
            }
        } else if (selectedWay == 1) {
            final String WALLET_DEFAULT_TITLE = getString(StringResourceIds.ap_payment_wallet_balance_title);

            List<WalletBalanceItemModel> walletBalanceItems = getPresenter().getWalletBalances();
            if (walletBalanceItems != null && walletBalanceItems.size() > 0) {
                if (walletBalanceItems.size() == 1) {
                    final String walletTitle = StringUtils.isEmpty(walletBalanceItems.get(0).getName()) ?
                            WALLET_DEFAULT_TITLE : walletBalanceItems.get(0).getName();

                    final String walletBalanceText = walletBalanceItems.get(0).getBalance() != null ?
                            walletBalanceItems.get(0).getBalance().toString() : "";

                    hideBalanceLoading();
                    balanceBox.setVisibility(View.VISIBLE);
                    balanceTitle.setText(walletTitle);
                    retryBalanceLayout.setVisibility(View.GONE);
                    balanceText.setVisibility(View.VISIBLE);
                    showBalance(walletBalanceText);
                } else {
                    hideBalanceLoading();
                    balanceBox.setVisibility(View.GONE);

                    walletList.setVisibility(View.VISIBLE);
                    walletAdapter.updateItems(walletBalanceItems, () -> {
                        getPresenter().loadWalletBalances(true);
                    });
                }
                payButton.setEnabled(true);
            } else {
                balanceBox.setVisibility(View.VISIBLE);
                showBalanceError(getString(StringResourceIds.ap_general_error_retrieve_server_data));
            }
        } else {
            String walletBalance = getPresenter().getBalanceOfWay(selectedWay);

            if (walletBalance != null && !walletBalance.isEmpty()) {
                hideBalanceLoading();
                balanceText.setVisibility(View.VISIBLE);
                showBalance(walletBalance);
            } else {
                showBalanceLoading();
            }
        }
    }

    /**
     * Always hides the wallet list. The rest runs only while the loader is not yet visible, so
     * repeated calls leave an active loader as it is.
     */
    @Override
    public void showBalanceLoading() {
        walletList.setVisibility(View.GONE);
        if (balanceText != null && balanceLoading.getVisibility() != View.VISIBLE) {
            balanceBox.setVisibility(View.VISIBLE);
            balanceText.setVisibility(View.GONE);
            retryBalanceLayout.setVisibility(View.GONE);
            balanceLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides hiding the loader, with the wallet way and more than one wallet balance this also
     * hides the single-balance box, which the wallet list takes over.
     */
    @Override
    public void hideBalanceLoading() {

        if (getSelectedWayType() == 1 &&
                getPresenter().getWalletBalances() != null && getPresenter().getWalletBalances().size() > 1
        ) {
            balanceBox.setVisibility(View.GONE);
        }

        if (balanceLoading != null && balanceLoading.getVisibility() == View.VISIBLE) {
            balanceLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the value as rial text. In right-to-left locales it is prefixed with a right-to-left
     * mark and then a left-to-right mark (U+200F, U+200E), which set the direction context around
     * the number.
     */
    public final void showBalance(String pBalance) {
        if (localeHelper.isRtl()) {
            balanceText.setText("\u200F\u200E" + CurrencyUtils.formatRialText(this, pBalance));
        } else {
            balanceText.setText(CurrencyUtils.formatRialText(this, pBalance));
        }
    }

    /**
     * Returns the expiry field's edited flag, not a loading state: true after the fields are
     * emptied for typing, false after bindCard fills a saved expiry.
     */
    @Override
    public boolean isLoading() {
        return expireDateInput.isFieldEdited();
    }

    /**
     * Message snackbars stay for 10000 ms.
     */
    @Override
    public void showSnackbarMessage(String message) {
        showSnackbar(message, 10000);
    }

    /**
     * Opens the options bottom sheet for a type and item. The sheet gets its CardSheetListener
     * from fragmentAttachListener when it attaches, not here.
     */
    public final void showCardSheet(Integer type, Parcelable data) {
        FrequentlyOptionBottomSheet optionsSheet = FrequentlyOptionBottomSheet.newInstance(type, data, false);
        optionsSheet.setStyle(DialogFragment.STYLE_NORMAL, ThemeStyles.BottomSheetDialogTheme);
        optionsSheet.show(getSupportFragmentManager(), optionsSheet.getTag());
    }

    /**
     * Gives listeners to fragments as the fragment manager attaches them, including fragments it
     * re-creates itself. An attaching picker dialog also becomes cardFragment. The listener is
     * added in onCreate and removed in onDestroy.
     */
    public final FragmentOnAttachListener fragmentAttachListener = (fragmentManager, fragment) -> {
        if (fragment instanceof AlviBexDialog) {
            cardFragment = (AlviBexDialog) fragment;
            cardFragment.setListener(new AlviBexListener(this));
        } else if (fragment instanceof MinAmountFragment) {
            final MinAmountFragment minAmountFragment = (MinAmountFragment) fragment;
            minAmountFragment.setListener(new DynamicPinIntroListener(this, minAmountFragment));
        } else if (fragment instanceof FrequentlyOptionBottomSheet) {
            ((FrequentlyOptionBottomSheet) fragment).setListener(new CardSheetListener(this));
        }
    };

    /**
     * Creates and shows a new picker on each call, and its listener arrives through the attach
     * listener. The onCreate click handler passes the hub BIN list as the second list and the
     * all-Shaparak flag as the third argument.
     */
    @Override
    public void showCards(List pUserCards, List pDefaultCards, boolean expandSuggested) {
        cardFragment = AlviBexDialog.newInstance(pUserCards, pDefaultCards, expandSuggested, false);
        cardFragment.show(getSupportFragmentManager(), cardFragment.getTag());
    }

    /**
     * Ends the payment screen with RESULT_OK and the given data (a PIN verification hands its
     * token back this way).
     */
    @Override
    public void finishWithResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the dynamic PIN (OTP request) button only while dynamic PIN is enabled.
     */
    @Override
    public void setDynamicPinVisible(boolean visible) {
        if (timerButton != null) {
            timerButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the timer button's enabled state and resets its countdown in either case.
     */
    @Override
    public void setResendEnabled(boolean enabled) {
        if (timerButton != null) {
            timerButton.setButtonEnabled(enabled);
            timerButton.resetTimer();
        }
    }

    /**
     * Routes a contract link by its type code. The external-browser code opens a browser, the
     * deep-link code goes to the presenter, and any other non-null code opens the hybrid page. A
     * null type does nothing at all, analytics included. Each routed link sends one service event
     * with the operation id, theme id and app version.
     */
    @Override
    public void onExternalLink(Integer operationId, PaymentExternalLinkResponseModel responseModel) {
        final String contractURL = responseModel.getContractURL();
        final Integer contractType = responseModel.getContractType();

        if (contractType != null) {
            if (contractType == WalletContractType.EXTERNAL_BROWSER.getCode()) {
                openInBrowser(contractURL);
            } else if (contractType == WalletContractType.DEEP_LINK.getCode()) {
                getPresenter().openDeepLink(contractURL, this, SourceType.DEEP_LINK, true);
            } else {
                openHybridPage(contractURL);
            }
            AnalyticsHelper.INSTANCE.sendServiceEvent(-32,
                    operationId.toString(),
                    AnalyticMethodType.NativePage,
                    LocalizedResourcesKt.getFormattedString(StringResourceIds.ap_general_payment),
                    appConfig2.getThemeId(),
                    versionProvider.current().getVersion().getValue(),
                    AnalyticServiceType.HYBRID
            );
        }
    }

    /**
     * Builds a snackbar on the coordinator with up to 8 lines and an OK action that dismisses it.
     * With the layout forced to LTR, view-end alignment puts the text on the right. The inset
     * listener returns insets without applying them, in place of the snackbar view's own inset
     * handling. Any exception, such as Snackbar.make finding no coordinator, is only logged.
     */
    @Override
    public void showSnackbar(String content, int duration) {
        try {
            final Snackbar snackbar = Snackbar.make(findViewById(ResourceIds.lyt_coordinator), content, duration);

            final TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);

            textView.setMaxLines(8);
            snackbar.setAction(getString(StringResourceIds.ap_general_ok), view -> snackbar.dismiss());
            ViewCompat.setOnApplyWindowInsetsListener(snackbar.getView(), (v, insets) -> insets);
            snackbar.getView().setAlpha(0.97f);
            snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            snackbar.show();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * View.post runs the update on the label's UI thread, whatever thread calls this. Null or
     * empty fees hide the label.
     */
    @Override
    public void showFees(String fees) {
        feesLabel.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(fees)) {
                    feesLabel.setVisibility(View.GONE);
                } else {
                    feesLabel.setVisibility(View.VISIBLE);
                    feesLabel.setText(fees);
                }
            }
        });
    }

    /**
     * Finishes with RESULT_OK and the EXPIRE_TOKEN_RESULT extra set to true, the counterpart of
     * showLoading's false.
     */
    @Override
    public void goBack() {
        Intent intent = getIntent();
        intent.putExtra(CardTransferVerifyActivity.Companion.getEXPIRE_TOKEN_RESULT(), true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * PIN2 is always cleared; CVV2 is cleared only when more than pinTimeoutMillis have passed
     * since the last pause. For example, paused at 0 and cleared at 90000 ms keeps CVV2 (90000 is
     * not above 120000), while clearing at 130000 wipes it.
     */
    @Override
    public void clearInput() {
        pin2Input.setError(null);
        pin2Input.setText("");
        if (System.currentTimeMillis() - lastPauseTime > pinTimeoutMillis) {
            cvv2Input.setError(null);
            cvv2Input.setText("");
        }
    }

    /**
     * Unlike clearInput, this empties every input and error whatever the pause time, forgets the
     * card, and puts focus back on the card number.
     */
    @Override
    public void resetForm() {
        currentCard = null;
        expireDateInput.getMonthEditText().setError(null);
        expireDateInput.getMonthEditText().getText().clear();
        expireDateInput.getYearEditText().setError(null);
        expireDateInput.getYearEditText().getText().clear();
        pin2Input.setText("");
        pin2Input.setError(null);
        cvv2Input.setText("");
        cvv2Input.setError(null);
        cardNumberInput.setError(null);
        cardNumberInput.setText("");
        cardNumberInput.requestInputFocus();
    }

    /**
     * A null card, or one with a saved expiry, leaves the fields as they are; errors are never
     * touched here.
     */
    @Override
    public void clearExpireDate(UserCard card) {
        if (card != null && !card.isExpirySaved()) {
            expireDateInput.getMonthEditText().getText().clear();
            expireDateInput.getYearEditText().getText().clear();
        }
    }

    /**
     * Null dialogs are ignored, and so is any dialog while the activity is finishing. All dialogs
     * shown here share the tag "announce-dialog".
     */
    @Override
    public void showMessage(MessageDialog dialog) {
        if (dialog != null && !isFinishing()) {
            dialog.show(getSupportFragmentManager(), "announce-dialog");
        }
    }

    @Override
    public void showCvv2Error(String message) {
        cvv2Input.requestInputFocus();
        cvv2Input.setError(message);
    }

    @Override
    public void showErrorMessage(String message) {
        // Typed PINs are cleared before the error dialog appears.
        clearInput();

        MessageDialog messageDialog = MessageDialog.newOneAction(
                2,
                getString(StringResourceIds.ap_general_error),
                message,
                getString(StringResourceIds.ap_general_confirm)
        );
        messageDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shows the minimum-amount sheet as non-cancelable, so back presses and outside taps do not
     * close it; the cancel and wallet actions of its DynamicPinIntroListener, attached on attach,
     * dismiss it.
     */
    @Override
    public void showRetryDialog() {
        MinAmountFragment retryDialog = MinAmountFragment.create(getPresenter().getMinAmount());
        retryDialog.setStyle(DialogFragment.STYLE_NORMAL, ThemeStyles.BottomSheetDialogTheme);
        retryDialog.setCancelable(false);
        retryDialog.show(getSupportFragmentManager(), retryDialog.getTag());
    }

    /**
     * Retry reloads the balance-inquiry config, and return finishes the activity.
     */
    @Override
    public void showRetryError(String message) {
        MessageDialog messageDialog = MessageDialog
                .newTwoActions(
                        2,
                        getString(StringResourceIds.ap_general_error),
                        message,
                        getString(StringResourceIds.ap_general_retry),
                        getString(StringResourceIds.ap_general_return)
                );

        messageDialog.setAction1ViewCallback((opt, v) -> {
            getPresenter().loadBalanceInquiryConfig();
            return null;
        });

        messageDialog.setAction2Callback(() -> {
            finish();
            return null;
        });
        messageDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showCardNumberError(String message) {
        cardNumberInput.requestInputFocus();
        cardNumberInput.setError(message);
    }

    /**
     * Checks the chosen way's circle and unchecks the others, but only among way rows currently
     * visible. Wallet also starts a balance load. Credit starts a credit load and disables paying
     * until the credit data is rendered. Direct debit loads its balance only when the presenter
     * shows one. Way 0 only triggers the delayed picker scroll.
     */
    @Override
    public void selectWay(int way) {
        scrollWayPickerTo(way);

        if (way != 0) {
            switch (way) {
                case 1: {
                    payButton.setEnabled(true);
                    if (walletWay != null && walletWay.getVisibility() == View.VISIBLE) {
                        // Must come before setChecked(true), since animateWayFlip skips a circle
                        // that is already checked.
                        animateWayFlip(walletCircle);
                        walletCircle.setChecked(true);
                        getPresenter().loadWalletBalances(false);
                    }
                    if (bankCardWay != null && bankCardWay.getVisibility() == View.VISIBLE) {
                        cardCircle.setChecked(false);
                    }
                    if (apsanCreditWay != null && apsanCreditWay.getVisibility() == View.VISIBLE) {
                        apsanCreditCircle.setChecked(false);
                    }
                    if (directDebitWay != null && directDebitWay.getVisibility() == View.VISIBLE) {
                        directDebitCircle.setChecked(false);
                    }
                    break;
                }
                case 2: {
                    payButton.setEnabled(true);
                    if (walletWay != null && walletWay.getVisibility() == View.VISIBLE) {
                        walletCircle.setChecked(false);
                    }
                    if (bankCardWay != null && bankCardWay.getVisibility() == View.VISIBLE) {
                        animateWayFlip(cardCircle);
                        cardCircle.setChecked(true);
                    }
                    if (apsanCreditWay != null && apsanCreditWay.getVisibility() == View.VISIBLE) {
                        apsanCreditCircle.setChecked(false);
                    }
                    if (directDebitWay != null && directDebitWay.getVisibility() == View.VISIBLE) {
                        directDebitCircle.setChecked(false);
                    }
                    // When the card way is the only row shown, the whole picker hides; all three
                    // other rows must exist and be non-visible.
                    if (walletWay != null && walletWay.getVisibility() != View.VISIBLE &&
                            apsanCreditWay != null && apsanCreditWay.getVisibility() != View.VISIBLE &&
                            directDebitWay != null && directDebitWay.getVisibility() != View.VISIBLE) {
                        paymentWayPickerRoot.setVisibility(View.GONE);
                    }
                    break;
                }
                case 3: {
                    payButton.setEnabled(false);
                    if (walletWay != null && walletWay.getVisibility() == View.VISIBLE) {
                        walletCircle.setChecked(false);
                    }
                    if (bankCardWay != null && bankCardWay.getVisibility() == View.VISIBLE) {
                        cardCircle.setChecked(false);
                    }
                    if (apsanCreditWay != null && apsanCreditWay.getVisibility() == View.VISIBLE) {
                        animateWayFlip(apsanCreditCircle);
                        apsanCreditCircle.setChecked(true);
                        getPresenter().loadApsanCredit();
                    }
                    if (directDebitWay != null && directDebitWay.getVisibility() == View.VISIBLE) {
                        directDebitCircle.setChecked(false);
                    }
                    break;
                }
                case 4: {
                    payButton.setEnabled(true);

                    if (walletWay != null && walletWay.getVisibility() == View.VISIBLE) {
                        walletCircle.setChecked(false);
                    }
                    if (bankCardWay != null && bankCardWay.getVisibility() == View.VISIBLE) {
                        cardCircle.setChecked(false);
                    }
                    if (apsanCreditWay != null && apsanCreditWay.getVisibility() == View.VISIBLE) {
                        apsanCreditCircle.setChecked(false);
                    }
                    if (directDebitWay != null && directDebitWay.getVisibility() == View.VISIBLE) {
                        animateWayFlip(directDebitCircle);
                        directDebitCircle.setChecked(true);
                        if (getPresenter().isDirectDebitBalanceShown()) {
                            getPresenter().loadDirectDebitCredit();
                        }
                    }
                    break;
                }
            }

            // Runs for every non-zero number, including numbers above 4, for which updateWayView
            // changes nothing.
            payButton.setText(getPresenter().getButtonText());
            updateWayView(way);
            ActivityExtensionsKt.hideKeyboard(this);
        }
    }

    @Override
    public void refreshScreen() {
        // The presenter reloads payment options before the base class refreshes the screen.
        getPresenter().refreshPaymentOptions();
        super.refreshScreen();
    }

    @Override
    public String getCvv2Text() {
        return cvv2Input.getText();
    }

    @Override
    public void setPickerVisible(boolean show) {
        if (show) {
            paymentWayPickerRoot.setVisibility(View.VISIBLE);
        } else
            paymentWayPickerRoot.setVisibility(View.GONE);
    }

    @Override
    public String getCardNumber() {
        // Keeps digits only, so a field showing "1234 5678" yields "12345678".
        return Text2Kt.digitsOnly(cardNumberInput.getText().toString());
    }

    @Override
    public void setTimerEnabledState(boolean enabled) {
        if (timerButton != null)
            timerButton.setLoading(enabled);
    }

    @Override
    public void setBankCardVisible(boolean show) {
        if (bankCardWay != null) {
            if (show)
                bankCardWay.setVisibility(View.VISIBLE);
            else
                bankCardWay.setVisibility(View.GONE);
        }
    }

    /**
     * What the three payment-way views below share with the screen itself: progress, card list
     * and details, refresh and reports all go to this activity.
     */
    public abstract class ActivityWayView {
        public void showProgress(boolean show) {
            if (show) {
                PaymentActivity.this.showProgress();
            } else {
                PaymentActivity.this.hideProgress();
            }
        }

        public void hideLoading() {
            PaymentActivity.this.hideProgress();
        }

        public void showCards(List firstList, List secondList, boolean setAdapter) {
            PaymentActivity.this.showCards(firstList, secondList, setAdapter);
        }

        public void refreshScreen() {
            PaymentActivity.this.refreshScreen();
        }

        public void showCardDetails(UserCard userCard) {
            PaymentActivity.this.showCardDetails(userCard);
        }

        public void report(String event) {
            PaymentActivity.this.report(event);
        }
    }

    /**
     * Gives the direct-debit presenter only the way-row toggle plus the shared base methods. Every
     * other callback is empty, and isEnabled always returns false.
     */
    public class DirectDebitPaymentView extends ActivityWayView implements PaymentCardView {
        @Override
        public void showLoading() {

        }

        @Override
        public void launchForResult(Intent intent, int requestCode, int resultCode) {

        }

        @Override
        public void showMessage(MessageDialog messageDialog) {

        }

        @Override
        public void setSyncEnabled(boolean enabled) {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void finish() {

        }

        @Override
        public void setDirectDebitWayVisible(boolean show) {
            if (directDebitWay != null) {
                if (show) {
                    directDebitWay.setVisibility(View.VISIBLE);
                } else {
                    directDebitWay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void setResult(int resultCode, Intent data) {

        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {

        }

        @Override
        public void goBack() {

        }

        @Override
        public void clearInput() {

        }
    }

    /**
     * View handed to the card-way presenter. It toggles the credit row and passes messages, sync
     * and progress to the activity. Everything else does nothing, and getPresenter returns
     * null.
     */
    public class CardTransferPaymentView extends ActivityWayView implements PaymentWayView {
        @Override
        public PaymentWayHolder getPresenter() {
            return null;
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void launchForResult(Intent intent, int requestCode, int resultCode) {

        }

        @Override
        public void setApsanCreditWayVisible(boolean show) {
            if (apsanCreditWay != null) {
                if (show) {
                    apsanCreditWay.setVisibility(View.VISIBLE);
                } else {
                    apsanCreditWay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void showMessage(MessageDialog messageDialog) {
            PaymentActivity.this.showMessage(messageDialog);
        }

        @Override
        public void setSyncEnabled(boolean enabled) {
            PaymentActivity.this.setSyncEnabled(enabled);
        }

        @Override
        public void hideProgress() {
            PaymentActivity.this.hideProgress();
        }

        @Override
        public void finish() {

        }

        @Override
        public void setResult(int resultCode, Intent data) {

        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {

        }

        @Override
        public void goBack() {

        }

        @Override
        public void clearInput() {

        }
    }

    /**
     * The wallet presenter's view forwards loading (which finishes the screen), launches,
     * messages, sync, progress, finish, results and back navigation to the activity. getPresenter
     * throws a RuntimeException, so that presenter must never ask for one.
     */
    public class ActivityPaymentView extends ActivityWayView implements WalletPaymentView {

        @Override
        public WalletPaymentWayHolder getPresenter() {
            throw new RuntimeException("not needed");
        }

        @Override
        public void showLoading() {
            PaymentActivity.this.showLoading();
        }

        @Override
        public void launchForResult(Intent intent, int requestCode, int resultCode) {
            ActivityExtensionsKt.startActivityWithTransition(PaymentActivity.this, intent, false, requestCode, resultCode);
        }

        @Override
        public void showMessage(MessageDialog messageDialog) {
            PaymentActivity.this.showMessage(messageDialog);
        }

        @Override
        public void setSyncEnabled(boolean enabled) {
            PaymentActivity.this.setSyncEnabled(enabled);
        }

        @Override
        public void hideProgress() {
            PaymentActivity.this.hideProgress();
        }

        @Override
        public void finish() {
            PaymentActivity.this.finish();

        }

        @Override
        public void setWalletWayVisible(boolean show) {
            if (walletWay != null) {
                if (show) {
                    walletWay.setVisibility(View.VISIBLE);
                } else {
                    walletWay.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            PaymentActivity.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void goBack() {
            PaymentActivity.this.goBack();
        }

        @Override
        public void setResult(int resultCode, Intent data) {
            PaymentActivity.this.setResult(resultCode, data);
        }

        @Override
        public void clearInput() {

        }

        /**
         * Reports whether the activity has been asked to finish.
         */
        @Override
        public boolean isEnabled() {
            return PaymentActivity.this.isFinishRequested();
        }
    }

    /**
     * isApp must be non-null, because the Boolean is unboxed. The destination row shows the masked
     * number, plus the app logo for app cards, otherwise the card's logo when it has one, and
     * otherwise no image. The name comes from bankName when given, from the app-card label for app
     * cards, or from the bank looked up by number. An undefined bank leaves the previous name in
     * place.
     */
    @Override
    public void showDestCard(String cardNo, String bankName, Boolean isApp) {
        final UserCard userCard = UserCard.fromCardNo(cardNo);
        destCardNumber.setText(userCard.getMaskedCardNo());

        if (isApp) {
            destCardImage.setVisibility(View.VISIBLE);
            destCardImage.setImageResource(DrawableIds.ic_ap_logo);
        } else if (userCard.getLogoResource() > 0) {
            destCardImage.setVisibility(View.VISIBLE);
            destCardImage.setImageResource(userCard.getLogoResource());
        } else {
            destCardImage.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(bankName)) {
            if (isApp) {
                destCardName.setText(getString(StringResourceIds.ap_general_ap_card));
            } else {
                final Bank bank = Bank.getByCardNo(cardNo);
                if (bank == Bank.UNDEFINED) {
                    return;
                }
                destCardName.setText(bank.getBankName(this));
            }
        } else {
            destCardName.setText(bankName);
        }
    }

    /**
     * Nothing changes for a null card. Otherwise the card is bound, then either the editable field
     * gets its formatted number and logo, with the RTL or LTR form of its name as the content
     * description, or, in card-transfer flows, the read-only source row is filled. An undefined
     * bank leaves the source image and name as they were.
     */
    @Override
    public void showCardDetails(UserCard card) {
        if (card != null) {
            bindCard(card);
            if (!getPresenter().isCardTransfer()) {
                if (card.getLogoResource() > 0) {
                    cardNumberInput.getStartLogoImage().setVisibility(View.VISIBLE);
                    cardNumberInput.getStartLogoImage().setImageResource(card.getLogoResource());
                    String desc = localeHelper.isRtl() ? card.getName(true) : card.getName(false);
                    cardNumberInput.getStartLogoImage().setContentDescription(desc);
                } else {
                    cardNumberInput.getStartLogoImage().setVisibility(View.GONE);
                }
                cardNumberInput.setText(card.getFormattedCardNo());
            } else {
                sourceCardNumber.setText(card.getMaskedCardNo());
                Bank bank = Bank.getById(card.getBankId());
                if (bank != Bank.UNDEFINED) {
                    if (card.getLogoResource() > 0) {
                        sourceCardImage.setVisibility(View.VISIBLE);
                        sourceCardImage.setImageResource(card.getLogoResource());
                    } else {
                        sourceCardImage.setVisibility(View.GONE);
                    }
                    sourceCardName.setText(bank.getBankName(this));
                }
            }
        }
    }

    /**
     * Only false acts, unchecking every circle that exists; true changes nothing.
     */
    @Override
    public void setPaymentWaySelected(boolean selected) {
        if (!selected) {
            for (APPaymentWayView circle : new APPaymentWayView[]{walletCircle, cardCircle, apsanCreditCircle, directDebitCircle}) {
                if (circle != null) {
                    circle.setChecked(false);
                }
            }
        }
    }

    /**
     * The list argument is ignored: with the wallet way checked, the panel is rebuilt from the
     * presenter's balances.
     */
    @Override
    public void setWalletBalances(List balances) {
        if (getSelectedWayType() == 1) {
            updateWayView(1);
        }
    }

    // 1: wallet, 2: bank card, 3: apsan credit, 4: direct debit, 0: none
    @Override
    public int getSelectedWayType() {
        // Circles are tested in the order wallet, credit, direct debit, card, so if several are
        // checked the first in that order wins.
        if (walletCircle != null) {
            if (walletCircle.isChecked())
                return 1;
        }
        if (apsanCreditCircle != null) {
            if (apsanCreditCircle.isChecked())
                return 3;
        }
        if (directDebitCircle != null) {
            if (directDebitCircle.isChecked())
                return 4;
        }
        if (cardCircle != null) {
            if (cardCircle.isChecked())
                return 2;
        }
        return 0;
    }

    @Override
    public String getExpireYear() {
        return expireDateInput.getYearEditText().getText().toString();
    }

    @Override
    public void showYearError(String message) {
        expireDateInput.getYearEditText().requestFocus();
        expireDateInput.getYearEditText().setError(message);
    }

    /**
     * Request 102 is the consent intent started by the SMS receiver. With RESULT_OK and data, the
     * SMS text goes to handleSmsOtp; otherwise consent is requested again. Either way that result
     * is not forwarded, while every other request code goes to the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                handleSmsOtp(message);
            } else {
                requestSmsConsent();
            }
            return;
        }
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a user-consent listen with a null sender, so any sender matches, and marks the
     * presenter's reader LISTENING. A failing task, or an exception from the call, is only logged.
     */
    @Override
    public void requestSmsConsent() {
        if (SmsPermissionChecker.isAvailable(this)) {
            try {
                Logger2.info("PaymentPageTag", "call startSmsUserConsent");
                Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
                task.addOnFailureListener(AppLogger::logException);
                getPresenter().setOtpReaderStatus(OtpReaderStatus.LISTENING);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class creates the
        // screen.
        activeFlag.set(true);
        super.onCreate(savedInstanceState);

        getSupportFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);

        // FLAG_SECURE also blanks the window in the recent-apps preview.
        if (!PaymentApplication.getSettings().isScreenshotAllowed()) {
            // disable screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(layoutId);

        // Another layout (the turnover inquiry's) holds the default one, and setupRecyclers below
        // needs its lists.
        bindViews();

        setUpSupportToolbar();
        setupRecyclers();

        // Typing drives the presenter's bank: a recognised BIN id is sent as typed, and an
        // incomplete number sends null.
        final CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(cardNumberInput.getInnerInput(),
                cardNumberInput.getStartLogoImage(), new CardNumberWatcher.CardNumberListener() {
            @Override
            public void onCardNumberChanged(String bin) {

            }

            @Override
            public void onBankIdChanged(Long binId) {
                getPresenter().onBankChanged(binId);
            }

            @Override
            public void onCardNumberIncomplete() {
                getPresenter().onBankChanged(null);
            }
        });
        cardNumberInput.addTextWatcher(cardNumberWatcher);
        PaymentProcessCallback paymentCallback = getPaymentCallback();
        // Runs after the watcher is in place and before the presenter queries below, such as
        // isCardPreset and getCards.
        getPresenter().init(getIntent(), paymentCallback);

        // A preset card swaps the input for the read-only info row in card transfers; in other
        // flows the field dims to 0.7 alpha and acts as a button.
        if (getPresenter().isCardPreset()) {
            if (getPresenter().isCardTransfer()) {
                cardNumberInput.setVisibility(View.GONE);
                cardInfoRoot.setVisibility(View.VISIBLE);
            } else {
                cardNumberInput.setAlpha(0.7f);
                cardNumberInput.setIsButtonMode(true);
            }
        }

        // With no saved cards outside AlviBex mode, the field stays typable and focus scrolls to
        // it. Otherwise the field becomes a button that opens the picker with the cards, the hub
        // BIN list and the all-Shaparak flag.
        if (getPresenter().getCards().isEmpty() && !getPresenter().isAlviBexMode()) {
            cardNumberInput.getInnerInput().setOnFocusChangeListener((v, hasFocus) -> {

                if (hasFocus) {
                    scrollToY(cardNumberInput.getBottom());
                }
            });
        } else {
            cardNumberInput.setIsButtonMode(true);
            cardNumberInput.setOnClickListener(v -> showCards(
                    getPresenter().getCards(),
                    getPresenter().getHubBinList(),
                    getPresenter().isAllShaparakBins()
            ));
        }

        if (LanguageExtensionsKt.isPersian(localeHelper)) {
            timerButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_dynamic_pin));
        } else {
            timerButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dynamic_pass_ic));
        }

        // set initial state to the image of timer button
        timerButton.restoreImage();

        // The timer length comes from preferences, with 60 as the default. A debounced click
        // passes the timer image state to the presenter.
        int timer = preferences.getInt("dynamicPinTime", 60);
        timerButton.setTimerDuration(timer);
        timerButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getPresenter().onOtpButtonClick(timerButton.getTimerImageState());
            }
        });

        // Only the default layout gets sync, the way-circle handlers, balance retry, header
        // toggle, focus scrolling, titles and header setup.
        if (layoutId == LayoutIds.activity_p391pa) {
            setSyncEnabled(true);
            paymentDetailText.setTypeface(fontProvider.getCurrentTypeface(), Typeface.BOLD);

            // Each circle first selects its way, then reports the selection when the data for it
            // exists.
            walletCircle.setOnClickListener(view -> {
                selectWay(1);
                final List<WalletBalanceItemModel> walletItems = getPresenter().getWalletBalances();
                if (walletItems != null) {
                    PaymentReporter.reportWalletSelection(
                            this,
                            getPresenter().getLogic().getRequest(),
                            walletItems
                    );
                }
            });

            cardCircle.setOnClickListener(view -> {
                selectWay(2);
                PaymentReporter.reportCardSelect(this, getPresenter().getLogic().getRequest());
            });

            apsanCreditCircle.setOnClickListener(view -> {
                selectWay(3);
                ApsanCreditResponseModel apsanCredit = getPresenter().getApsanCreditResponse();
                if (apsanCredit != null) {
                    PaymentReporter.reportCreditSelection(
                            this,
                            getPresenter().getLogic().getRequest(),
                            apsanCredit.getCredits(),
                            null
                    );
                }
            });

            // Reports only when the direct-debit balance string parses as a Long; a non-numeric
            // string throws NumberFormatException inside the try and skips the report.
            directDebitCircle.setOnClickListener(view -> {
                selectWay(4);

                String dossier = getPresenter().getBalanceOfWay(4);
                if (dossier != null) {
                    try {
                        PaymentReporter.reportDirectDebitSetup(
                                this,
                                getPresenter().getLogic().getRequest(),
                                Long.valueOf(getPresenter().getBalanceOfWay(4)),
                                null
                        );
                    } catch (Exception e) {}
                }
            });

            // Retries the load for the checked way; the card way and no way do nothing.
            retryBalanceButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int wayType = getSelectedWayType();
                    switch (wayType) {
                        case 1:
                            getPresenter().loadWalletBalances(false);
                            break;
                        case 3:
                            getPresenter().loadApsanCredit();
                            break;
                        case 4:
                            getPresenter().loadDirectDebitCredit();
                            break;
                        default:
                            return;
                    }
                }
            });

            paymentHeader.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    getPresenter().toggleMoreRows();
                }
            });

            // Focusing PIN2 scrolls to the top of the CVV2 field.
            pin2Input.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    scrollToY(cvv2Input.getTop());
                }
            });

            cvv2Input.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    scrollToY(cvv2Input.getBottom());
                }
            });

            expireDateInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    scrollToY(expireDateInput.getBottom());
                }
            });

            // Title precedence: balance inquiry, then PIN verification, then card transfer, then
            // the default payment title. A non-empty key_page_title extra below overrides all of
            // them.
            if (getPresenter().isBalanceInquiry()) {
                setTitle(getString(StringResourceIds.ap_card_balance_business_title));
                paymentDetailText.setVisibility(View.GONE);
            } else if (getPresenter().isPinVerification()) {
                setTitle(getString(StringResourceIds.ap_pin_verification_business_title));
                paymentDetailText.setVisibility(View.GONE);
            } else if (getPresenter().isCardTransfer()) {
                setTitle(getString(StringResourceIds.ap_card_transfer_business_title));
            } else {
                setTitle(getString(StringResourceIds.ap_payment_payment_title));
            }

            payButton.setText(getPresenter().getButtonText());

            // A smart header replaces the amount container, and both header copies get the amount
            // title. Without one, the header hides, progress is hidden, and card transfers show
            // the amount container.
            if (getPresenter().hasSmartHeader()) {
                amountContainer.setVisibility(View.GONE);
                paymentHeader.setVisibility(View.VISIBLE);
                paymentHeaderAmountTitle.setText(getString(StringResourceIds.ap_payment_header_amount_title));
                paymentHeaderAmountTitleStickTop.setText(getString(StringResourceIds.ap_payment_header_amount_title));
            } else{
                paymentHeader.setVisibility(View.GONE);

                hideProgress();
                if (getPresenter().isCardTransfer()) {
                    amountContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        if (getIntent().hasExtra("key_page_title")) {
            if (!getIntent().getStringExtra("key_page_title").isEmpty()) {
                setTitle(getIntent().getStringExtra("key_page_title"));
            }
        }

        // The receiver object exists only when consent is available; onStart registers it and
        // onStop unregisters it.
        if (SmsPermissionChecker.isAvailable(this)) {
            smsReceiver = new SmsRetrieverBroadcastReceiver();
            smsReceiver.setListener(new SmsRetrieverBroadcastReceiver.Listener() {
                @Override
                public void onTimeout() {
                    Logger2.info("PaymentPageTag", "consent timed out");
                    // On timeout while still LISTENING, listening restarts for a card whose number
                    // has 16 or 19 characters or which carries a card id.
                    if (getPresenter().getOtpReaderStatus() == OtpReaderStatus.LISTENING) {
                        UserCard usedCard = getUserCard() == null ? UserCard.fromCardNo(getCardNumber()) : getUserCard();

                        if (usedCard != null && usedCard.getCardNo() != null && usedCard.getCardNo().length() == 16
                                || (usedCard.getCardNo() != null && usedCard.getCardNo().length() == 19)
                                || (!StringUtils.isEmpty(usedCard.getCardId())))
                            requestSmsConsent();
                    }
                }

                @Override
                public void onSmsReceived(Intent intent) {
                    if (intent != null) {
                        Logger2.info("PaymentPageTag", "consent sms received");
                        // Only the card way with the reader LISTENING opens the consent intent,
                        // under request code 102, which onActivityResult handles.
                        if (getSelectedWayType() == 2 &&
                                getPresenter().getOtpReaderStatus() == OtpReaderStatus.LISTENING) {
                            Logger2.info("PaymentPageTag", "open consent intent");
                            startActivityForResult(intent, 102);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The presenter releases the card login and the flag clears before the base teardown;
        // timers stop and the attach listener is removed after it.
        getPresenter().releaseCardLogin();
        activeFlag.set(false);
        super.onDestroy();

        if (timerButton != null) {
            timerButton.stopTimers();
        }

        getSupportFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
    }

    @Override
    public void onPause() {
        // Recorded first, and clearInput later compares against it for the CVV2 timeout.
        lastPauseTime = System.currentTimeMillis();

        super.onPause();
        PaymentReporter.clearSession();
        ActivityExtensionsKt.hideKeyboard(this);
        if (timerButton != null) {
            timerButton.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pending reports are flushed, balances cleared and options reloaded. The credit and
        // wallet panels are then emptied before selectWay runs again for the still-checked way,
        // which starts fresh loads.
        PaymentReporter.flush();
        getPresenter().clearBalances();
        getPresenter().refreshPaymentOptions();

        if (getSelectedWayType() == 3) {
            apsanCreditList.setVisibility(View.GONE);
            apsanCreditAdapter.clearItems();
        }

        if (getSelectedWayType() == 1) {
            walletList.setVisibility(View.GONE);
            walletAdapter.clearItems();

            otherWalletsHeader.setVisibility(View.GONE);
            otherWalletsBody.setVisibility(View.GONE);
        }

        selectWay(getSelectedWayType());

        // For the card way, refreshInputs clears PIN2 (and CVV2 after a long pause) and focuses
        // the first empty field, except on its first call.
        if (getSelectedWayType() == 2) {
            refreshInputs();
        }
        if (timerButton != null) {
            timerButton.resume();
        }

        // Each finished countdown shows the timer-complete message.
        timerButton.setTimerFinishedListener(this::showPinTimeoutMessage);
    }

    @Override
    public void onStart() {
        // Registers the SMS receiver on every start; onStop removes it. Balance-inquiry screens
        // also log a screen view and a bank-opened event.
        super.onStart();
        registerSmsReceiver();

        if (getPresenter().isBalanceInquiry()) {
            AnalyticsDispatcher.INSTANCE.trackScreen("SN_BO");
            PaymentAnalytics.logBankOpened();
        }
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, mirroring the registration in onStart.
        unregisterSmsReceiver();
        super.onStop();
    }

    /**
     * The countdown is reset first, then started from the given remaining seconds.
     */
    @Override
    public void startTimer(Long remainingSecond) {
        if (timerButton != null) {
            timerButton.resetTimer();
            timerButton.startTimerFrom(remainingSecond);
        }
    }

    /**
     * Resets and starts a full countdown.
     */
    @Override
    public void restartTimer() {
        if (timerButton != null) {
            timerButton.resetTimer();
            timerButton.startTimer();
        }
    }

    /**
     * Empty or null amounts are ignored. Card transfers show the amount with the rial currency
     * label appended, and other flows set both header amount copies.
     */
    @Override
    public void showAmount(String amount) {
        if (!StringUtils.isEmpty(amount)) {
            if (getPresenter().isCardTransfer()) {
                amountDetailText.setText(amount + " " + getString(StringResourceIds.ap_general_currency_rial));
            } else {
                paymentHeaderAmountValue.setText(amount);
                paymentHeaderAmountValueStickTop.setText(amount);
            }
        }
    }

    /**
     * Inflates one row with a null root, so the row's own XML layout params are not applied, and
     * fades it in. Without a title, only a non-null value is added, centred, and two nulls add
     * nothing. With a title, title and value sit side by side, and a null value leaves the value
     * view's inflated text.
     */
    public final void addHeaderParam(CharSequence param1, CharSequence param2) {
        final View parentView = LayoutInflater.from(this).inflate(LayoutIds.lyt_payment_header_parameters_item, null);
        final AppCompatTextView title = parentView.findViewById(ResourceIds.tv_payment_header_item_title);
        final AppCompatTextView value = parentView.findViewById(ResourceIds.tv_payment_header_item_value);
        final AppCompatTextView centerValue = parentView.findViewById(ResourceIds.tv_payment_header_item_value_center);

        final Animation addAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        if (param1 == null) {
            if (param2 != null) {
                title.setVisibility(View.GONE);
                value.setVisibility(View.GONE);
                centerValue.setVisibility(View.VISIBLE);
                centerValue.setText(param2);
                parentView.startAnimation(addAnimation);
                paymentHeaderParams.addView(parentView);
            }
        } else {
            title.setVisibility(View.VISIBLE);
            value.setVisibility(View.VISIBLE);
            centerValue.setVisibility(View.GONE);
            title.setText(param1);

            if (param2 != null) {
                value.setText(param2);
            }

            parentView.startAnimation(addAnimation);
            paymentHeaderParams.addView(parentView);
        }
    }

    @Override
    public ApsanCreditBalanceItem getApsanCreditData() {
        return apsanCreditAdapter.getSelectedItem();
    }

    /**
     * Must run after bindViews, because it attaches adapters to the bound lists. The other-wallets
     * adapter passes a tapped position to the presenter's requestExternalLink.
     */
    public final void setupRecyclers() {
        apsanCreditAdapter = new CreditBalanceAdapter(PaymentActivity.this);
        otherWalletsAdapter = new WalletActivationLinkAdapter(position -> getPresenter().requestExternalLink(position));

        apsanCreditList.setLayoutManager(new LinearLayoutManager(this));
        apsanCreditList.setAdapter(apsanCreditAdapter);

        walletAdapter = new BalanceItemAdapter(this, localeHelper);
        walletBalanceList.setLayoutManager(new LinearLayoutManager(this));
        walletBalanceList.setAdapter(walletAdapter);

        otherWalletsList.setLayoutManager(new LinearLayoutManager(this));
        otherWalletsList.setAdapter(otherWalletsAdapter);

        scrollWayPickerTo(getSelectedWayType());
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onPayClicked();
            }
        });

        // The three-dot loading drawable is loaded into the balance loader once here;
        // showBalanceLoading and hideBalanceLoading only toggle its visibility.
        ImageLoader.getInstance().loadResourceInto(this, DrawableIds.three_dot_loading, balanceLoading, true);
        otherWalletsHeader.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                toggleOtherWallets();
            }
        });

        // With a smart header, once scrollY passes the bottom of the description (or of the amount
        // value when the description is not visible), the sticky copy fades in over 300 ms and the
        // full header turns INVISIBLE, keeping its space. Scrolling back shows the full header and
        // removes the sticky one. For example, with offset 240, scrollY 241 switches to sticky and
        // 240 switches back.
        mainScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, i, i1, i2, i3) -> {
            if (getPresenter().hasSmartHeader()) {

                int headerOffset = (paymentHeaderAmountDescription.getVisibility() == View.VISIBLE ?
                        paymentHeaderAmountDescription.getBottom() :
                        paymentHeaderAmountValue.getBottom());

                if (i1 > headerOffset) {
                    if (headerStickTop.getVisibility() != View.VISIBLE) {
                        Animation stickUpAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                        stickUpAnimation.setDuration(300);

                        headerStickTop.setVisibility(View.VISIBLE);
                        headerStickTop.startAnimation(stickUpAnimation);
                        paymentHeader.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (paymentHeader.getVisibility() != View.VISIBLE) {
                        paymentHeader.setVisibility(View.VISIBLE);
                        headerStickTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Re-reads the pay button's label from the presenter (it follows the selected way) and keeps
     * the button's enabled state.
     */
    @Override
    public void refreshPaymentButton() {
        setPayButtonState(payButton.isEnabled());
    }

    /**
     * Enabled shows the presenter's label for the current way; disabled always shows the generic
     * payment title.
     */
    @Override
    public void setPayButtonState(boolean state) {
        if (state) {
            payButton.setEnabled(true);
            payButton.setText(getPresenter().getButtonText());
        } else {
            payButton.setEnabled(false);
            payButton.setText(getString(StringResourceIds.ap_payment_payment_title));
        }
    }

    /**
     * A non-empty list shows the header and body, replaces the adapter's items and scrolls to the
     * body's bottom 200 ms later. A null or empty list hides both.
     */
    @Override
    public void showOtherWallets(List activationLinkModelList) {
        if (activationLinkModelList != null && !activationLinkModelList.isEmpty()) {
            otherWalletsHeader.setVisibility(View.VISIBLE);
            otherWalletsBody.setVisibility(View.VISIBLE);
            otherWalletsAdapter.replaceItems(activationLinkModelList);
            getPresenter().getHandler().postDelayed(() -> scrollToY(otherWalletsBody.getBottom()), 200);
        } else {
            otherWalletsHeader.setVisibility(View.GONE);
            otherWalletsBody.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the amount note in both places, the card-transfer line and the smart header.
     */
    @Override
    public void setAmountVisible(boolean visible) {
        amountExtraMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
        paymentHeaderAmountDescription.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With CVV2 shown, the PIN2 keyboard action becomes Next so focus can move on; hidden, it
     * becomes Done. The expiry field follows CVV2's visibility.
     */
    @Override
    public void setCvv2Visible(boolean visible) {
        if (visible) {
            pin2Input.getInnerInput().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            cvv2Input.setVisibility(View.VISIBLE);
            if (currentCard != null && currentCard.isExpirySaved()) {
                expireDateInput.setVisibility(View.VISIBLE);
            } else {
                expireDateInput.setVisibility(View.VISIBLE);
            }
        } else {
            pin2Input.getInnerInput().setImeOptions(EditorInfo.IME_ACTION_DONE);
            cvv2Input.setVisibility(View.GONE);
            expireDateInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBackPressed() {
        // The presenter cancels before the base back handling runs.
        getPresenter().cancel();
        super.handleBackPressed();
    }

    /**
     * Blank or null codes are ignored. Otherwise, on the presenter's handler, the code fills PIN2,
     * the reader stops, the keyboard hides and a short toast confirms the insert.
     */
    @Override
    public void onOtpReceived(String otp) {
        if (otp != null && otp.trim().length() > 0) {
            getPresenter().getHandler().post(() -> {
                pin2Input.setText(otp);
                getPresenter().setOtpReaderStatus(OtpReaderStatus.STOP);
                ActivityExtensionsKt.hideKeyboard(PaymentActivity.this);
                Toast.makeText(PaymentActivity.this,
                        getString(StringResourceIds.ap_payment_otp_received_and_inserted),
                        Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Shows the way-picker prompt when no way is checked, when credit is checked without a chosen
     * credit item, or when wallet is checked and the presenter has no selected wallet. Since &&
     * binds tighter than ||, those two checks are independent. Otherwise it pays and then reports.
     */
    public void onPayClicked() {
        if (getSelectedWayType() == 0) {
            showMessage(MessageDialog.newOneAction(
                    2,
                    getString(StringResourceIds.ap_general_error),
                    getString(StringResourceIds.ap_payment_way_picker_title),
                    getString(StringResourceIds.ap_general_confirm)
            ));
        } else if ((getSelectedWayType() == 3) && (apsanCreditAdapter.getSelectedItem() == null)
                || (
                getSelectedWayType() == 1 && !getPresenter().hasSelectedWallet()
        )) {
            showMessage(MessageDialog.newOneAction(
                    2,
                    getString(StringResourceIds.ap_general_error),
                    getString(StringResourceIds.ap_payment_way_picker_title),
                    getString(StringResourceIds.ap_general_confirm)
            ));
        } else {
            getPresenter().pay();
            launchPaymentFlow();
        }
    }

    /**
     * Clears PIN2 (CVV2 only after a long pause) and focuses an empty field on every call but the
     * first; the first call only flips the flag.
     */
    public void refreshInputs() {
        if (!firstResume) {
            clearInput();
            focusEmptyField();
        }

        firstResume = false;
    }

    /**
     * The card number comes first, then PIN2; when both hold text, focus stays where it was.
     */
    public void focusEmptyField() {
        if (cardNumberInput.getText().length() == 0) {
            cardNumberInput.requestInputFocus();
        } else if (pin2Input.getInnerInput().getText().length() == 0) {
            pin2Input.requestInputFocus();
        }
    }

    /**
     * Looks like a flip: scaleX shrinks from 1 to 0 over 200 ms, then the end listener grows it
     * from 0 to 1 over another 200 ms, 400 ms in all. Null or already-checked circles are skipped.
     */
    public final void animateWayFlip(final APPaymentWayView circleView) {
        if (circleView == null || circleView.isChecked()) {
            return;
        }
        synchronized (circleView) {
            final ObjectAnimator oa1 = ObjectAnimator.ofFloat(circleView, "scaleX", 1f, 0f);
            final ObjectAnimator oa2 = ObjectAnimator.ofFloat(circleView, "scaleX", 0f, 1f);

            oa1.setDuration(200);
            oa2.setDuration(200);
            oa1.setInterpolator(new DecelerateInterpolator());
            oa2.setInterpolator(new AccelerateDecelerateInterpolator());

            oa1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    oa2.start();
                }
            });

            oa1.start();
        }
    }

    /**
     * Reads the PaymentProcessCallback parcelled under "paymentTaskKey", or null when the
     * launching intent has none. createPresenter and onCreate each read it.
     */
    public PaymentProcessCallback getPaymentCallback() {
        return getIntent().getParcelableExtra("paymentTaskKey");
    }
}
