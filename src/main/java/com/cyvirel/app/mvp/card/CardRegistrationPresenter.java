/*
 * Runs card enrolment and reactivation as a chain of asynchronous steps and reports each step to a
 * view. startEnrolment or startReactivation asks the app API for a hub link. Their callbacks store
 * transaction ids and a get-key URL and let the user open the link in a browser. A later deep link
 * is picked up by checkPendingDeeplink, which calls registerCard to fetch a key from that URL.
 * Once a key is stored, an enrolment goes on through provisionCard and syncCards, while a
 * reactivation ends with a success dialog. Work done off the main thread reaches the view through
 * the main-looper handler, and the callback classes read the presenter's public fields.
 */
package com.cyvirel.app.mvp.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.api.ApiRequestConfigBuilder;
import app.api.ServiceFactory;
import app.util2.NetworkUtils;
import app.logging.AppLogger;
import app.resources3.StringResourceIds;

import api.request.RequestType;

import com.cyvirel.app.mvp.card.model.CardConfirmResponseExtraData;
import com.cyvirel.app.mvp.card.model.CardEnrolmentRequestExtraData;
import com.cyvirel.app.mvp.card.model.CardKeyRequestBody;
import com.cyvirel.app.mvp.card.model.CardRegisterInfoRepo;
import com.cyvirel.app.mvp.card.model.InformCardRegisterDoneData;

import app.dialog2.MessageDialog;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.core.json.Json;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.locator.ServiceLocator;

public class CardRegistrationPresenter {

    /**
     * Included in the KeyRequestCallback error log so failures can be told apart by the caller
     * that created this presenter.
     */
    public final String tag;
    /**
     * Content type for the JSON body that registerCard posts to the get-key URL.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public final Context context;

    public final CardManager cardDataSource;
    public final CardDao cardStore;
    /**
     * The trust manager and socket factory are always passed as a pair to OkHttp's
     * sslSocketFactory in registerCard.
     */
    public final X509TrustManager trustManager;
    public final SSLSocketFactory socketFactory;

    public final CardRegistrationView view;
    public final AppApiService apiService;
    /**
     * A single thread, so deep-link checks run one at a time, in submission order, off the main
     * thread. shutdown stops it.
     */
    public final ExecutorService executor;
    /**
     * Bound to the main looper. View calls made from the executor thread or from OkHttp callback
     * threads are posted through it.
     */
    public final Handler handler;

    public CardRegistrationPresenter(String tag, Context context, CardRegistrationView view) {
        this.view = view;
        this.context = context;
        final ServiceFactory retrofit;

        // Every collaborator comes from the service locator for this context. The factory is used
        // only to build apiService below.
        CardDependencies dependencies = ServiceLocator.get(context, CardDependencies.class);
        retrofit = dependencies.getRetrofit();
        cardDataSource = dependencies.getCardDataSource();
        cardStore  = dependencies.getCardRepository();
        trustManager = dependencies.getTrustManager();
        socketFactory = dependencies.getSocketFactory();

        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());

