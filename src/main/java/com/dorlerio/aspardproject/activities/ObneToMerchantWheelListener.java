package com.dorlerio.aspardproject.activities;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * The merchant picked on the tele payment wheel: on the pay step, the recipient's line names it (row 0,
 * "choose a merchant", names only the recipient).
 */
class ObneToMerchantWheelListener implements OnWheelScrollListener {
    private final ObneToActivity activity;

    ObneToMerchantWheelListener(ObneToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (!activity.isPaymentStep) {
            return;
        }
        String recipient = activity.getString(com.dorlerio.aspardproject.app.R.string.first_app_recipient_code) + " : "
                + activity.recipientName;
        int row = wheel.getCurrentItem();
        activity.merchantIdentityText.setText(row == 0 ? recipient : recipient + "\n"
                + activity.getString(com.dorlerio.aspardproject.app.R.string.recepient_identity_label_txt_fa)
                + activity.merchantNames[row]);
    }
}
