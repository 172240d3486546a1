package com.dorlerio.aspardproject.activities;

import android.view.View;
import android.view.animation.Animation;

import com.dorlerio.aspardproject.adapter.CharityAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.util.FormatUtils;

/**
 * One payment option of the charge screen (0 code, 1 strange, 2 direct): choosing it marks it, puts
 * its amounts on the price wheel, and shows the amount field instead when a direct charge of any
 * amount is offered.
 */
class ChargeOptionClickListener implements View.OnClickListener {
    private final PurchaseChargeActivity activity;
    private final int index;
    private final Animation fadeIn;

    ChargeOptionClickListener(PurchaseChargeActivity activity, int index, Animation fadeIn) {
        this.activity = activity;
        this.index = index;
        this.fadeIn = fadeIn;
    }

    @Override
    public void onClick(View view) {
        activity.selectedIndex = index;
        for (int i = 0; i < activity.paymentContainers.length; i++) {
            activity.paymentContainers[i].setBackground(i == index ? activity.selectedBackground
                    : activity.unselectedBackground);
        }
        String[] prices = new String[activity.priceOptions[index].size()];
        for (int i = 0; i < prices.length; i++) {
            prices[i] = FormatUtils.formatPrice(String.valueOf(activity.priceOptions[index].get(i))) + " "
                    + activity.getString(R.string.amount_unit_irr_fa);
        }
        activity.priceWheel.setViewAdapter(new CharityAdapter(activity, prices, null));
        activity.priceWheel.setCurrentItem(0);
        activity.paymentPriceField.setText("");
        if (index == 2 && "1".equals(activity.customAmount)) {
            activity.priceWheel.setVisibility(View.GONE);
            activity.paymentPriceContainer.setVisibility(View.VISIBLE);
            activity.paymentPriceContainer.startAnimation(fadeIn);
        } else {
            activity.paymentPriceContainer.setVisibility(View.GONE);
            activity.priceWheel.setVisibility(View.VISIBLE);
        }
    }
}
