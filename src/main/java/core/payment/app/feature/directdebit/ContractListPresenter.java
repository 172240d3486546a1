package core.payment.app.feature.directdebit;

import app.core.main.mvp.BasePresenter;

/** The contracts tab's work: the list, a pending contract's status, and a contract's state changes. */
public abstract class ContractListPresenter extends BasePresenter<ContractListView> {
    public abstract void loadContracts(boolean contractRemoved);

    public abstract void inquireContractStatus(long contractId);

    public abstract void updateContractStatus(long contractId, int newStatus);

    public abstract void cancelContract(long contractId);
}
