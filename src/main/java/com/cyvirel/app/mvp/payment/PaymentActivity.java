/*
 * Drives the card-payment screen, where the user picks a payment way, enters or selects a card
 * with PIN, CVV and expiry, and submits. createPresenter builds one PaymentLogic and shares it
 * between a flow controller, which reaches back into this screen through ResultListener, and an
 * Apsan controller, which uses CallbackHolder. The presenter calls back through the PaymentView
 * methods to show errors, balances, timers and saved cards, and reads the typed values through the
 * getters. Payment ways are carried as ints, with 0 meaning none chosen. Lifecycle callbacks
 * pause, resume and release the dynamic-PIN timer, and record the pause time that decides whether
 * the CVV survives a return to the screen.
 */
package com.cyvirel.app.mvp.payment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.cyvirel.app.App;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.managers.paymentcontroller.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.mvp.payment.logic.PaymentLogic;
import com.cyvirel.app.mvp.transfer.CardTransferVerifyActivity;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.cyvirel.app.views.widgets.TimerButton;
import com.cyvirel.app.views.widgets.checkable.APCircleCheckboxLayout;
import com.cyvirel.app.views.widgets.edittext.ApLabelCardExpire;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.views.APCardAutoCompleteTextView;

import ext.app.core.analytics.AnalyticsTracker;
import ext.app.core.delegate.PaymentActivityCallback;
import app.logging.AppLogger;
import ext.app.core.mvp.BaseMvpActivity;
import ext.app.core.screens.payment.ApsanPaymentController;
import ext.app.core.screens.payment.ApsanWayCallbackContract;
import ext.app.core.screens.payment.PaymentAnalytics;
import ext.app.core.screens.payment.PaymentFlowController;
import ext.app.core.screens.payment.PaymentPresenterContract;
import ext.app.core.screens.payment.PaymentPresenterImpl;
import ext.app.core.screens.payment.PaymentRouter;
import ext.app.core.screens.payment.PaymentView;
import ext.app.core.screens.payment.WalletWayCallbackContract;
import ext.app.core.screens.transfer.CardTransferPresenter;
import ext.app.core.ui.ViewHelper;
import ext.app.core.ui.cards.CardListHelper;
import ext.app.core.ui.cards.CardSelectionCallback;
import ext.app.core.util.DimensionUtil;
import ext.app.core.util.LoadingImageLoader;
import ext.app.core.util.PriceFormatter;
import ext.app.core.util.text.StringUtils;
import ext.app.core.widget.input.CardNumberTextWatcher;
import ext.app.core.widget.input.SafeClickListener;
import ext.app.core.widget.view.animation.interpolator.ScrollInterpolator;
import ext.app.core.widget.view.tooltip.DynamicPinTooltip;
import ext.kit.core.dialog.PaymentHelpDialog;
import ext.kit.core.helper.KeyboardUtil;
import ext.kit.core.model.HelpItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Besides the view role, this class hands a PaymentActivityCallback to PaymentLogic. Many bound
 * views stay null when layoutId is not the default layout, which is why several methods below
 * null-check views before touching them.
 */
