package com.cyvirel.app.activities.merchant;

/**
 * Base of the merchant's SHABA page: a back press goes to onNavigateBack, which leaves the page
 * unless it is already finishing.
 */
public abstract class ShabaBaseActivity extends MerchantToolbarActivity {
    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    public void onNavigateBack() {
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }
}
