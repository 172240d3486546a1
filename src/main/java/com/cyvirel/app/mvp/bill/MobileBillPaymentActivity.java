/*
 * Screen that shows a phone or mobile bill and lets the user pay a mid-term, end-term or manually
 * entered amount. onCreate inflates the layout, binds views, hides the three amount views and
 * hands the launching intent to the presenter from createPresenter. The presenter then pushes
 * number, title, bill type, amounts and description back through the MobileBillView methods.
 * setBillType maps a MobileBillType to the views that are shown and to a title, and getBillType
 * reads that state back. The next button hides the keyboard and asks the presenter to proceed.
 */
package com.cyvirel.app.mvp.bill;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog2.MessageDialog;
import app.resources11.BasePresenterActivity;
import com.dorlerio.aspardproject.app.R;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.text.StringUtils;
import app.text.StyledTextBuilder;
import app.ui.extensions.ActivityExtensionsKt;

import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.views.widgets.checkable.CheckableGroup;
import com.cyvirel.app.views.widgets.edittext.ApLabelCheckTextView;

import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

public class MobileBillPaymentActivity extends BasePresenterActivity implements MobileBillView {
    /**
     * Shows the labelled number built in setPhoneNumber.
     */
    public TextView mobileNoText;
    /**
     * Title whose text setAmountVisible picks from the BillType mode it receives.
     */
    public TextView titleText;
    /**
     * Its checked id is what getBillType maps to MID_TERM or END_TERM; a cleared group means
     * manual amount or user preference.
     */
    public CheckableGroup billTypeGroup;
    /**
     * Shows the formatted mid-term amount written by showMessage; checking it selects MID_TERM.
     */
    public ApLabelCheckTextView midTermView;
    /**
     * Shows the end-term amount written by setTitle2; setLoading enables or disables it.
     */
    public ApLabelCheckTextView endTermView;
    /**
     * Manual amount field; getAccountId returns its numeric value, and getBillType uses its
     * visibility to tell MANUAL_AMOUNT from USER_PREFER.
     */
    public CurrencyLabelEditText amountInput;
    /**
     * Bill description from the request, shown only when it is not empty.
     */
    public TextView descriptionText;

    /**
     * Screen-local modes that only choose the title in setAmountVisible; each MobileBillType case
     * in setBillType passes one of them.
     */
    public enum BillType {
        MANUAL,
        SELECTION,
        MIDTERM,
        ENDTERM
    }

    /**
     * Must run after setContentView, because findViewById returns null for ids not in the current
     * layout.
     */
    private void bindViews() {
        mobileNoText = findViewById(ResourceIds.txt_mobile_no);
        titleText = findViewById(ResourceIds.txt_lbl_title);
        billTypeGroup = findViewById(ResourceIds.checkable_group);
        midTermView = findViewById(ResourceIds.edt_middle_term);
        endTermView = findViewById(ResourceIds.edt_end_term);
        amountInput = findViewById(ResourceIds.edt_amount);
        descriptionText = findViewById(ResourceIds.tv_bill_description);
    }

    private void setupListeners() {
        APStickyBottomButton nextButton = findViewById(ResourceIds.btn_next);
        // Next hides the keyboard and then lets the presenter check the choice and pay.
        nextButton.setOnClickListener(v -> onNextClicked());
    }

    /**
     * Returns the amount field's numeric value, which proceed stores as the request amount for
     * MANUAL_AMOUNT bills.
     */
    @Override
    public Long getAccountId() {
        return amountInput.getNumericValue();
    }

    /**
     * Only toggles the end-term view, disabling it when loading is true; the presenter passes
     * request.isDisableAmount2().
     */
    @Override
    public void setLoading(boolean loading) {
        endTermView.setEnabled(!loading);
    }

