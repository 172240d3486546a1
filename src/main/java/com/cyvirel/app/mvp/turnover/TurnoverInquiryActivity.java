/*
 * Drives the turnover inquiry payment screen on top of PaymentActivity, acting as both
 * PaymentScreenView and PaymentHostView. createPresenter builds one PaymentFlowController from the
 * launching intent and hands it to a wallet-charge presenter, a payment-way presenter and a
 * factory. It wraps them in a PaymentPresenter and immediately requests the payment configuration.
 * The turnover checkbox listener tells that presenter which bank applies, taken from the chosen
 * card or the typed card number, and redraws the tick image on the side given by the layout
 * direction. The public setters and show methods toggle the checkbox, header, footer and send
 * button, and an error dialog offers retry or leave. All view lookups go through a per-activity
 * cache.
 */
package com.cyvirel.app.mvp.turnover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.cyvirel.app.App;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import ir.welvotra.android.appayment.core.model.Bank;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.dorlerio.aspardproject.app.R;

import paymentinfo.PaymentHostView;
import app.base.LanguageManager;
import com.cyvirel.app.mvp.payment.PaymentWayPresenter;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;
import com.cyvirel.app.mvp.payment.PaymentPresenter;
import com.cyvirel.app.mvp.payment.WalletChargePresenter;
import com.cyvirel.app.mvp.payment.PaymentScreenView;
import com.dorlerio.aspardproject.dialogs.HelpDialog;
import com.dorlerio.aspardproject.data.HelpItem;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TurnoverInquiryActivity extends PaymentActivity implements PaymentScreenView, PaymentHostView {
    /**
     * Set only by createPresenter; getPresenter throws UninitializedPropertyAccessException while
     * it is still null, so any listener that fires earlier fails.
     */
    public PaymentPresenter localPresenter;
    /**
     * Maps a view id to the View found for it; created on the first findCachedView call and never
     * cleared.
     */
    public HashMap viewCache;

    /**
     * Runs on every check change of the turnover box: it first reports the bank to the presenter,
     * then swaps the tick image.
     */
    static final class TurnoverCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        final TurnoverInquiryActivity activity;

        TurnoverCheckedChangeListener(TurnoverInquiryActivity turnoverInquiryActivity) {
            this.activity = turnoverInquiryActivity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            Bank byCardNo;
            // A chosen saved card wins and its bank id goes to the presenter. Otherwise the bank
            // is derived from the typed number, but only once that is longer than six characters:
            // 1234567 (seven) qualifies while 123456 does not. With neither, the presenter hears
            // nothing.
            if (this.activity.currentCard != null) {
                PaymentPresenter presenter = this.activity.getPresenter();
                UserCard userCard = this.activity.currentCard;
                Intrinsics.checkExpressionValueIsNotNull(userCard, "selectedCard");
                presenter.onBankChanged(userCard.getBankId());
            } else if (this.activity.getCardNumber().length() > 6) {
                PaymentPresenter presenter2 = this.activity.getPresenter();
                byCardNo = Bank.getByCardNo(this.activity.getCardNumber());
                Intrinsics.checkExpressionValueIsNotNull(byCardNo, "Bank.getByCardNo(cardNo)");
                presenter2.onBankChanged(Long.valueOf(byCardNo.getBankId()));
            }
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so in
            // right-to-left layouts the tick goes in the right slot and otherwise in the left. The
            // return keeps the unchecked branch below from overwriting the 'on' image.
            if (z) {
                LanguageManager lang = App.lang();
                Intrinsics.checkExpressionValueIsNotNull(lang, "App.lang()");
                if (lang.isRtl()) {
                    ((CheckBox) this.activity.findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_tick_on, 0);
                    return;
                } else {
                    ((CheckBox) this.activity.findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_tick_on, 0, 0, 0);
                    return;
                }
            }
            LanguageManager lang = App.lang();
            Intrinsics.checkExpressionValueIsNotNull(lang, "App.lang()");
            if (lang.isRtl()) {
                ((CheckBox) this.activity.findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_tick_off, 0);
            } else {
                ((CheckBox) this.activity.findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_tick_off, 0, 0, 0);
            }
        }
    }

    static final class CardNumberClickListener implements View.OnClickListener {
        final TurnoverInquiryActivity activity;

        CardNumberClickListener(TurnoverInquiryActivity turnoverInquiryActivity) {
            this.activity = turnoverInquiryActivity;
        }

        @Override
        public final void onClick(View view) {
            // Opens the card picker with the presenter's saved cards, hub BIN list and
            // all-Shaparak flag; getPresenter throws if the presenter has not been created yet.
            this.activity.showCards(this.activity.getPresenter().getCards(), this.activity.getPresenter().getHubBinList(), this.activity.getPresenter().isAllShaparakBins());
        }
    }

    static final class ReturnClickListener implements View.OnClickListener {
        final TurnoverInquiryActivity activity;

        ReturnClickListener(TurnoverInquiryActivity turnoverInquiryActivity) {
            this.activity = turnoverInquiryActivity;
        }

        @Override
        public final void onClick(View view) {
            // Bound as the error dialog's ignore button, so dismissing an error closes the whole
            // screen.
            this.activity.finish();
        }
    }

    static final class RetryClickListener implements View.OnClickListener {
        final TurnoverInquiryActivity activity;

        RetryClickListener(TurnoverInquiryActivity turnoverInquiryActivity) {
            this.activity = turnoverInquiryActivity;
        }

        @Override
        public final void onClick(View view) {
            // Bound as the error dialog's confirm button; asks the presenter to fetch the payment
            // configuration again, the same call createPresenter makes when the presenter is
            // built.
            this.activity.getPresenter().requestPaymentConfig();
        }
    }

    @Override
    public int getSelectedWayType() {
        return 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate so the parent already has the turnover layout id when its
        // onCreate runs.
        this.layoutId = R.layout.activity_turnover_inquiry;
        super.onCreate(bundle);
        setTitle(getString(R.string.turnover));
        // Runs after super.onCreate because it looks up the checkbox and uses cardNumberInput from
        // the parent.
        bindListeners();
    }

    // Always forces the enabled state, whatever the caller asks for
    @Override
    public void setBankCardVisible(boolean z) {
        super.setBankCardVisible(true);
    }

    @Override
    public PaymentPresenter getPresenter() {
        PaymentPresenter cardTransferPresenter = this.localPresenter;
        if (cardTransferPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localPresenter");
            throw null;
        }
        return cardTransferPresenter;
    }

    public void showHelpDialog() {
        // The help dialog gets a single entry: the turnover title, its body text and an icon.
        ArrayList<HelpItem> arrayList = new ArrayList<>();
        arrayList.add(new HelpItem(getString(R.string.turnover), getString(R.string.turnover_help_body_text), R.drawable.description_help));
        new HelpDialog(this, arrayList).show();
    }

    public void updateTurnoverCheckBox(boolean z) {
        // Enabling only draws the 'off' tick and leaves the checked state as it is.
        if (z) {
            LanguageManager lang = App.lang();
            Intrinsics.checkExpressionValueIsNotNull(lang, "App.lang()");
            if (lang.isRtl()) {
                ((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_tick_off, 0);
            } else {
                ((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_tick_off, 0, 0, 0);
            }
        } else {
            CheckBox checkBox = (CheckBox) findCachedView(R.id.chkBoxGetTurnover);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "chkBoxGetTurnover");
            // Unchecking fires TurnoverCheckedChangeListener if the box was checked, and that
            // listener draws the 'off' tick. The disabled image is set afterwards so that it is
            // the one that stays.
            checkBox.setChecked(z);
            LanguageManager lang = App.lang();
            Intrinsics.checkExpressionValueIsNotNull(lang, "App.lang()");
            if (lang.isRtl()) {
                ((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_tick_disable, 0);
            } else {
                ((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_tick_disable, 0, 0, 0);
            }
        }
        CheckBox checkBox2 = (CheckBox) findCachedView(R.id.chkBoxGetTurnover);
        Intrinsics.checkExpressionValueIsNotNull(checkBox2, "chkBoxGetTurnover");
        // Both branches end here, so the box is enabled exactly when z is true; when it is false,
        // getTurnoverState reports 3.
        checkBox2.setEnabled(z);
    }

    public void setTurnoverCheckBoxVisible(boolean z) {
        // Either way the box ends unchecked, since !z is false on the visible path and z is false
        // on the hidden one. Here 0 and 8 are View.VISIBLE and View.GONE. Unchecking a checked box
        // also fires the listener, which reports the bank again.
        if (z) {
            CheckBox checkBox = (CheckBox) findCachedView(R.id.chkBoxGetTurnover);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "chkBoxGetTurnover");
            checkBox.setVisibility(0);
            checkBox = (CheckBox) findCachedView(R.id.chkBoxGetTurnover);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "chkBoxGetTurnover");
            checkBox.setChecked(!z);
            return;
        }
        CheckBox checkBox = (CheckBox) findCachedView(R.id.chkBoxGetTurnover);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "chkBoxGetTurnover");
        checkBox.setVisibility(8);
        checkBox = (CheckBox) findCachedView(R.id.chkBoxGetTurnover);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "chkBoxGetTurnover");
        checkBox.setChecked(z);
    }

    public void showErrorDialog(String str) {
        // A null message fails here with a Kotlin null-check exception before any dialog is built.
        Intrinsics.checkParameterIsNotNull(str, "errorMessage");
        AnnounceDialog.Builder builder = AnnounceDialog.builder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR);
        builder.setMessage(str);
        builder.enableIgnoreButton();
        builder.setIgnoreText(getString(R.string.return_));
        builder.setIgnoreListener(new ReturnClickListener(this));
        builder.setConfirmText(getString(R.string.retry));
        builder.setConfirmListener(new RetryClickListener(this));
        // Shown through the support fragment manager with an empty tag.
        builder.show(getSupportFragmentManager(), "");
    }

    public void showFooter(String str) {
        Intrinsics.checkParameterIsNotNull(str, "string");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.tvTurnoverInquiryFooter);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tvTurnoverInquiryFooter");
        // Each call makes both the footer text and its card visible before setting the text;
        // nothing in this class hides them again.
        appCompatTextView.setVisibility(0);
        CardView cardView = (CardView) findCachedView(R.id.cvTurnoverInquiryFooter);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "cvTurnoverInquiryFooter");
        cardView.setVisibility(0);
        TextView tvTurnoverInquiryFooter = (AppCompatTextView) findCachedView(R.id.tvTurnoverInquiryFooter);
        Intrinsics.checkExpressionValueIsNotNull(tvTurnoverInquiryFooter, "tvTurnoverInquiryFooter");
        tvTurnoverInquiryFooter.setText(str);
    }

    public final void bindListeners() {
        ((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).setOnCheckedChangeListener(new TurnoverCheckedChangeListener(this));
        // cardNumberInput comes from the parent; tapping it opens the card picker.
        this.cardNumberInput.setOnClickListener(new CardNumberClickListener(this));
    }

    public void setHeaderText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "string");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.tvTurnoverInquiryTitle);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tvTurnoverInquiryTitle");
        appCompatTextView.setText(str);
    }

    // 3 = checkbox disabled, 2 = checked, 1 = unchecked; null when no card number is entered
    public Integer getTurnoverState() {
        // Disabled takes precedence over checked, so a checked but disabled box yields 3, not 2.
        // Only a null card number yields null; an empty string still gives a state.
        return getCardNumber() == null ? null : Integer.valueOf((!((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).isEnabled()) ? 3 : ((CheckBox) findCachedView(R.id.chkBoxGetTurnover)).isChecked() ? 2 : 1);
    }

    public void setSendButtonText(String str) {
        // Unlike showFooter and setHeaderText, this method passes str to setText without a null
        // check.
        Button button = (Button) findCachedView(R.id.btn_send_data);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_send_data");
        button.setText(str);
    }

    @Override
    public PaymentPresenter createPresenter() {
        // The application context, not the activity, goes to the flow controller and to the
        // presenter; the activity itself is passed twice alongside it.
        Context context = App.getAppContext();
        // The flow controller is initialised from the launching intent before either way
        // presenter receives it.
        PaymentFlowController interactor = new PaymentFlowController(this, this, context);
        interactor.init(getIntent(), getPaymentCallback());
        // Despite its name, paymentFlowController holds a WalletChargePresenter, and
        // apsanPaymentController below holds a PaymentWayPresenter. Both share the one interactor
        // and localeHelper, and each gets its own view object.
        WalletChargePresenter paymentFlowController = new WalletChargePresenter(interactor, new ActivityPaymentView(), this, localeHelper);
        PaymentWayPresenter apsanPaymentController = new PaymentWayPresenter(interactor, new CardTransferPaymentView(), this, localeHelper);
        // paymentWayFactory, paymentDataProvider, coroutineScope and localeHelper are inherited
        // fields; the factory is set up with the same interactor before the presenter receives it.
        paymentWayFactory.setup(interactor, new DirectDebitPaymentView());
        Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
        this.localPresenter = new PaymentPresenter(context, interactor, paymentFlowController, apsanPaymentController,
                paymentWayFactory, paymentDataProvider, coroutineScope, localeHelper);
        PaymentPresenter cardTransferPresenter = this.localPresenter;
        if (cardTransferPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localPresenter");
            throw null;
        }
        // The configuration request starts as soon as the presenter exists, before createPresenter
        // returns it.
        cardTransferPresenter.requestPaymentConfig();
        cardTransferPresenter = this.localPresenter;
        if (cardTransferPresenter != null) {
            return cardTransferPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("localPresenter");
        throw null;
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result from findViewById is stored too, but because get then returns null, the
        // lookup is simply repeated next time. A second call for chkBoxGetTurnover, for example,
        // returns the stored View without searching the hierarchy.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
