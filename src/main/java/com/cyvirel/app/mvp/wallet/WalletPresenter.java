/*
 * Loads wallet data from the API and pushes it to a WalletSyncView. start subscribes to wallet
 * sync events and fetches wallet info; each sync payload passes through handleSync, which may
 * trigger the point inquiry in showProgress and the card inquiry in inquireApCard, and may show a
 * sync item. The point inquiry stores pointId and interestCode, which clearData later sends in the
 * interest withdrawal request before refetching with isReload true. Every callback returns early
 * once the view is detached, and detach cancels the coroutine scope used by openPage.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.mvp.wallet.model.GetInterestRequestExtraData;
import com.cyvirel.app.mvp.wallet.model.GetWalletInfoRequestExtraData;
import com.cyvirel.app.mvp.wallet.model.GetWalletInfoResponseExtraData;
import com.cyvirel.app.mvp.wallet.model.WalletModel;
import com.cyvirel.app.mvp.wallet.model.WalletSyncModel;

import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ResultListener;
import app.api.ServiceFactory;
import app.barcode.ToastUtils;
import app.base.LanguageManager;
import app.data.items.ItemRepository;
import app.dialog2.MessageDialog;
import app.domain.ObservableValue;
import app.logging.AppLogger;
import app.message4.MessageDispatcher;
import app.resources3.StringResourceIds;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import app.resources14.Reporter;
import app.text.StringUtils;
import app.utils.MessageCoordinator;
import app.wallet.WalletItem;
import app.wallet.WalletSyncParser;
import api.request.ApiError;
import api.request.ApiResponse;
import api.request.BusinessError;
import api.request.RequestData;
import api.request.RequestType;
import app.core.binding.Binder;
import di.module.SettingsStore;
import sync2.SyncRequests;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public class WalletPresenter extends WalletPresenterBase {

    public final SettingsStore preferences;
    /**
     * Used as the sync source: attach and detach pass it eventListener, and
     * subscribeToWalletEvents binds a wallet sync request to it.
     */
    public final ItemRepository eventBus;
    public final AppApiService apiService;
    public final MessageCoordinator paymentLauncher;

    /**
     * Each parsed wallet info response sets walletName from the transfer description, walletItems
     * from the transfer wage list and walletId from the charge description; getCardNumber,
     * getItems and getTitle serve them.
     */
    public String walletId;
    public String walletName;
    public List walletItems;
    /**
     * Last balance shown; a reload compares it with the new balance before it is overwritten.
     */
    public Long balance = 0L;
    /**
     * Set by setBalance and by an interest point inquiry, returned by getBalance, and sent with
     * the interest withdrawal.
     */
    public Long pointId = 0L;

    /**
     * Server data from the last point inquiry, sent as the withdrawal request body in clearData;
     * empty until an inquiry returns extra data.
     */
    public String interestCode = "";
    /**
     * Feeds each sync callback's data string into handleSync; the same instance is passed to the
     * repository in attach and in detach.
     */
    public final ObservableValue.ValueObserver eventListener = SyncRequests.createCallback(it -> {
        handleSync(it.getData());
        return (Unit) Unit.INSTANCE;
    });

    public WalletPresenter(
            MessageDispatcher messageDispatcher,
            ServiceFactory serviceFactory,
            SettingsStore preferences,
            ItemRepository eventBus,
            CoroutineScope coroutine,
            LanguageManager languageManager
    ) {
        super(languageManager);
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.paymentLauncher = new MessageCoordinator(messageDispatcher, coroutine);

        // The service is created once here and shared by all four request methods.
        this.apiService = (AppApiService) serviceFactory.create(AppApiService.class);
    }

    @Override
    public WalletSyncView getView() {
        // Narrows the base view to WalletSyncView; attaching any other view type makes this cast
        // fail.
        return (WalletSyncView) super.getView();
    }

    @Override
    public String getTitle() {
        return this.walletId;
    }

    @Override
    public void attach(Context context, Reporter view) {
        super.attach(context, view);
        eventBus.replace(Service2.Wallet.INSTANCE, eventListener);
    }

    @Override
    public void detach() {
        super.detach();
        // Cancels the coroutine scope of the coordinator used by openPage.
        paymentLauncher.cancelScope();
        eventBus.update(Service2.Wallet.INSTANCE, eventListener);
    }

    @Override
    public String getCardNumber() {
        return walletName;
    }

    @Override
    public Long getBalance() {
        // Returns pointId rather than the balance field, so callers see the point or interest
        // amount set by the inquiry.
        return pointId;
    }

    @Override
    public void setBalance(Long balance) {
        this.pointId = balance;
    }

    @Override
    public void showProgress() {
        // Sends the wallet point info inquiry rather than toggling a spinner; handleSync calls it
        // when the sync payload asks for a point inquiry.
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetWalletPointInfo.INSTANCE);
        apiService.call(builder.build()).enqueue(new ResultListener() {
            @Override
            public void onViewEvent(ApiError error) {

                if (!isViewAttached()) return;
                // A failure shows a retry state and logs the app id, with the status code and
                // transaction id for a business error or a generic message otherwise.
                getView().showRetry();

                String errorLogInfo = "appId: " + preferences.getLong("ap");
                String errorData = "";

                if (error instanceof BusinessError) {
                    BusinessError businessError = (BusinessError) error;
                    errorLogInfo += businessError.getStatusCode() + " ";
                    errorData = ",id: " + businessError.getActualResponse().getTransactionId() + " , errorMessage: ";
                    if (error.getMessage() != null) {
                        errorData = errorData +
                                error.getMessage();
                    }
                } else {
                    errorData = getContext().getString(StringResourceIds.ap_general_error_retrieve_server_data);
                }

                errorLogInfo += errorData;
                AppLogger.logInfo("inquiryPoint_error ," + errorLogInfo);

            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) return;
                getView().showEmpty();
                // The first parse only reads the point type and server data; each branch reparses
                // the same JSON with a typed TypeToken so getData yields the matching data class.
                WalletModel.GetPointInfoResponseExtraJsonData extraData = JsonConverters.fromJson(response.getErrorJson(), WalletModel.GetPointInfoResponseExtraJsonData.class);

                if (extraData != null) {
                    interestCode = extraData.getServerData();
                    // Unknown point types and an unparsable payload both end in showSyncEmpty.
                    if (extraData.getPointType() == WalletModel.PointType.INACTIVE.getCode()) {
                        WalletModel.GetPointInfoResponseExtraJsonData bodyOnBoard = Json.getGson().fromJson(response.getErrorJson().toString(), new TypeToken<WalletModel.GetPointInfoResponseExtraJsonData<WalletModel.OnBoardData>>() {
                        }.getType());
                        getView().showSyncItem((WalletItem) bodyOnBoard.getData(), bodyOnBoard.getPointType());
                    } else if (extraData.getPointType() == WalletModel.PointType.INTEREST.getCode()) {
                        WalletModel.GetPointInfoResponseExtraJsonData bodyInterest = Json.getGson().fromJson(response.getErrorJson().toString(), new TypeToken<WalletModel.GetPointInfoResponseExtraJsonData<WalletModel.InterestData>>() {
                        }.getType());
                        // Only the interest branch updates pointId, so a later withdrawal sends
                        // this amount.
                        pointId = ((WalletModel.InterestData) bodyInterest.getData()).getInterestAmount();
                        getView().showSyncItem((WalletItem) bodyInterest.getData(), bodyInterest.getPointType());
                    } else if (extraData.getPointType() == WalletModel.PointType.LOAN.getCode()) {
                        WalletModel.GetPointInfoResponseExtraJsonData bodyLoan = Json.getGson().fromJson(response.getErrorJson().toString(), new TypeToken<WalletModel.GetPointInfoResponseExtraJsonData<WalletModel.LoanData>>() {
                        }.getType());
                        getView().showSyncItem((WalletItem) bodyLoan.getData(), bodyLoan.getPointType());
                    } else {
                        getView().showSyncEmpty();
                    }
                } else {
                    getView().showSyncEmpty();
                }
            }

            @Override
            public void onResultEvent(RequestData requestData) {
                if (!isViewAttached()) return;
                // Only hides the sync status here; unlike the other requests, this callback does
                // not re-enable sync.
                getView().hideSyncStatus();
            }
        });
    }

    @Override
    public List getItems() {
        return this.walletItems;
    }

    @Override
    public void openPage(String url, Activity activity) {
        // Hands the URL to the coordinator as a user-sourced message check with no extra data.
        paymentLauncher.checkMessageStatus(url, activity, SourceType.USER, null);
    }

    @Override
    public void start() {
        // Subscribes before fetching; both paths report to the same view.
        subscribeToWalletEvents();
        fetchWalletInfo(Boolean.FALSE);
    }

    @Override
    public void hideProgress() {
        // Re-fetches wallet info as a fresh load, so the view gets showCardInfo rather than a
        // balance change.
        fetchWalletInfo(Boolean.FALSE);
    }

    public void subscribeToWalletEvents() {
        eventBus.bind(new SyncDataRequest(Service2.Wallet.INSTANCE, RequestMode.DEFAULT), new Binder() {
            @Override
            public void bind(SyncDataResult dataResult) {
                handleSync(dataResult.getData());
            }

            @Override
            public void unbind(SyncDataError dataError) {
            }
        });
    }

    public void inquireApCard() {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetWalletApCardInfo.INSTANCE);
        apiService.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                if (!isViewAttached()) return;
                String errorLogInfo = "appId: " + preferences.getLong("ap");
                String errorData = "";

                if (error instanceof BusinessError) {
                    BusinessError businessError = (BusinessError) error;
                    errorLogInfo += businessError.getStatusCode() + " ";
                    errorData = ",id: " + businessError.getActualResponse().getTransactionId() + " , errorMessage: ";
                    if (error.getMessage() != null) {
                        errorData = errorData +
                                error.getMessage();
                    }
                } else {
                    errorData = getContext().getString(StringResourceIds.ap_general_error_retrieve_server_data);
                }
                errorLogInfo += errorData;
                AppLogger.logInfo("inquiryApCard_error ," + errorLogInfo);
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) return;
                // Card extras reach the view only when the payload parses; an error callback only
                // logs.
                WalletModel.ApCardInfoResponseExtraJsonData extraData = JsonConverters.fromJson(response.getErrorJson(), WalletModel.ApCardInfoResponseExtraJsonData.class);
                if (extraData != null) {
                    getView().showCardExtra(extraData);
                }
            }
        });
    }

    @Override
    public void clearData() {
        // Withdraws accumulated interest using pointId and interestCode, so an interest-type point
        // inquiry must have run for these to carry the server's values.
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.WithdrawInterest.INSTANCE);
        // Sends pointId through setCacheTtl and interestCode as the body, matching the amount
        // reported in the analytics events.
        builder.setCacheTtl(pointId);
        builder.setRequestBody(new GetInterestRequestExtraData(interestCode));
        apiService.call(builder.build()).enqueue(new ResultListener() {

            @Override
            public void onViewEvent(ApiError error) {

                if (!isViewAttached()) return;
                getView().hideProgress();
                // A null error or empty message falls back to the generic retrieve-data text in a
                // one-action dialog.
                if (error == null || StringUtils.isEmpty(error.getMessage())) {
                    getView().bindData(MessageDialog.newOneAction(2, getContext().getString(StringResourceIds.ap_general_error), getContext().getString(StringResourceIds.ap_general_error_retrieve_server_data), getContext().getString(StringResourceIds.ap_general_confirm)));
                } else {
                    getView().bindData(MessageDialog.newOneAction(2, getContext().getString(StringResourceIds.ap_general_error), error.getMessage(), getContext().getString(StringResourceIds.ap_general_confirm)));
                }
                // The failure is logged to analytics with the interest type code and the amount in
                // pointId.
                WalletAnalytics.logNotifyAmountStatus(WalletModel.PointType.INTEREST.getCode(), pointId, "failed");
            }


            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) return;
                getView().hideProgress();
                if (!StringUtils.isEmpty(response.getDescription())) {
                    ToastUtils.showLongToast(getContext(), response.getDescription());
                } else {
                    ToastUtils.showLongToast(getContext(), getContext().getString(StringResourceIds.wallet_get_interest_successful_message));
                }
                // Reloads with isReload true, so the view shows the balance change caused by the
                // withdrawal.
                fetchWalletInfo(Boolean.TRUE);
                WalletAnalytics.logNotifyAmountStatus(WalletModel.PointType.INTEREST.getCode(), pointId, "success");
            }


            @Override
            public void onResultEvent(RequestData requestData) {
                if (!isViewAttached()) return;
                // Re-enables sync on the view in this callback of the withdrawal request.
                getView().setSyncEnabled(true);
            }
        });
    }

    public final void handleSync(String body) {
        // Drops payloads when detached or null; blank payloads are skipped, and any parse or view
        // exception is logged instead of thrown.
        if (!isViewAttached() || body == null) return;
        try {
            if (!body.trim().isEmpty()) {
                WalletSyncModel walletSyncModel = WalletSyncParser.parse(body);

                if (walletSyncModel != null && walletSyncModel.getWalletSyncItem() != null) {
                    // Null flags count as false, so an inquiry runs only when the payload asks for
                    // it explicitly.
                    if (walletSyncModel.getCallPointInquiry() != null && walletSyncModel.getCallPointInquiry()) {
                        showProgress();
                    }
                    if (walletSyncModel.getCallApCardInquiry() != null && walletSyncModel.getCallApCardInquiry()) {
                        inquireApCard();
                    }
                    // The sync item is shown only when its title, logo and deep link are all
                    // non-empty.
                    if (!StringUtils.isEmpty(walletSyncModel.getWalletSyncItem().getTitle()) && !StringUtils.isEmpty(walletSyncModel.getWalletSyncItem().getLogo()) && !StringUtils.isEmpty(walletSyncModel.getWalletSyncItem().getDeepLink())) {
                        getView().showSyncResult(walletSyncModel.getWalletSyncItem());
                    }
                }
            }
        } catch (Throwable throwable) {
            AppLogger.logException(throwable);
        }
    }

    public final void fetchWalletInfo(Boolean isReload) {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetWalletInfo.INSTANCE);
        builder.setRequestBody(new GetWalletInfoRequestExtraData(5));
        apiService.call(builder.build()).enqueue(new ResultListener() {

            @Override
            public void onViewEvent(ApiError error) {
                if (!isViewAttached()) return;
                getView().hideProgress();
                if (error == null || StringUtils.isEmpty(error.getMessage())) {
                    getView().showSyncCount(StringResourceIds.ap_wallet_error_get_data);
                } else {
                    getView().showSyncMessage(error.getMessage());
                }
            }


            @Override
            public void onErrorEvent(ApiResponse body) {
                if (!isViewAttached()) return;
                getView().hideProgress();
                GetWalletInfoResponseExtraData response = JsonConverters.fromJson(body.getErrorJson(), GetWalletInfoResponseExtraData.class);
                if (response != null) {
                    walletName = response.getTransferDescription();
                    walletItems = response.getTransferWageList();
                    walletId = response.getChargeDescription();

                    // A response without a balance shows the load error and returns before the
                    // balance is stored; walletName, walletItems and walletId are already updated
                    // by then.
                    if (response.getBalance() == null) {
                        getView().showSyncCount(StringResourceIds.ap_wallet_error_get_data);
                        return;
                    }
                    if (isReload) {
                        // Example: with balance 100 stored and 150 returned, the view receives
                        // 100, 150, the description and pointId, then balance becomes 150.
                        getView().showTransaction(balance, response.getBalance(), response.getDescription(), pointId);
                    } else {
                        getView().showCardInfo(response.getBalance(), response.getDescription());
                    }

                    balance = response.getBalance() == null ? 0 : response.getBalance();
                } else {
                    getView().showSyncCount(StringResourceIds.ap_wallet_error_get_data);
                }
            }


            @Override
            public void onResultEvent(RequestData requestData) {
                if (!isViewAttached()) return;
                // This callback shows the sync start state and then re-enables sync on the view.
                getView().showSyncStart();
                getView().setSyncEnabled(true);
            }
        });
    }
}
