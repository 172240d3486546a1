package core.payment.app.feature.directdebit;

import android.app.Activity;

import com.cyvirel.app.mvp.directdebit.model.ContractStatusType;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitContractList;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitContractUpdateRequest;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitContractUpdateResponse;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractInquiryRequest;
import com.cyvirel.app.mvp.directdebit.model.DirectDebitCreateContractInquiryResponse;

import api.request.RequestType;
import app.data.network.directdebit.DirectDebitCall;

/**
 * The contracts tab against the server: the list (op 403; an empty list shows the answer's
 * description as the empty state), a state change of one contract (op 404: the answered contract
 * replaces its row), a cancel (op 404 with Canceled, then the list again with the removal notice),
 * and the status inquiry of a contract still in progress (op 402: a status that has moved on loads
 * the list again, one still in progress is told with the answer's message).
 */
public class ContractListPresenterImpl extends ContractListPresenter {
    public Activity activity;

    @Override
    public void loadContracts(final boolean contractRemoved) {
        DirectDebitCall.send(RequestType.DirectDebitContractList.INSTANCE, new Object(), DirectDebitContractList.class,
                new DirectDebitCall.Callback<DirectDebitContractList>() {
                    @Override
                    public void onLoaded(DirectDebitContractList response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideRefreshIndicator();
                        if (response.getContractList() == null || response.getContractList().isEmpty()) {
                            getView().showEmptyState(response.getDescription() == null ? "" : response.getDescription());
                        } else {
                            getView().showContracts(response, contractRemoved);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideRefreshIndicator();
                        getView().showRetryError(message);
                    }
                });
    }

    @Override
    public void inquireContractStatus(long contractId) {
        DirectDebitCall.send(RequestType.DirectDebitCreateContractInquiry.INSTANCE,
                new DirectDebitCreateContractInquiryRequest("v1", contractId), DirectDebitCreateContractInquiryResponse.class,
                new DirectDebitCall.Callback<DirectDebitCreateContractInquiryResponse>() {
                    @Override
                    public void onLoaded(DirectDebitCreateContractInquiryResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Integer status = response.getContractStatus();
                        if (status != null && status != ContractStatusType.InProgress.getCode()) {
                            loadContracts(false);
                        } else {
                            getView().showWarningMessage(response.getStatusMessage() == null ? "" : response.getStatusMessage());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().showErrorDialog(message);
                        }
                    }
                });
    }

    @Override
    public void updateContractStatus(long contractId, int newStatus) {
        DirectDebitCall.send(RequestType.DirectDebitContractListUpdate.INSTANCE,
                new DirectDebitContractUpdateRequest("v1", contractId, newStatus), DirectDebitContractUpdateResponse.class,
                new DirectDebitCall.Callback<DirectDebitContractUpdateResponse>() {
                    @Override
                    public void onLoaded(DirectDebitContractUpdateResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.getContract() != null) {
                            getView().updateContract(response.getContract());
                        } else {
                            loadContracts(false);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().showErrorDialog(message);
                        }
                    }
                });
    }

    @Override
    public void cancelContract(long contractId) {
        DirectDebitCall.send(RequestType.DirectDebitContractListUpdate.INSTANCE,
                new DirectDebitContractUpdateRequest("v1", contractId, ContractStatusType.Canceled.getCode()),
                DirectDebitContractUpdateResponse.class,
                new DirectDebitCall.Callback<DirectDebitContractUpdateResponse>() {
                    @Override
                    public void onLoaded(DirectDebitContractUpdateResponse response) {
                        if (isViewAttached()) {
                            loadContracts(true);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()) {
                            getView().showErrorDialog(message);
                        }
                    }
                });
    }
}
