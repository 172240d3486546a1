/*
 * A merchant payment form binds its input and text views, wires the inquiry button and an amount
 * watcher, and then hands itself to the injected presenter. From then on the presenter drives the
 * screen through the view interface methods below. It reads entered values back through getters
 * such as getAmount, getId, getPaymentId and getMobileNumber. It pushes state through setters and
 * through error methods that focus the failing field and set its error. Optional fields fade in or
 * out with two shared animations, so onCreate loads them before the presenter is initialized, and
 * both back presses and inquiry clicks consult the presenter first.
 */
package com.cyvirel.app.mvp.obneto;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Keep;
import ui.click.DebouncedClickListener;
import app.di.PaymentApplication;
import app.dialog2.MessageDialog;
import com.dorlerio.aspardproject.app.R;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.obneto.BaseObnetoPresenter;
import app.obneto.StandaloneObnetoPresenter;
import app.obneto.StandaloneObnetoView;
import ir.welvotra.android.appayment.core.entity.UserCard;

import java.util.List;
import app.barcode.NumberToWords;

import com.cyvirel.app.views.widgets.APCircleImageView;
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import ir.welvotra.android.core.currency.CurrencyLabelEditText;
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton;

import javax.inject.Inject;

@Keep
public class ObneToActivity extends ObneToBaseActivity implements StandaloneObnetoView {

    /**
     * createPresenter returns this field as it stands, so it is null until the component has
     * injected this activity.
     */
    @Inject
    public StandaloneObnetoPresenter obnetoPresenter;
    // data views
    public APCircleImageView merchantImage;
    public TextView merchantIdentityText;

    // input views
    public ApLabelAutoComplete recipientCodeInput;
    public ApLabelEditText paymentIdInput;
    public ApLabelEditText idInput;
    public CurrencyLabelEditText amountInput;
    public TextView equivalentAmountText;
    public TextView amountInWordsText;
    public ApLabelEditText reasonInput;
    public ApLabelEditText mobileInput;

    // messages and descriptions
    public TextView messageText;
    public TextView pageDescriptionText;

    // action views
    public APStickyBottomButton inquiryButton;

    // animations
    public Animation fadeInAnimation;
    /**
     * Both animations are shared by every view that fades and stay null until onCreate loads them.
     */
    public Animation fadeOutAnimation;

    // containers
    public View scrollParent;
    public TextView titleText;
    @Override
    public BaseObnetoPresenter createPresenter() {
        return obnetoPresenter;
    }

    /**
     * The lookups search the layout set in onCreate, so this must run after setContentView and
     * before any method below touches a view field.
     */
    private void bindViews() {
        titleText = findViewById(ResourceIds.txt_obneto_title);
        merchantIdentityText = findViewById(ResourceIds.merchant_identity_txt);
        merchantImage = findViewById(ResourceIds.imgMerchant);
        recipientCodeInput = findViewById(ResourceIds.edt_recipient_code);
        paymentIdInput = findViewById(ResourceIds.edt_payment_id);
        idInput = findViewById(ResourceIds.edt_id);
        amountInput = findViewById(ResourceIds.edt_amount);
        equivalentAmountText = findViewById(ResourceIds.txt_equivalent_amount);
        amountInWordsText = findViewById(ResourceIds.tv_amount_in_letters);
        mobileInput = findViewById(ResourceIds.edt_mobile_no);
        messageText = findViewById(ResourceIds.txt_message);
        inquiryButton = findViewById(ResourceIds.btn_inquiry);
        scrollParent = findViewById(ResourceIds.scrollview_parent_telepeyment);
        reasonInput = findViewById(ResourceIds.edt_reason);
        pageDescriptionText = findViewById(ResourceIds.tv_page_description);
    }

    /**
     * These static accessors are used by the anonymous TextWatcher in onCreate to reach the amount
     * field and its words line.
     */
    public static TextView getAmountInWordsText(ObneToActivity activity) {
        return activity.amountInWordsText;
    }

    public static CurrencyLabelEditText getAmountInput(ObneToActivity activity) {
        return activity.amountInput;
    }

    @Override
    public void setIdEditable(boolean editable) {
        // Only the inner input is disabled, so the labelled widget stays on screen but cannot be
        // typed into, and the hint switches to the no-payment-id text.
        paymentIdInput.getInnerInput().setEnabled(editable);
        paymentIdInput.setHint(getString(editable ? StringResourceIds.payment_id : StringResourceIds.no_payment_id));
    }

    @Override
    public void setDescription(String desc) {
    }

