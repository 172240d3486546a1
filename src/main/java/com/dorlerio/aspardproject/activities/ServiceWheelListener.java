package com.dorlerio.aspardproject.activities;

import android.view.View;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * The service picked on the internet screen (0 WiMax, 1 ADSL): the providers wheel shows that service's
 * providers. WiMax takes the amount typed; ADSL's amount is its debt, asked from the server first.
 */
class ServiceWheelListener implements OnWheelScrollListener {
    private final PurchaseInternetActivity activity;

    ServiceWheelListener(PurchaseInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.wimaxSelected = wheel.getCurrentItem() == 0;
        activity.adslPaymentStep = false;
        activity.providersWheel.setViewAdapter(activity.wimaxSelected ? activity.wimaxAdapter : activity.adslAdapter);
        activity.providersWheel.setCurrentItem(0);
        activity.amountField.setText("");
        activity.amountField.setEnabled(activity.wimaxSelected);
        activity.amountContainer.setVisibility(activity.wimaxSelected ? View.VISIBLE : View.GONE);
        activity.clientDescription.setVisibility(View.GONE);
    }
}
