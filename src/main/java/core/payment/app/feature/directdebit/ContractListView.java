package core.payment.app.feature.directdebit;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.mvp.directdebit.model.Contract;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitContractList;

import app.core.main.mvp.MvpView;

/** The contracts tab of the direct-debit management page, as its presenter drives it. */
public interface ContractListView extends MvpView {
    void hideRefreshIndicator();

    void showDialog(AnnounceDialog dialog);

    void showEmptyState(String description);

    void updateContract(Contract contract);

    void showContracts(DirectDebitContractList contractList, boolean contractRemoved);

    void showRetryError(String errorMessage);

    void showErrorDialog(String errorMessage);

    void showWarningMessage(String message);
}
