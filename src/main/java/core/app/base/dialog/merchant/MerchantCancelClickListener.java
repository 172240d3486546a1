package core.app.base.dialog.merchant;

import android.view.View;

import com.cyvirel.app.dialogs.merchant.MerchantSelectorDialog;

/** The picker's cancel button: closes it (its dismiss tells the listener of the cancel). */
public class MerchantCancelClickListener implements View.OnClickListener {
    private final MerchantSelectorDialog dialog;

    public MerchantCancelClickListener(MerchantSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