public class PaymentActivity extends BaseMvpActivity<PaymentPresenterContract>
        implements PaymentView, PaymentActivityCallback {

    @BindView(R.id.edt_card_no)
    public APCardAutoCompleteTextView edtCardNo;
    @BindView(R.id.edt_pin2)
    public EditText edtPin2;
    @BindView(R.id.edt_cvv2)
    public EditText edtCvv2;
    @BindView(R.id.edt_expire_date)
    public ApLabelCardExpire edtExpireDate;
    @BindView(R.id.lyt_cvv2)
    public View lytCvv2;
    @BindView(R.id.llApsanCreditWay)
    public LinearLayout llApsanCreditWay;
    @BindView(R.id.llWalletWay)
    public LinearLayout llWalletWay;
    @BindView(R.id.llBankCardWay)
    public LinearLayout llBankCardWay;
    @BindView(R.id.img_bank_logo)
    public ImageView imgBankLogo;
    @BindView(R.id.timerButtonPass)
    public TimerButton timerButtonPass;
    @BindView(R.id.btn_send_data)
    public Button btPay;
    @BindView(R.id.lyt_logo)
    public LinearLayout lytLogo;
    @BindView(R.id.fees_label)
    public TextView tvInventoryDesc;

    @BindView(R.id.tvBalanceTitle)
    public AutoResizeTextView tvBalanceTitle;
    @BindView(R.id.tvBalance)
    public AutoResizeTextView tvBalance;
    @BindView(R.id.tvBalanceError)
    public AutoResizeTextView tvBalanceError;

    @BindView(R.id.llCardBox)
    public LinearLayout llCardBox;

    @BindView(R.id.llBalanceBox)
    public LinearLayout llBalanceBox;

    @BindView(R.id.llCardCircle)
    public APCircleCheckboxLayout llCardCircle;

    @BindView(R.id.llApsanCreditCircle)
    public APCircleCheckboxLayout llApsanCreditCircle;

    @BindView(R.id.llWalletCircle)
    public APCircleCheckboxLayout llWalletCircle;

    @BindView(R.id.llRetryBalance)
    public LinearLayout llRetryBalance;

    @BindView(R.id.vDelimiter1)
    public View vDelimiter1;
    @BindView(R.id.vDelimiter2)
    public View vDelimiter2;

    @BindView(R.id.ivBalanceLoading)
    public ImageView ivBalanceLoading;

    @BindView(R.id.btnRetryBalance)
    public Button btnRetryBalance;

    @BindView(R.id.llPaymentWayPickerRoot)
    public LinearLayout llPaymentWayPickerRoot;

    @BindView(R.id.txt_payment_detail)
    public TextView txtPaymentDetail;
    @BindView(R.id.txt_amount_detail)
    public TextView txtAmountDetail;
    @BindView(R.id.txt_amount_extra_message)
    public TextView txtAmountExtraMessage;
    @BindView(R.id.lyt_card_no)
    public View lytCardNo;
    @BindView(R.id.lyt_amount_container)
    public View lytAmount;

    @BindView(R.id.svMain)
    public ScrollView svMain;

    @BindView(R.id.llPin2)
    public LinearLayout llPin2;

    /**
     * Created at the end of onCreate and dismissed whenever the wallet or Apsan way is selected,
     * since the dynamic PIN belongs only to the card way.
     */
    public DynamicPinTooltip dynamicPinTooltip;

    /**
     * Equals 120000 ms. clearPinAndCvv keeps the CVV only when the screen was paused for no longer
     * than this.
     */
    public long passTimeoutMillis = TimeUnit.MINUTES.toMillis(2l);
    /**
     * Lets focusOnResume skip clearing fields on the first onResume, which follows onCreate, and
     * act only on later returns to the screen.
     */
    public boolean firstResume = true;
    /**
     * Stays 0 until the first onPause. Any clearPinAndCvv call before then sees a gap far above
     * the timeout, so it clears the CVV.
     */
    public long lastPauseTime;

    /**
     * Set when a saved card is bound and reset to null on clearing or on form reset.
     * setCvvAndExpireVisible reads it.
     */
    public UserCard selectedCard;

    /**
     * Limits the dynamic-PIN intro to one attempt per activity instance, whatever the stored
     * preference says.
     */
    public boolean pinIntroShown = false;

    public ArrayList<HelpItem> helpItems = new ArrayList<>();

    /**
     * Chooses both the content view and the binding path in onCreate. Only this layout gets
     * ButterKnife binding and the payment-way picker wiring.
     */
    public int layoutId = R.layout.activity_register_bank_card;

    /**
     * Receives events from the saved-card list set up in showSavedCards.
     */
    public CardSelectionCallback<UserCard> cardSelectionCallback = new CardSelectionCallback<UserCard>() {
        @Override
        public void onCardSelected(UserCard cd) {
            // Binding clears PIN and CVV, fills or clears the expiry fields, and tells the
            // presenter the card's number.
            bindSelectedCard(cd);

            // The hint snackbar appears only when the dynamic-PIN info carries a non-blank
            // card-select message. It stays for 12000 ms.
            if (getPresenter().getDynamicPinInfo() != null &&
                    getPresenter().getDynamicPinInfo().getCardSelectMessage() != null &&
                    !getPresenter().getDynamicPinInfo().getCardSelectMessage().trim().isEmpty()) {
                showSnackbar(getPresenter().getDynamicPinInfo().getCardSelectMessage(), 12000);
            }
        }

        @Override
        public void onSelectionCleared() {
            // Mirrors bindSelectedCard in reverse. Empty expiry fields are marked as edited so the
            // user must type them. Passing a null number tells the presenter no card is set.
            selectedCard = null;
            edtExpireDate.getMonthEditText().getText().clear();
            edtExpireDate.getYearEditText().getText().clear();
            edtExpireDate.setFieldEdited(true);
            clearPinAndCvv();
            getPresenter().onCardNumberChanged((Long) null);
        }
    };

    /**
     * PaymentLogic gets this activity twice, as view and as callback, and is initialised from the
     * launch intent before the two controllers wrap it. All three parts share that same logic
     * instance, so state the flow controller changes is seen by the Apsan controller.
     */
    @Override
    public PaymentPresenterContract createPresenter() {
        Context ctx = App.getAppContext();
        PaymentLogic paymentLogic = new PaymentLogic(this, this, ctx);
        paymentLogic.initWithIntent(getIntent(), getPaymentTaskCallback());

        PaymentFlowController paymentFlowController = new PaymentFlowController(paymentLogic,
                new ResultListener(), this);

        ApsanPaymentController apsanPaymentController = new ApsanPaymentController(paymentLogic,
                new CallbackHolder(), this
        );
        return new PaymentPresenterImpl(ctx, paymentLogic, paymentFlowController, apsanPaymentController);
    }

    @Override
    public void showHelpDialog() {
        // The help list is rebuilt on every open, so it reflects the presenter's current
        // dynamic-PIN info and payment mode.
        PaymentHelpDialog dlg = new PaymentHelpDialog(this, buildHelpItems());
        dlg.show();
    }

    /**
     * Focuses the first empty field in order card number, then PIN. If both hold text, focus is
     * left where it was.
     */
    public void focusEmptyField() {
        if (edtCardNo.getText().length() == 0) {
            edtCardNo.requestFocus();
        } else if (edtPin2.getText().length() == 0) {
            edtPin2.requestFocus();
        }
    }

    /**
     * On later resumes, clearing runs before focusing so that a PIN just wiped is found empty.
     * focusEmptyField then lands on it if the card number is filled.
     */
    public void focusOnResume() {
        if (!firstResume) {
            clearPinAndCvv();
            focusEmptyField();
        }

        firstResume = false;
    }

    /**
     * The PIN is always wiped. The CVV is wiped only after a long enough pause: a pause of 90 s
     * keeps it, while 150 s exceeds the 120 s timeout and clears it.
     */
    @Override
    public void clearPinAndCvv() {
        edtPin2.setError(null);
        edtPin2.setText("");

        if (System.currentTimeMillis() - lastPauseTime > passTimeoutMillis) {
            edtCvv2.setError(null);
            edtCvv2.setText("");
        }
    }

    /**
     * Reads the callback from the launch intent's extras under a fixed key. The cast assumes
     * whatever was put there implements PaymentProcessCallback.
     */
    public PaymentProcessCallback getPaymentTaskCallback() {
        return (PaymentProcessCallback) getIntent().getParcelableExtra("paymentTaskKey");
    }

    /**
     * Replaces the helpItems field with a fresh list on each call. The dynamic-PIN item comes
     * first when its title and body are both non-blank. Then balance inquiry adds two items, card
     * transfer adds one, and any other mode adds two. For example, a balance inquiry with PIN info
     * yields three items.
     */
    public ArrayList<HelpItem> buildHelpItems() {
        helpItems = new ArrayList<>();

        if (getPresenter().getDynamicPinInfo() != null
                && getPresenter().getDynamicPinInfo().getTitle() != null
                && getPresenter().getDynamicPinInfo().getBody() != null
                && !getPresenter().getDynamicPinInfo().getTitle().trim().isEmpty()
                && !getPresenter().getDynamicPinInfo().getBody().trim().isEmpty()
                ) {
            helpItems.add(new HelpItem(getPresenter().getDynamicPinInfo().getTitle(),
                    getPresenter().getDynamicPinInfo().getBody(), R.drawable.dynamic_pass_gray_ic));
        }

        if (getPresenter().isBalanceInquiry()) {
            helpItems.add(new HelpItem(getString(R.string.LI_HELP_BALANCE1_TITLE),
                    getString(R.string.LI_HELP_BALANCE1_BODY), R.drawable.balance_help));

            helpItems.add(new HelpItem(getString(R.string.LI_HELP_BALANCE2_TITLE),
                    getString(R.string.LI_HELP_BALANCE2_BODY), R.drawable.description_help));
        } else if (getPresenter().isCardTransferPayment()) {
            helpItems.add(
                    new HelpItem(
                            getString(R.string.HELP_TITLE_CARD_TRANSFER_PAYMENT_1),
                            getString(R.string.HELP_BODY_CARD_TRANSFER_PAYMENT_1),
                            0
                    )
            );
        } else {
            helpItems.add(new HelpItem(getString(R.string.LI_HELP_PAYMENT1_TITLE),
                    getString(R.string.LI_HELP_PAYMENT1_BODY), R.drawable.card_help));

            // The second payment item switches between two title and body pairs on the presenter's
            // flag. Its icon is the same in both cases.
            if (!getPresenter().useAlternativePaymentHelp()) {
                helpItems.add(new HelpItem(getString(R.string.LI_HELP_PAYMENT2_TITLE),
                        getString(R.string.LI_HELP_PAYMENT2_2_BODY), R.drawable.description_help));
            } else {
                helpItems.add(new HelpItem(getString(R.string.LI_HELP_PAYMENT2_3_TITLE),
                        getString(R.string.LI_HELP_PAYMENT2_3_BODY), R.drawable.description_help));
            }
        }

        return helpItems;
    }

    /**
     * Scrolls the main scroll view to its bottom coordinate over 1000 ms. When asked, it opens the
     * saved-card drop-down once the scroll finishes.
     */
    public final void animateScrollAndShowDropDown(final boolean showDropDown) {
        synchronized (svMain) {
            if (!isViewDestroyed()) {
                if (svMain != null) {
                    ObjectAnimator animator = ObjectAnimator.ofInt(svMain, "scrollY", svMain.getBottom());
                    animator.setDuration(1000);
                    animator.setInterpolator(new ScrollInterpolator());
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The animation may end after the activity is finishing, so the
                            // drop-down is opened only while it is still alive.
                            if (showDropDown && !isDestroyedOrFinishing()) {
                                if (edtCardNo != null) {
                                    edtCardNo.showDropDown();
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
            }
        }
    }

    /**
     * Decided by the presenter's runtime type. When true, selectPaymentWay skips the way picker
     * and getSelectedPaymentWay reports the card way, 2.
     */
    public boolean isCardTransfer() {
        return getPresenter() instanceof CardTransferPresenter;
    }

    /**
     * SafeClickListener wraps the pay click, so taps go through its handling before onPayClicked
     * runs.
     */
    public final void bindPayClick() {
        findViewById(R.id.btn_send_data).setOnClickListener(
                new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        onPayClicked();
                    }
                }
        );
    }

    /**
     * Runs when the PIN timer finishes (wired in onResume). It shows the timer message for 10000
     * ms only when that message is non-blank.
     */
    public final void showPaymentHint() {
        if (getPresenter().getDynamicPinInfo() != null && getPresenter().getDynamicPinInfo().getTimerMessage() != null
                && !getPresenter().getDynamicPinInfo().getTimerMessage().trim().isEmpty()) {
            showSnackbar(getPresenter().getDynamicPinInfo().getTimerMessage(), 10000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before either binding path runs, because both look views up
        // in it.
        setContentView(layoutId);

        if (layoutId == R.layout.activity_register_bank_card) {
            ButterKnife.bind(this);
        } else {
            // Fallback path for other layouts. Only these nine views are looked up, so every other
            // bound field stays null.
            edtCardNo = (APCardAutoCompleteTextView) findViewById(R.id.edt_card_no);
            edtPin2 = (EditText) findViewById(R.id.edt_pin2);
            edtCvv2 = (EditText) findViewById(R.id.edt_cvv2);
            edtExpireDate = (ApLabelCardExpire) findViewById(R.id.edt_expire_date);
            lytCardNo = findViewById(R.id.lyt_card_no);
            lytCvv2 = findViewById(R.id.lyt_cvv2);
            imgBankLogo = (ImageView) findViewById(R.id.img_bank_logo);
            btPay = (Button) findViewById(R.id.btn_send_data);
            timerButtonPass = (TimerButton) findViewById(R.id.timerButtonPass);
        }

        setupToolbar(R.id.toolbar_default);
        ViewHelper.applyTypeface(findViewById(R.id.lyt_root));
        bindPayClick();

        // The card drop-down opens only on explicit calls, such as the scroll animation after a
        // tap on the card field.
        edtCardNo.setShowDropDownAutomatic(false);

        // The watcher reports each detected or cleared card number to the presenter, which also
        // updates the bank logo view passed in.
        edtCardNo.addTextChangedListener(new CardNumberTextWatcher(edtCardNo, imgBankLogo, new CardNumberTextWatcher.CardNumberListener() {
            @Override
            public void onCardNumberDetected(Long cardNumber) {
                getPresenter().onCardNumberChanged(cardNumber);
            }

            @Override
            public void onCardNumberCleared() {
                getPresenter().onCardNumberChanged((Long) null);
            }
        }));

        PaymentProcessCallback paymentProcessCallback = getPaymentTaskCallback();
        // The presenter is initialised from the same intent extras that PaymentLogic already
        // received in createPresenter.
        getPresenter().initWithIntent(getIntent(), paymentProcessCallback);

        // A fixed card number disables the card field and dims its container to 70 percent
        // opacity.
        if (getPresenter().isCardNumberFixed()) {
            lytCardNo.setEnabled(false);
            lytCardNo.setAlpha(0.7f);
            edtCardNo.setEnabled(false);
        }

        // Right-to-left and left-to-right layouts use different drawables for the PIN timer
        // button.
        if (App.getLanguageManager().isRtl()) {
            timerButtonPass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dynamic_pin));
        } else {
            timerButtonPass.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dynamic_pass_ic));
        }

        timerButtonPass.initTimer();
        // The countdown length comes from shared preferences and falls back to 60 when nothing is
        // stored.
        timerButtonPass.setTimerDuration(SharedPreferenceUtil.getInt("dynamicPinTime", 60));
        timerButtonPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the button's current timer image state, so it can tell
                // what the user tapped.
                getPresenter().onPassButtonClicked(timerButtonPass.getTimerImageState());
            }
        });

        // Picker, retry, scroll-on-tap and title wiring exists only for the default layout, whose
        // views ButterKnife has bound.
        if (layoutId == R.layout.activity_register_bank_card) {
            txtPaymentDetail.setTypeface(ViewHelper.getTypeface(this), Typeface.BOLD);
            // payment ways: 1 wallet, 2 bank card, 3 apsan credit
            findViewById(R.id.llWalletCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPaymentWay(1);

                }
            });
            findViewById(R.id.llCardCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPaymentWay(2);
                }
            });

            findViewById(R.id.llApsanCreditCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPaymentWay(3);
                }
            });

            findViewById(R.id.btnRetryBalance).setOnClickListener(
                    new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            // Retry reloads only the balance-based ways. With the card way or no
                            // way selected, the click does nothing.
                            int paymentWay = getSelectedPaymentWay();


                            if (paymentWay == 1) {
                                getPresenter().loadWalletBalance();
                            } else if (paymentWay == 3) {
                                getPresenter().loadApsanCreditBalance();
                            }
                        }
                    }
            );
            // Tapping the card field also opens the saved-card list after scrolling. The other
            // inputs only scroll, so the form sits above the keyboard.
            edtCardNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateScrollAndShowDropDown(true);
                }
            });

            edtPin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateScrollAndShowDropDown(false);
                }
            });

            edtCvv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateScrollAndShowDropDown(false);
                }
            });

            edtExpireDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateScrollAndShowDropDown(false);
                }
            });

            // Balance inquiry hides the payment detail and amount, since no amount is being paid.
            // Other modes pick a card-transfer or payment title.
            if (getPresenter().isBalanceInquiry()) {
                setTitle(getString(R.string.title_display_balance));

                txtPaymentDetail.setVisibility(View.GONE);
                lytAmount.setVisibility(View.GONE);
            } else {
                if (getPresenter().isCardTransferPayment()) {
                    setTitle(getString(R.string.title_activity_card_transfer));
                } else {
                    setTitle(getString(R.string.lbl_payment_activity));
                }

                txtPaymentDetail.setVisibility(View.VISIBLE);
                lytAmount.setVisibility(View.VISIBLE);
            }
            btPay.setText(getPresenter().getPayButtonText());
        }

        // The tooltip is shown for 5000 ms on the timer button. The timer button and the PIN row
        // swap places in the argument list for right-to-left layouts, matching their mirrored
        // on-screen order.
        dynamicPinTooltip = DynamicPinTooltip.Companion.create(this, getString(R.string.dynamic_pin_tooltip_text),
                5000,
                timerButtonPass,
                App.getLanguageManager().isRtl() ? timerButtonPass : llPin2,
                App.getLanguageManager().isRtl() ? llPin2 : timerButtonPass,
                4.0f
        );
    }

    /**
     * Runs only with non-blank title and body and only once per instance. The stored flag defaults
     * to true, so the dialog shows until the user taps the positive button, which writes false and
     * suppresses it for good. The negative button and cancelling leave the flag alone, so the
     * intro returns on a later visit.
     */
    public final void showDynamicPinIntro() {
        if (!pinIntroShown && getPresenter().getDynamicPinInfo() != null
                && getPresenter().getDynamicPinInfo().getBody() != null
                && getPresenter().getDynamicPinInfo().getTitle() != null &&
                !getPresenter().getDynamicPinInfo().getBody().trim().isEmpty()
                && !getPresenter().getDynamicPinInfo().getTitle().trim().isEmpty()) {

            pinIntroShown = true;
            if (SharedPreferenceUtil.getBoolean("isDynamicPinIntroShowed", true)) {
                AnnounceDialog.AnnounceDialogBuilder builder = AnnounceDialog.newBuilder();
                // Title and body are joined with a newline into one dialog message.
                builder.setMessage(getPresenter().getDynamicPinInfo().getTitle() + '\n'
                        + getPresenter().getDynamicPinInfo().getBody());
                builder.setPositiveText(getString(R.string.action_i_have_read_it));
                builder.showNegativeButton();
                builder.setNegativeText(getString(R.string.action_i_will_read_it_later));


                builder.setGravity(App.getLanguageManager().isRtl() ? 5 : 3);

                builder.setPositiveClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        SharedPreferenceUtil.putBoolean("isDynamicPinIntroShowed", false);
                    }
                });

                builder.setNegativeClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {

                    }
                });

                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);

                showAnnounceDialog(builder.build());
            }
        }
    }

    @Override
    public void onStart() {
        // Restarts the countdown paused in onPause. Analytics run on each start, but only in
        // balance-inquiry mode.
        super.onStart();
        if (timerButtonPass != null) {
            timerButtonPass.resumeTimer();
        }
        if (getPresenter().isBalanceInquiry()) {
            AnalyticsTracker.logEvent("SN_BO");
            PaymentAnalytics.track(this);
        }
    }

    @Override
    public void onPause() {
        // Recorded before anything else, so that clearPinAndCvv on the next resume measures the
        // time spent away.
        lastPauseTime = System.currentTimeMillis();

        super.onPause();
        KeyboardUtil.hideKeyboard(this);
        if (timerButtonPass != null) {
            timerButtonPass.pauseTimer();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the timer after the base class tears down. The null check covers
        // timerButtonPass never being bound.
        super.onDestroy();
        if (timerButtonPass != null) {
            timerButtonPass.releaseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying the current way reloads wallet or Apsan balances that may have changed while
        // the screen was away. When no way is chosen (0) outside card transfer, selectPaymentWay
        // returns at once.
        getPresenter().onViewResumed();
        selectPaymentWay(getSelectedPaymentWay());

        focusOnResume();

        // The listener is reinstalled on every resume, replacing any earlier one.
        timerButtonPass.setOnTimerFinishedListener(new TimerButton.OnTimerFinishedListener() {
            @Override
            public void onTimerFinished() {
                showPaymentHint();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started by the flow controller are forwarded to the presenter after
        // the base class has seen them.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first, while the activity is still alive, and then the default
        // back handling proceeds.
        getPresenter().onBackPressed();
        super.onBackPressed();
    }

    /**
     * Ticks the chosen way and unticks the others, but only for rows that are visible. Choosing
     * wallet (1) or Apsan (3) also loads its balance and dismisses the PIN tooltip. Card transfer
     * skips this picker logic. The method then updates the detail area and hides the keyboard.
     */
    @Override
    public void selectPaymentWay(int method) {

        if (!isCardTransfer()) {
            // 0 means nothing is selected. Returning here also skips showWayDetails and the
            // keyboard hiding below.
            if (method == 0) {
                return;
            }
            switch (method) {
                case 1:
                    if (llWalletWay != null && llWalletWay.getVisibility() == View.VISIBLE) {
                        llWalletCircle.setChecked(true);

                        getPresenter().loadWalletBalance();
                    }
                    if (llBankCardWay != null && llBankCardWay.getVisibility() == View.VISIBLE) {
                        llCardCircle.setChecked(false);
                    }
                    if (llApsanCreditWay != null && llApsanCreditWay.getVisibility() == View.VISIBLE) {
                        llApsanCreditCircle.setChecked(false);
                    }

                    if (dynamicPinTooltip != null) {
                        dynamicPinTooltip.dismiss();
                    }

                    break;
                case 2:
                    if (llWalletWay != null && llWalletWay.getVisibility() == View.VISIBLE) {
                        llWalletCircle.setChecked(false);
                    }
                    if (llBankCardWay != null && llBankCardWay.getVisibility() == View.VISIBLE) {
                        llCardCircle.setChecked(true);
                    }
                    if (llApsanCreditWay != null && llApsanCreditWay.getVisibility() == View.VISIBLE) {
                        llApsanCreditCircle.setChecked(false);
                    }

                    // When wallet and Apsan rows both exist and are hidden, the card is the only
                    // way left, so the whole picker is hidden.
                    if (llWalletWay != null && llWalletWay.getVisibility() != View.VISIBLE
                            && llApsanCreditWay != null && llApsanCreditWay.getVisibility() != View.VISIBLE) {
                        llPaymentWayPickerRoot.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (llWalletWay != null && llWalletWay.getVisibility() == View.VISIBLE) {
                        llWalletCircle.setChecked(false);
                    }
                    if (llBankCardWay != null && llBankCardWay.getVisibility() == View.VISIBLE) {
                        llCardCircle.setChecked(false);
                    }

                    if (llApsanCreditWay != null && llApsanCreditWay.getVisibility() == View.VISIBLE) {
                        llApsanCreditCircle.setChecked(true);
                        getPresenter().loadApsanCreditBalance();
                    }

                    if (dynamicPinTooltip != null) {
                        dynamicPinTooltip.dismiss();
                    }
                    break;
                default:
                    break;
            }


            // Any way other than 0 restores the active pay button style and the presenter's label.
            setPayButtonEnabled(true);
        }

        showWayDetails(method);

        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Checks in fixed priority: wallet 1, then Apsan 3, then card 2, then 0. Card transfer counts
     * as card even with nothing ticked. If wallet and card were both ticked, this returns 1.
     */
    @Override
    public int getSelectedPaymentWay() {
        if (llWalletCircle != null && llWalletCircle.isChecked()) {
            return 1;
        } else if (llApsanCreditCircle != null && llApsanCreditCircle.isChecked()) {
            return 3;
        } else if (isCardTransfer() || (llCardCircle != null && llCardCircle.isChecked())) {
            return 2;
        }

        return 0;
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        // The enabled state shows the presenter's label. The disabled state falls back to the
        // generic payment label and the disabled background.
        if (enabled) {
            Drawable dr = ContextCompat.getDrawable(this, R.drawable.bottom_bg);

            btPay.setBackground(dr);
            btPay.setText(getPresenter().getPayButtonText());
        } else {
            Drawable dr = ContextCompat.getDrawable(this, R.drawable.bottom_button_background_disabled);

            btPay.setBackground(dr);
            btPay.setText(getString(R.string.lbl_payment_activity));
        }
    }

    @Override
    public void setCvvAndExpireVisible(boolean visible) {
        // The PIN keyboard action becomes Next when more fields follow, and Done when the PIN is
        // the last field.
        if (visible) {
            edtPin2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            lytCvv2.setVisibility(View.VISIBLE);
            if (selectedCard != null && selectedCard.isExpireSaved()) {
                edtExpireDate.setVisibility(View.VISIBLE);
            } else {
                edtExpireDate.setVisibility(View.VISIBLE);
            }
        } else {
            edtPin2.setImeOptions(EditorInfo.IME_ACTION_DONE);
            lytCvv2.setVisibility(View.GONE);
            edtExpireDate.setVisibility(View.GONE);
        }
    }

    @Override
    public UserCard getSelectedCard() {
        return selectedCard;
    }

    /**
     * Leaves the expiry untouched for cards whose expiry is stored, since that input was filled by
     * bindSelectedCard.
     */
    @Override
    public void clearExpireIfNotSaved(UserCard cd) {
        if (cd != null && !cd.isExpireSaved()) {
            edtExpireDate.getMonthEditText().getText().clear();
            edtExpireDate.getYearEditText().getText().clear();
        }
    }

    /**
     * Expects a non-null card, because its methods are called without a check. A stored expiry
     * fills both fields with fixed text and marks them unedited. Otherwise the fields are emptied
     * and marked edited so the user enters the date. The presenter then receives the card's
     * number.
     */
    public void bindSelectedCard(UserCard cd) {
        selectedCard = cd;
        clearPinAndCvv();

        if (cd.isExpireSaved()) {
            edtExpireDate.getMonthEditText().setText("11");
            edtExpireDate.getYearEditText().setText("11");

            // Focus is taken off the year field after it is filled, so the stored value is not
            // shown as being edited.
            edtExpireDate.getYearEditText().clearFocus();

            edtExpireDate.setFieldEdited(false);
        } else {
            edtExpireDate.getMonthEditText().getText().clear();
            edtExpireDate.getYearEditText().getText().clear();
            edtExpireDate.setFieldEdited(true);
        }

        KeyboardUtil.hideKeyboard(this, edtCardNo);
        getPresenter().onCardNumberChanged(cd.getCardNumber());
    }

    @Override
    public void showErrorSnack(String errorMessage) {
        showSnackbar(errorMessage, 10000);
    }

    /**
     * Anchors the snackbar on the coordinator layout with the given duration and an OK action that
     * closes it. The text is allowed up to 8 lines. Any exception during setup is logged and the
     * snackbar is skipped, so a snackbar failure never crashes the screen.
     */
    @Override
    public void showSnackbar(String message, int duration) {
        try {
            final Snackbar snackbar = Snackbar.make(
                    findViewById(R.id.lyt_coordinator), message, duration);
            ((TextView) snackbar.g().findViewById(R.id.snackbar_text)).setMaxLines(8);
            ViewHelper.applyTypeface(snackbar.g());
            snackbar.setAction(getString(R.string.action_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.b();
                }
            });
            snackbar.g().setAlpha(.97f);
            b.h.m.w.i(snackbar.g(), 1);
            snackbar.l();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void showAnnounceDialog(AnnounceDialog announceDialog) {
        // A null dialog or a finishing activity is ignored, so nothing is shown on a screen that
        // is going away.
        if (announceDialog != null && !isFinishing()) {
            announceDialog.show(getSupportFragmentManager(), "announce-dialog");
        }
    }

    /**
     * Each field-error method focuses the field before setting the error, so the error popup
     * appears on the field the user must fix.
     */
    @Override
    public void showCardNoError(String message) {
        edtCardNo.requestFocus();
        edtCardNo.setError(message);
    }

    @Override
    public void showExpireMonthError(String message) {
        edtExpireDate.getMonthEditText().requestFocus();
        edtExpireDate.getMonthEditText().setError(message);
    }

    @Override
    public void showExpireYearError(String message) {
        edtExpireDate.getYearEditText().requestFocus();
        edtExpireDate.getYearEditText().setError(message);
    }

    @Override
    public void showPinError(String message) {
        edtPin2.requestFocus();
        edtPin2.setError(message);
    }

    @Override
    public void showCvvError(String message) {
        edtCvv2.requestFocus();
        edtCvv2.setError(message);
    }

    @Override
    public void setExtraMessageVisible(boolean visible) {
        txtAmountExtraMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtraMessage(String message) {
        txtAmountExtraMessage.setText(message);
    }

    /**
     * Enabling or disabling the button also cancels any running countdown.
     */
    @Override
    public void setPassButtonEnabled(boolean enabled) {
        if (timerButtonPass != null) {
            timerButtonPass.setButtonEnabled(enabled);
            timerButtonPass.cancelTimer();
        }
    }

    /**
     * Adds one 36 dp-high logo per positive resource id. Every logo after the first child gets a
     * 20 dp left margin. For ids {a, 0, b} on an empty row, two images are added and only b gets a
     * margin. Existing children count, so repeated calls keep adding to the row.
     */
    @Override
    public void addLogoImages(int... resId) {
        if (resId != null)
            for (int rId : resId) {
                if (rId > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(this, 36));
                    if (lytLogo.getChildCount() != 0) {
                        layoutParams.leftMargin = DimensionUtil.dpToPx(this, 20);
                    }
                    ImageView img = new ImageView(this);
                    img.setAdjustViewBounds(true);
                    img.setLayoutParams(layoutParams);
                    img.setImageResource(rId);
                    lytLogo.addView(img);
                }
            }
    }

    @Override
    public String getCardNumber() {
        // The raw field text, which may contain display formatting, is normalized before the
        // presenter sees it.
        return KeyboardUtil.normalizeNumber(edtCardNo.getText().toString());
    }

    @Override
    public String getExpireMonth() {
        return edtExpireDate.getMonthEditText().getText().toString();
    }

    @Override
    public String getExpireYear() {
        return edtExpireDate.getYearEditText().getText().toString();
    }

    @Override
    public String getCvv2() {
        return edtCvv2.getText().toString();
    }

    @Override
    public String getPin2() {
        return edtPin2.getText().toString();
    }

    @Override
    public boolean isExpireValid() {
        return edtExpireDate.isValid();
    }

    @Override
    public void setAmountDetail(String amountDetail) {
        txtAmountDetail.setText(amountDetail);
    }

    @Override
    public void showGlobalError(String errorMessage) {
        // The PIN, and after a long pause the CVV, are cleared before the error dialog is shown,
        // so the user retypes them.
        clearPinAndCvv();

        AnnounceDialog.AnnounceDialogBuilder dialogBuilder = AnnounceDialog.newBuilder();
        dialogBuilder.setDialogType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        dialogBuilder.setMessage(errorMessage);
        dialogBuilder.show(getSupportFragmentManager(), "");
    }

    @Override
    public void setDynamicPinVisible(boolean visible) {
        if (timerButtonPass != null) {
            // The intro is offered only when the card way is selected, since the dynamic PIN
            // applies to card payment.
            if (visible) {
                timerButtonPass.setVisibility(View.VISIBLE);
                if (getSelectedPaymentWay() == 2) {
                    showDynamicPinIntro();
                }
            } else {
                timerButtonPass.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startPassTimer(Long time) {
        if (timerButtonPass != null) {
            // Cancelling first restarts the countdown from the new time instead of running
            // alongside the old one.
            timerButtonPass.cancelTimer();
            timerButtonPass.startTimer(time);
        }
    }

    @Override
    public void stopPassTimer() {
        if (timerButtonPass != null) {
            // Cancel and reset together return the button to its idle, startable state.
            timerButtonPass.cancelTimer();
            timerButtonPass.resetTimer();
        }
    }

    @Override
    public void setPassLoading(boolean enabled) {
        if (timerButtonPass != null) {
            timerButtonPass.setLoading(enabled);
        }
    }

    @Override
    public void setPaymentDetail(CharSequence message) {
        txtPaymentDetail.setText(message);
    }

    /**
     * The list helper wires the saved-card drop-down to cardSelectionCallback. A preselected card
     * is bound here directly, so the expiry and presenter state match it without a user tap.
     */
    @Override
    public void showSavedCards(List<UserCard> cards, UserCard initialSelectedCard) {
        CardListHelper.setupCardList(cards, edtCardNo, imgBankLogo, initialSelectedCard, cardSelectionCallback);
        if (initialSelectedCard != null) {
            bindSelectedCard(initialSelectedCard);
        }
    }

    /**
     * Reads the balance cached for the selected way. Null or empty means it has not arrived yet,
     * so the loading indicator stays up.
     */
    @Override
    public void updateBalance() {
        int paymentWay = getSelectedPaymentWay();
        String balance = getPresenter().getBalance(paymentWay);

        if (balance != null && !balance.isEmpty()) {
            hideBalanceLoading();
            tvBalance.setVisibility(View.VISIBLE);
            tvBalance.setText(PriceFormatter.format(this, balance));
        } else {
            showBalanceLoading();
        }
    }

    /**
     * A balance already known wins over the error and is shown. Only when none is known are the
     * balance text and loader hidden and the retry row with the message shown.
     */
    @Override
    public void showBalanceError(String errorMessage) {
        int paymentWay = getSelectedPaymentWay();
        String balance = getPresenter().getBalance(paymentWay);

        if (balance != null && !balance.isEmpty()) {
            hideBalanceLoading();
            tvBalance.setVisibility(View.VISIBLE);
            tvBalance.setText(PriceFormatter.format(this, balance));
        } else {
            tvBalance.setVisibility(View.GONE);
            ivBalanceLoading.setVisibility(View.GONE);

            llRetryBalance.setVisibility(View.VISIBLE);
            tvBalanceError.setText(errorMessage);
        }
    }

    @Override
    public void setInventoryDescription(final String inventoryDescription) {
        // Posting runs the update on the view's message queue on the UI thread. A null or empty
        // description hides the label.
        tvInventoryDesc.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(inventoryDescription)) {
                    tvInventoryDesc.setVisibility(View.GONE);
                } else {
                    tvInventoryDesc.setVisibility(View.VISIBLE);
                    tvInventoryDesc.setText(inventoryDescription);
                }
            }
        });
    }

    /**
     * The negative button closes the screen. The positive button asks the presenter to retry.
     */
    @Override
    public void showRetryError(String message) {
        AnnounceDialog.AnnounceDialogBuilder dialogBuilder = AnnounceDialog.newBuilder();
        dialogBuilder.setDialogType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        dialogBuilder.setMessage(message);
        dialogBuilder.showNegativeButton();
        dialogBuilder.setNegativeText(getString(R.string.return_));
        dialogBuilder.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogBuilder.setPositiveText(getString(R.string.retry));
        dialogBuilder.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().retry();
            }
        });
        dialogBuilder.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showBalanceLoading() {
        // tvBalance is null outside the default layout, where the balance box is never bound, and
        // then this does nothing. Showing the loader hides both the amount and the retry row.
        if (tvBalance != null) {
            tvBalance.setVisibility(View.GONE);
            llRetryBalance.setVisibility(View.GONE);

            ivBalanceLoading.setVisibility(View.VISIBLE);
            LoadingImageLoader.getInstance().load(this, R.drawable.three_dot_loading, ivBalanceLoading, true);
        }
    }

    @Override
    public void hideBalanceLoading() {
        if (ivBalanceLoading != null) {
            ivBalanceLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every input and error, drops the selected card, focuses the card field, and only then
     * tells the presenter, so the presenter sees an empty form.
     */
    @Override
    public void resetForm() {
        selectedCard = null;
        edtExpireDate.getMonthEditText().setError(null);
        edtExpireDate.getMonthEditText().getText().clear();

        edtExpireDate.getYearEditText().setError(null);
        edtExpireDate.getYearEditText().getText().clear();

        edtPin2.setText("");
        edtPin2.setError(null);

        edtCvv2.setText("");
        edtCvv2.setError(null);

        edtCardNo.setError(null);
        edtCardNo.setText("");
        edtCardNo.requestFocus();

        getPresenter().onFormReset();
    }

    /**
     * Ways 1 and 3 swap the card box for the balance box with their own titles, and show a cached
     * balance or the loader. Way 2 restores the card box except in card transfer, then sets CVV
     * and expiry visibility. Other values change nothing.
     */
    public void showWayDetails(int method) {
        switch (method) {

            case 1: {
                if (llCardBox != null) {
                    llCardBox.setVisibility(View.GONE);
                    llBalanceBox.setVisibility(View.VISIBLE);

                    tvBalanceTitle.setText(getString(R.string.payment_wallet_balance_title));

                    String balance = getPresenter().getBalance(method);

                    if (balance != null && !balance.isEmpty()) {
                        hideBalanceLoading();
                        llRetryBalance.setVisibility(View.GONE);
                        tvBalance.setVisibility(View.VISIBLE);
                        tvBalance.setText(PriceFormatter.format(this, balance));
                    } else {
                        showBalanceLoading();
                    }
                }
            }
            break;

            case 2: {

                if (!isCardTransfer()) {
                    if (llBalanceBox != null) {
                        llBalanceBox.setVisibility(View.GONE);
                        llCardBox.setVisibility(View.VISIBLE);
                    }
                }

                // Runs even in card transfer, where the boxes are left as they are. The static
                // selector alone decides whether CVV and expiry are asked for.
                setCvvAndExpireVisible(PaymentWaySelector.isCvvAndExpireRequired());
            }
            break;

            case 3: {
                if (llCardBox != null) {
                    llCardBox.setVisibility(View.GONE);
                    llBalanceBox.setVisibility(View.VISIBLE);

                    tvBalanceTitle.setText(getString(R.string.payment_apsan_balance_title));

                    String balance = getPresenter().getBalance(method);

                    if (balance != null && !balance.isEmpty()) {
                        hideBalanceLoading();
                        llRetryBalance.setVisibility(View.GONE);
                        tvBalance.setVisibility(View.VISIBLE);
                        tvBalance.setText(PriceFormatter.format(this, balance));
                    } else {
                        showBalanceLoading();
                    }
                }
            }
            break;
        }
    }

    /**
     * Reached from the pay button. With no way chosen (0), an error dialog shows the picker title
     * instead of starting payment.
     */
    @OnClick(R.id.btn_send_data)
    public void onPayClicked() {
        if (getSelectedPaymentWay() != 0) {
            getPresenter().startPayment();
        } else {
            AnnounceDialog.AnnounceDialogBuilder dlgBuilder = AnnounceDialog.newBuilder();
            dlgBuilder.setDialogType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
            dlgBuilder.setMessage(getString(R.string.payment_way_picker_title));
            showAnnounceDialog(dlgBuilder.build());
        }
    }

    @Override
    public void requestRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void finishWithSuccess() {
        // The launching intent is reused as result data. Success and cancel both return RESULT_OK
        // and differ only in the boolean stored under the transfer-verify result key.
        Intent resultData = getIntent();
        resultData.putExtra(CardTransferVerifyActivity.Companion.getResultKey(), true);
        setResult(RESULT_OK, resultData);

        finish();
    }

    @Override
    public void finishWithCancel() {
        Intent resultData = getIntent();
        resultData.putExtra(CardTransferVerifyActivity.Companion.getResultKey(), false);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public void onExit() {
        // The presenter is notified before the base class runs its exit handling.
        getPresenter().onExit();
        super.onExit();
    }

    /**
     * Adapter the flow controller uses to act on this screen. Most methods forward to the
     * activity, and isViewDestroyed reports destroyed-or-finishing.
     */
    public class ResultListener implements WalletWayCallbackContract {
        @Override
        public void setResult(int ok, Intent retIntent) {
            PaymentActivity.this.setResult(ok, retIntent);
        }

        @Override
        public void finish() {
            PaymentActivity.this.finish();
        }

        @Override
        public void finishWithCancel() {
            PaymentActivity.this.finishWithCancel();
        }

        @Override
        public void finishWithSuccess() {
            PaymentActivity.this.finishWithSuccess();
        }

        @Override
        public boolean isViewDestroyed() {
            return PaymentActivity.this.isDestroyedOrFinishing();
        }

        @Override
        public PaymentRouter getRouter() {
            throw new RuntimeException("not needed");
        }

        @Override
        public void requestRefresh() {
            PaymentActivity.this.requestRefresh();
        }

        @Override
        public void clearPinAndCvv() {
            //do nothing now
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            PaymentActivity.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void showAnnounceDialog(AnnounceDialog dialog) {
            PaymentActivity.this.showAnnounceDialog(dialog);
        }

        public void startActivityIntent(Intent intent) {
            PaymentActivity.this.startActivity(intent);
        }

        @Override
        public void startActivityWithTransition(Intent intent, int enterAnim, int exitAnim) {
            // The transition override is applied right after starting the activity, so it affects
            // that launch.
            startActivityIntent(intent);
            PaymentActivity.this.overridePendingTransition(enterAnim, exitAnim);
        }

        @Override
        public void hideLoading() {
            PaymentActivity.this.hideLoading();
        }

        @Override
        public void showLoading(boolean update) {
            PaymentActivity.this.showLoading(update);
        }

        /**
         * Showing the wallet row also shows the picker root, while hiding it leaves the root as
         * is. The delimiter always follows the row's visibility. Without a bound wallet row,
         * nothing changes.
         */
        @Override
        public void setWalletWayVisible(boolean visible) {
            if (llWalletWay != null) {
                if (visible) {
                    llPaymentWayPickerRoot.setVisibility(View.VISIBLE);
                }

                llWalletWay.setVisibility(visible ? View.VISIBLE : View.GONE);
                vDelimiter1.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Adapter handed to the Apsan controller. Only setApsanWayVisible acts on the screen,
     * isViewDestroyed reports false, and the remaining methods have empty bodies.
     */
    public class CallbackHolder implements ApsanWayCallbackContract {

        @Override
        public void setResult(int resultCode, Intent data) {

        }

        @Override
        public void finish() {

        }

        @Override
        public void finishWithCancel() {

        }

        @Override
        public void finishWithSuccess() {

        }

        @Override
        public boolean isViewDestroyed() {
            return false;
        }

        @Override
        public void requestRefresh() {

        }

        @Override
        public void clearPinAndCvv() {
            //do nothing
        }

        @Override
        public void startActivityForResult(Intent intent, int retCode) {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showAnnounceDialog(AnnounceDialog dialog) {

        }

        @Override
        public void setApsanWayVisible(boolean visible) {
            // Same rule as the wallet row: showing also reveals the picker root, hiding never
            // hides it, and the second delimiter follows the Apsan row.
            if (llApsanCreditWay != null) {
                if (visible) {
                    llPaymentWayPickerRoot.setVisibility(View.VISIBLE);
                }

                llApsanCreditWay.setVisibility(visible ? View.VISIBLE : View.GONE);
                vDelimiter2.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void startActivityWithTransition(Intent intent, int enterAnim, int exitAnim) {

        }

        @Override
        public void showLoading(boolean update) {

        }
    }
}