    /**
     * The presenter passes 0 when the request carries no amount.
     */
    @Override
    public void setAmount(long amount) {
        amountInput.setNumericValue(amount);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // A null number leaves the label as it was.
        if (phoneNumber == null) return;

        StyledTextBuilder titleSpan;
        // A number beginning 0912 gets the mobile-number label, while one beginning 021, or
        // anything not starting with 09, gets the phone-number label; both end with a colon.
        if (phoneNumber.startsWith("09")) {
            String mobileNumberText = getString(StringResourceIds.ap_general_mobile_number) + ":";
            titleSpan = new StyledTextBuilder(mobileNumberText);
        } else {
            String phoneNumberText = getString(StringResourceIds.ap_general_phone_number) + ":";
            titleSpan = new StyledTextBuilder(phoneNumberText);
        }

        // The number is appended after the label in the second_green_accent colour.
        titleSpan
                .appendSpan(
                        StringUtils.toStringOrEmpty(phoneNumber),
                        new ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.second_green_accent))
                );
        mobileNoText.setText(titleSpan);
    }

    @Override
    public MobileBillType getBillType() {
        // The checked view decides first; with nothing checked, a visible amount field means
        // MANUAL_AMOUNT and a hidden one USER_PREFER. After setBillType(USER_PREFER), for example,
        // both term views show and nothing is checked, so USER_PREFER comes back until the user
        // checks one.
        int checkedId = billTypeGroup.getCheckedCheckableViewId();
        if (checkedId == ResourceIds.edt_middle_term) {
            return MobileBillType.MID_TERM;
        } else if (checkedId == ResourceIds.edt_end_term) {
            return MobileBillType.END_TERM;
        } else { // empty selection
            if (amountInput.getVisibility() == View.VISIBLE) {
                return MobileBillType.MANUAL_AMOUNT;
            }
            return MobileBillType.USER_PREFER;
        }
    }

    /**
     * Called by proceed when a term bill has a null or zero amount; confirming the dialog finishes
     * this screen.
     */
    @Override
    public void showBillTypeDialog() {
        MessageDialog dialog = MessageDialog.newOneAction(2,
                getString(StringResourceIds.ap_general_error),
                getString(StringResourceIds.msg_your_dept_is_zero),
                getString(StringResourceIds.ap_general_confirm));
        dialog.setAction1ViewCallback((viewId, view) -> {
            finish();
            return null;
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Focus moves to the amount field only when focus is true, but the error is set either way.
     */
    @Override
    public void showInputError(String error, boolean focus) {
        if (focus) {
            amountInput.requestEditFocus();
        }
        amountInput.setError(error);
    }

    /**
     * Writes the formatted end-term amount, or an empty string, into the end-term view's text.
     */
    @Override
    public void setTitle2(String title) {
        endTermView.setText(title);
    }

    /**
     * Uses the name as the activity title; the presenter passes a mobile or a phone bill title
     * depending on the number's 09 prefix.
     */
    @Override
    public void setOperatorName(String operatorName) {
        setTitle(operatorName);
    }

    /**
     * Shows the presenter's bill description and hides the view when the text is empty.
     */
    @Override
    public void setBillId(String billId) {
        if (!StringUtils.isEmpty(billId)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(billId);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the formatted mid-term amount, or an empty string, into the mid-term view's text.
     */
    @Override
    public void showMessage(String msg) {
        midTermView.setText(msg);
    }

    /**
     * The inherited languageManager reaches the presenter as its constructor argument.
     */
    @Override
    public BillPresenterBase createPresenter() {
        return new MobileBillPaymentPresenter(languageManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_mobile_bill_payment);
        setUpSupportToolbar();

        bindViews();
        setupListeners();

        // Hidden first, so setBillType's change-only checks start from GONE and only the views it
        // shows fade in.
        endTermView.setVisibility(View.GONE);
        midTermView.setVisibility(View.GONE);
        // handleIntent must run last: it writes straight into the bound views and may call proceed
        // at once.
        amountInput.setVisibility(View.GONE);

        ((BillPresenterBase) getPresenter()).handleIntent(getIntent());
    }

    /**
     * Shows a one-action dialog with the choose_payment_choice_between_end_mid_term_txt_fa message
     * and no action callback, so the screen stays open; proceed calls it when next is pressed with
     * USER_PREFER in effect.
     */
    @Override
    public void clearInputs() {
        MessageDialog dialog = MessageDialog.newOneAction(2,
                getString(StringResourceIds.ap_general_error),
                getString(StringResourceIds.choose_payment_choice_between_end_mid_term_txt_fa),
                getString(StringResourceIds.ap_general_confirm));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Passes true so a USER_PREFER choice raises the clearInputs dialog; handleIntent's automatic
     * calls pass false.
     */
    public void onNextClicked() {
        ActivityExtensionsKt.hideKeyboard(this);
        ((BillPresenterBase) getPresenter()).proceed(true);
    }

    /**
     * Each case sets the checked view, the amount field with its title mode, and both term views,
     * so getBillType later reads back the same type. MANUAL_AMOUNT shows only the amount field,
     * MID_TERM and END_TERM show only their own view, and USER_PREFER shows both term views with
     * nothing checked. A null type throws NullPointerException at the switch.
     */
    @Override
    public void setBillType(MobileBillType billType) {
        switch (billType) {
            case MANUAL_AMOUNT: {
                billTypeGroup.clearCheck();
                setAmountVisible(true, BillType.MANUAL);
                setMidTermVisible(false);
                setEndTermVisible(false);
                break;
            }
            case MID_TERM: {
                billTypeGroup.check(ResourceIds.edt_middle_term);
                setAmountVisible(false, BillType.MIDTERM);
                setMidTermVisible(true);
                setEndTermVisible(false);
                break;
            }
            case END_TERM: {
                billTypeGroup.check(ResourceIds.edt_end_term);
                setAmountVisible(false, BillType.ENDTERM);
                setMidTermVisible(false);
                setEndTermVisible(true);
                break;
            }
            case USER_PREFER: {
                billTypeGroup.clearCheck();
                setAmountVisible(false, BillType.SELECTION);
                setMidTermVisible(true);
                setEndTermVisible(true);
                break;
            }
        }
    }

    /**
     * Changes visibility and fades only when the value differs; calling again with the same value
     * does nothing.
     */
    public void setEndTermVisible(boolean visible) {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        if (endTermView.getVisibility() != visibility) {
            endTermView.setVisibility(visibility);
            endTermView.startAnimation(anim);
        }
    }

    /**
     * Besides the change-only fade, it sets the title: MANUAL uses no_choice_for_payment_txt_fa,
     * SELECTION uses choose_payment_choice_between_end_mid_term_txt_fa, and MIDTERM and ENDTERM
     * both use payment_dept. setText receives a string resource id here.
     */
    public void setAmountVisible(boolean visible, BillType billType) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        if (amountInput.getVisibility() != visibility) {
            amountInput.setVisibility(visibility);
            amountInput.startAnimation(anim);
        }
        switch (billType) {
            case MANUAL: {
                titleText.setText(StringResourceIds.no_choice_for_payment_txt_fa);
                break;
            }
            case SELECTION: {
                titleText.setText(StringResourceIds.choose_payment_choice_between_end_mid_term_txt_fa);
                break;
            }
            case MIDTERM: {
                titleText.setText(StringResourceIds.payment_dept);
                break;
            }
            case ENDTERM: {
                titleText.setText(StringResourceIds.payment_dept);
                break;
            }
            default:
                titleText.setText(StringResourceIds.no_choice_for_payment_txt_fa);
        }
    }

    /**
     * Same change-only fade as setEndTermVisible, for the mid-term view.
     */
    public void setMidTermVisible(boolean visible) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        if (midTermView.getVisibility() != visibility) {
            midTermView.setVisibility(visibility);
            midTermView.startAnimation(anim);
        }
    }
}
