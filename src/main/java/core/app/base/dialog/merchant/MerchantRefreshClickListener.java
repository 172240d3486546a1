package core.app.base.dialog.merchant;

import android.view.View;

import com.cyvirel.app.dialogs.merchant.MerchantSelectorDialog;

/** The picker's refresh button: asks the server for the user's merchants again. */
public class MerchantRefreshClickListener implements View.OnClickListener {
    private final MerchantSelectorDialog dialog;

    public MerchantRefreshClickListener(MerchantSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MerchantSelectorDialog.refresh(dialog);
    }
}