    @Override
    public void setMobileVisible(boolean visible) {
        // Each visibility change is paired with the matching shared fade animation.
        if (visible) {
            mobileInput.setVisibility(View.VISIBLE);
            mobileInput.startAnimation(fadeInAnimation);
        } else {
            mobileInput.setVisibility(View.GONE);
            mobileInput.startAnimation(fadeOutAnimation);
        }
    }

    @Override
    public void setAmount(long amount) {
        amountInput.setNumericValue(amount);
    }

    @Override
    public String getRawInput() {
        // Returns the reason field's text, which onCreate caps at 50 characters.
        return reasonInput.getText().toString();
    }

    @Override
    public String getPaymentId() {
        return paymentIdInput.getText().toString();
    }

    @Override
    public void setPageIndex(int page) {
        // The int goes straight to setVisibility, so callers must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        reasonInput.setVisibility(page);
    }

    @Override
    public void setPaymentIdVisible(boolean visible) {
        if (visible) {
            paymentIdInput.setVisibility(View.VISIBLE);
            paymentIdInput.startAnimation(fadeInAnimation);
        } else {
            paymentIdInput.setVisibility(View.GONE);
            paymentIdInput.startAnimation(fadeOutAnimation);
        }
    }

    @Override
    public void setNote(String note) {
        mobileInput.setText(note);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // A null or empty subtitle leaves the reason field's current text as it is rather than
        // clearing it.
        if (subtitle != null && !subtitle.isEmpty())
            reasonInput.setText(subtitle);
    }

    @Override
    public void setHeaderText(String headerText) {
        pageDescriptionText.setText(headerText);
    }

    @Override
    public void showIdError(String text) {
        // Focusing first moves input to the failing field, and setError then marks that field with
        // the message.
        idInput.getInnerInput().requestFocus();
        idInput.getInnerInput().setError(text);
    }

    @Override
    public void showIdentifierError(String error) {
        recipientCodeInput.getInnerInput().requestFocus();
        recipientCodeInput.getInnerInput().setError(error);
    }