        this.tag = tag;
        this.apiService = retrofit.create(AppApiService.class);
    }
    /**
     * Finishes a flow after the browser returns through a deep link, using the ids that
     * CardDeepLinkStore captured. The whole check runs on the executor, so every view call inside
     * it is posted to the handler.
     */
    public void checkPendingDeeplink(CardActionListener listener, String opCode){
        executor.execute(() -> {
            CardDeepLinkHandler.CardDeepLinkStore store = CardDeepLinkHandler.CardDeepLinkStore;
            // With no active deep link it returns before the cleanup at the end, so any stored ids
            // and the navigating flag stay as they are.
            if (!store.getDeepLinkActive()) return;

            handler.post(() -> view.showProgress());

            if (store.getTransactionId() != null && store.getKeyId() != null){
                String keyId = store.getKeyId();
                String tranId = store.getTransactionId();
                // Turns the app transaction id into the hub transaction id that EnrolmentCallback
                // or ReactivationCallback mapped earlier.
                String shaparakTranId = CardRegisterInfoRepo.Companion.getShaparakTranId(tranId);

                // The stored text "null" counts as missing. In that case progress is hidden and no
                // dialog or retry is offered.
                if (shaparakTranId != null && !shaparakTranId.equalsIgnoreCase("null")) {
                    // This call still runs on the executor thread, which is why registerCard posts
                    // its own view updates instead of calling the view directly.
                    registerCard(keyId, tranId, shaparakTranId, store.isNavigating(), listener, opCode);
                } else {
                    handler.post(() -> view.hideProgress());
                }
            }else {
                //The deeplink did not bring the transaction or key id
                handler.post(() -> view.hideProgress());
                String errorMessage;
                MessageDialog dialog;
                // The navigating flag picks the reactivation wording over the enrolment wording.
                // The same flag becomes registerCard's reactivation switch.
                if (store.isNavigating()){
                    errorMessage = context.getString(StringResourceIds.card_hub_tran_or_key_id_empty_reactivation);

                }else {
                    errorMessage = context.getString(StringResourceIds.card_hub_tran_or_key_id_empty_enrollment);
                }

                CardAnalytics.trackRegistrationFailure(store.isNavigating(), opCode, null, "Due to insufficient data, Returned by deeplink");
                dialog = MessageDialog.newOneAction(2,
                        context.getString(StringResourceIds.ap_general_failed_title),
                        errorMessage,
                        context.getString(StringResourceIds.ap_general_confirm)
                );
                handler.post(() -> view.showDialog(dialog));
            }
            // Clears the ids after either branch, so a later call cannot reuse them. The
            // deepLinkActive flag is not changed here.
            store.setNavigating(false);
            store.setTransactionId(null);
            store.setKeyId(null);
        });
    }
    /**
     * Obtains the hub key for a transaction and then finishes the flow. navigating true means
     * reactivation and false means enrolment. It may be called from the executor or from dialog
     * retry buttons, and every retry re-enters here with the same arguments.
     */
    public final void registerCard(String keyId, String tranId, String shaparakTranId, boolean navigating, CardActionListener listener, String opCode){

        handler.post(() -> view.showProgress());
        ShaparakPrefs.Companion accessor = ShaparakPrefs.Companion;
        // A key is already stored, for example by KeyRequestCallback after an earlier success, so
        // the network request is skipped and the flow goes straight to its final step.
        if (accessor.getShaparakKey() != null) {

            // A reactivation is complete once a key exists. It shows success, and the confirm
            // button notifies the listener if one was given.
            if (navigating){
                MessageDialog dialog = MessageDialog.newOneAction(1,
                        context.getString(StringResourceIds.ap_general_success_title),
                        context.getString(StringResourceIds.card_reactivation_successfully_done),
                        context.getString(StringResourceIds.ap_general_confirm));
                dialog.setAction1ViewCallback((i1, view) -> {
                    if (listener != null){
                        listener.onCardConfirmed();
                    }
                    return Unit.INSTANCE;
                });
                handler.post(() -> view.showDialog(dialog));
                handler.post(() -> view.hideProgress());
                CardAnalytics.trackRegistrationSuccess(true, opCode, null);
            }else {
                //Provision card
                provisionCard(tranId, shaparakTranId, keyId, opCode, listener);
            }
            // This log runs for both branches before the early return.
            CardAnalytics.log("onShaparakKeyAlreadyExist", "shaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId + "\ntranId: " + tranId);

            return;
        }

        //Check internet connection
        if (!NetworkUtils.isNetworkConnected(context)) {

            String errorMessage = context.getString(StringResourceIds.ap_general_error_check_internet_connection);
            handler.post(() -> view.hideProgress());
            MessageDialog dialog = MessageDialog.newTwoActions(2,
                    context.getString(StringResourceIds.ap_general_failed_title),
                    errorMessage,
                    context.getString(StringResourceIds.ap_general_retry),
                    context.getString(StringResourceIds.ap_general_cancel));

            // The lambda's second parameter is named view and shadows the field, so the
            // presenter's view has to be reached through this.view here.
            dialog.setAction1ViewCallback((i1, view) -> {
                handler.post(() -> this.view.showProgress());
                registerCard(keyId, tranId, shaparakTranId, navigating, listener, opCode);
                return Unit.INSTANCE;
            });

            dialog.setAction2Callback(() -> {
                view.showDialog(MessageDialog.newOneAction(2,
                        context.getString(StringResourceIds.ap_general_failed_title),
                        context.getString(StringResourceIds.confirm_failed_please_repeat),
                        context.getString(StringResourceIds.ap_general_confirm)));
                return Unit.INSTANCE;
            });
            handler.post(() -> view.showDialog(dialog));
            handler.post(() -> view.hideProgress());
            return;
        }

        // The body carries the hub transaction id and key id as JSON. The URL is the get-key URL
        // that the enrolment or reactivation callback saved in ShaparakPrefs.
        CardKeyRequestBody requestBody = new CardKeyRequestBody( shaparakTranId, keyId);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, Json.serializableToJson(requestBody));
        Request request = new Request.Builder()
                .url(accessor.getGetKeyUrl())
                .post(body)
                .build();

        // A client is built for each call with the injected socket factory and trust manager, so
        // the request uses that TLS setup.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(socketFactory, trustManager)
                .build();

        handler.post(() -> view.showProgress());
        // The callback keeps every argument so its retry buttons can call registerCard again. The
        // request body is passed only so it can be logged on a key error.
        client.newCall(request).enqueue(new KeyRequestCallback(this, keyId, tranId, shaparakTranId, navigating, listener, opCode, requestBody));
    }
    /**
     * Asks the app API for a reactivation hub link, sending the deep link in the request.
     * ReactivationCallback handles the reply. showProgress is called directly, so this is meant to
     * be called on the main thread.
     */
    public void startReactivation(String deepLink, String opCode, UserCard userCard){
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.CardToCardGetShaparakReActiveCardsUrl.INSTANCE);
        builder.setRequestBody(new CardEnrolmentRequestExtraData(deepLink));
        view.showProgress();
        apiService.call(builder.build()).enqueue(new ReactivationCallback(this, opCode, userCard));
    }
    /**
     * Same as startReactivation but with the enrolment opcode, and the reply is handled by
     * EnrolmentCallback.
     */
    public void startEnrolment(String deepLink, String opCode, UserCard userCard) {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.CardToCardGetShaparakUrl.INSTANCE);
        builder.setRequestBody(new CardEnrolmentRequestExtraData(deepLink));
        view.showProgress();
        apiService.call(builder.build()).enqueue(new EnrolmentCallback(this, opCode, userCard));
    }
    public void openLink(String bankUrl) {
        String url = bankUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + bankUrl;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(browserIntent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(StringResourceIds.ap_general_error_browser_not_found), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Tells the app API that hub registration finished for shaparakTranId. ProvisioningCallback
     * then syncs cards or offers to retry. If building the request body throws, the failure is
     * only logged and tracked, and nothing changes on screen.
     */
    public final void provisionCard(String tranId, String shaparakTranId, String keyId, String opCode, CardActionListener listener) {
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.CardToCardInformCardRegisterDone.INSTANCE);
        try {
            builder.setRequestBody(new InformCardRegisterDoneData(shaparakTranId));
        } catch (Exception e) {
            AppLogger.logException(e);
            CardAnalytics.trackRegistrationFailure(false, opCode, null, "onShaparakProvisioningCreateRequestFailed");
            return;
        }
        handler.post(() -> view.showProgress());
        apiService.call(builder.build()).enqueue(new ProvisioningCallback(this, tranId, shaparakTranId, keyId, listener, opCode));
    }
    /**
     * Sets the dirty flag on the card data source before every sync, including retries from
     * SyncCardCallback. The description and confirm data are carried through to the success
     * dialog.
     */
    public final void syncCards(CardConfirmResponseExtraData data,
                           String description,
                           CardActionListener listener, String tranId, String shaparakTranId, String keyId, String opCode) {
        cardDataSource.setDirty(true);
        cardDataSource.syncCards(context, new SyncCardCallback(this, description, data, listener, tranId, shaparakTranId, keyId, opCode));
    }
    /**
     * shutdownNow interrupts a running deep-link check and drops any queued checks. Later calls to
     * checkPendingDeeplink would be rejected by the executor.
     */
    public void shutdown() {
        executor.shutdownNow();
    }

    public interface CardRegistrationView {
        void showProgress();
        void hideProgress();
        void showError(String error);
        void showDialog(MessageDialog dialog);
    }
    public interface CardDependencies {
        ServiceFactory getRetrofit();
        CardManager getCardDataSource();
        CardDao getCardRepository();
        X509TrustManager getTrustManager();
        SSLSocketFactory getSocketFactory();
    }
    /**
     * onCardLoaded receives the card found after a sync. onCardConfirmed is called when there is
     * no card to load, or when a reactivation succeeds.
     */
    public interface CardActionListener{
        public void onCardLoaded(UserCard card);
        public void onCardConfirmed();
    }
}
