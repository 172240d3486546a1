package com.dorlerio.aspardproject.activities;

import android.view.View;

/**
 * The recipient code field tapped: its kept codes are offered; on the pay step the screen goes back to
 * asking for a recipient, since the code may change.
 */
class ObneToRecipientClickListener implements View.OnClickListener {
    private final ObneToActivity activity;

    ObneToRecipientClickListener(ObneToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recipientCodeField.showDropDown();
        if (activity.isPaymentStep) {
            activity.isPaymentStep = false;
            activity.merchantIdentityText.setVisibility(View.GONE);
            activity.amountContainer.setVisibility(View.GONE);
            activity.paymentIdContainer.setVisibility(View.GONE);
            activity.mobileNumberContainer.setVisibility(View.GONE);
            activity.amountField.setText("");
            activity.amountField.setEnabled(true);
            activity.inquiryButton.setText(activity.getString(com.dorlerio.aspardproject.app.R.string.inquiry_button_fa));
        }
    }
}
