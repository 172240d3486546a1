package charity;

import java.util.List;

import app.core.main.mvp.MvpView;
import charityitems.WheelItem;
import dialogs.AlertDialogFragment;

/** The older donation page as its presenter drives it. */
public interface CharityView extends MvpView {
    WheelItem getSelectedItem();

    void setCurrentIndex(int currentIndex);

    void populateWheel(List<WheelItem> items, int currentIndex);

    void showDialog(AlertDialogFragment dialog);

    void showAmountError(String errorMessage);

    Long getAmount();

    void setAmount(long amount);

    void showLoadFailedDialog();

    void showLoading(String message, boolean show);
}