    @Override
    public void setProgressStep(int step) {
        // As with setPageIndex, the step must be a View visibility constant.
        scrollParent.setVisibility(step);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // This form takes no card: the payment screen it opens shows the cards.
    @Override
    public void showCards(List firstList, List secondList, boolean setAdapter) {
    }

    @Override
    public void showCardDetails(UserCard userCard) {
    }

    /**
     * Turns the form into a red message: the text is drawn in opaque red (ARGB 0xFFFF0000), and
     * the inquiry button, amount and payment id fields are hidden, so nothing can be submitted.
     */
    @Override
    public void showNotPayable() {
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(getString(StringResourceIds.message_merchantid_cant_pay));
        messageText.setTextColor(0xFFFF0000);
        inquiryButton.setVisibility(View.GONE);
        amountInput.setVisibility(View.GONE);
        paymentIdInput.setVisibility(View.GONE);
    }

    @Override
    public void setAmountLabel(String label) {
        merchantImage.setImage(label);
    }

    @Override
    public void showMobileError(String error) {
        mobileInput.getInnerInput().requestFocus();
        mobileInput.getInnerInput().setError(error);
    }

    @Override
    public void setSummary(SpannableString text) {
        merchantIdentityText.setText(text);
    }

    @Override
    public void handleBackPressed() {
        // The press reaches the base handler only when the presenter reports ready; otherwise it
        // is swallowed and the screen stays open.
        if (((BaseObnetoPresenter) getPresenter()).isReady())
            super.handleBackPressed();
    }

    @Override
    public void showMessage(MessageDialog dialog) {
        // Nothing is shown for a null dialog or while the activity is finishing.
        if (dialog != null && !isFinishing()) {
            dialog.show(getSupportFragmentManager(), "announce-dialog");
        }
    }

    @Override
    public void setIdentifier(final String identifier) {
    }

    @Override
    public String getId() {
        return idInput.getText().toString();
    }

    @Override
    public String getEnteredText() {
        return recipientCodeInput.getText().toString();
    }

    /**
     * Called from the debounced listener wired in onCreate; each click that gets through asks the
     * presenter to refresh.
     */
    public void onInquiryClick() {
        ((BaseObnetoPresenter) getPresenter()).refresh();
    }

    @Override
    public void setEmptyState(boolean animate) {
        // Switches from identifier entry to the amount step. The title, id and recipient code
        // fields are hidden, the recipient input is also disabled, and the button then reads as a
        // next step.
        titleText.setVisibility(View.GONE);
        idInput.setVisibility(View.GONE);
        recipientCodeInput.setVisibility(View.GONE);
        recipientCodeInput.getInnerInput().setEnabled(false);
        inquiryButton.setText(getString(StringResourceIds.ap_general_next_step));

        merchantImage.setVisibility(View.VISIBLE);
        merchantIdentityText.setVisibility(View.VISIBLE);
        // With animate false, the merchant views appear at once without a fade.
        if (animate) {
            merchantImage.startAnimation(fadeInAnimation);
            merchantIdentityText.startAnimation(fadeInAnimation);
        }

        // Checking visibility first means a repeated call does not restart the amount field's
        // fade-in.
        if (amountInput.getVisibility() != View.VISIBLE) {
            amountInput.setVisibility(View.VISIBLE);
            if (animate)
                amountInput.startAnimation(fadeInAnimation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindViews, whose lookups search it.
        setContentView(LayoutIds.activity_tele_payment);
        setUpSupportToolbar();
        setActivityTitle(getString(StringResourceIds.ap_telepardaz_business_title));

        bindViews();

        // The animations are loaded before the presenter is initialized at the end of onCreate,
        // because visibility methods the presenter may call start them.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        // This caps the reason text that getRawInput returns at 50 characters.
        reasonInput.setMaxLength(50);

        inquiryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onInquiryClick();
            }
        });

        amountInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The amount in words is only refreshed for right-to-left languages; otherwise the
                // words line keeps whatever state it had.
                if (PaymentApplication.getComponent().getLanguage().isRtl()) {
                    // A null numeric value, as for an empty field, counts as 0.
                    String amountStr = String.valueOf(getAmountInput(ObneToActivity.this).getNumericValue() == null
                            ? 0 : getAmountInput(ObneToActivity.this).getNumericValue());
                    // One-digit values hide the words line. Longer values drop their last digit
                    // before conversion: 12500 becomes "1250", while 7 or 0 hide the line.
                    if (amountStr.length() > 1) {
                        getAmountInWordsText(ObneToActivity.this).setVisibility(View.VISIBLE);
                        amountStr = amountStr.substring(0, amountStr.length() - 1);
                        String amountInWords = NumberToWords.toPersianWords(amountStr);
                        getAmountInWordsText(ObneToActivity.this).setText(amountInWords);
                    } else {
                        getAmountInWordsText(ObneToActivity.this).setVisibility(View.GONE);
                    }
                }
            }
        });

        ((BaseObnetoPresenter) getPresenter()).initialize(getIntent(), this);
    }

    @Override
    public Long getAmount() {
        // May return null when the field holds no number, the same case the watcher above turns
        // into 0.
        return amountInput.getNumericValue();
    }

    @Override
    public void showAmountError(String error) {
        amountInput.setErrorWithFocus(error);
    }

    @Override
    public void goBack() {
    }

    @Override
    public void clearInput() {
    }

    @Override
    public void showError(String error) {
        MessageDialog dialog = MessageDialog.newOneAction(
                2,
                getString(StringResourceIds.ap_general_failed_title),
                error, getString(StringResourceIds.ap_general_confirm));

        // Confirming only triggers a back press when the presenter says the screen was opened from
        // main; otherwise the callback does nothing more.
        dialog.setAction1ViewCallback((integer, view) -> {
            if (((BaseObnetoPresenter) getPresenter()).isOpenedFromMain()) {
                getOnBackPressedDispatcher().onBackPressed();
            }
            return null;
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public String getMobileNumber() {
        return mobileInput.getText().toString();
    }

    @Override
    public void setHint(String message) {
        paymentIdInput.setText(message);
    }

    @Override
    public void setMerchantName(String businessTitle) {
    }

    @Override
    public int getItemCount() {
        // Returns scrollParent's visibility constant, the same value that setProgressStep sets.
        return scrollParent.getVisibility();
    }

    @Override
    public void setAmountEnabled(boolean isEnabled) {
        // Enables or disables the whole amount widget, whereas the id and payment id fields toggle
        // only their inner input.
        amountInput.setEnabled(isEnabled);
    }

    @Override
    public void showPaymentIdError(String error) {
        paymentIdInput.getInnerInput().requestFocus();
        paymentIdInput.getInnerInput().setError(error);
    }

    @Override
    public void setActivityTitle(String title) {
        // A null title is ignored, leaving the current title in place.
        if (title == null)
            return;
        super.setTitle(title);
    }

}
