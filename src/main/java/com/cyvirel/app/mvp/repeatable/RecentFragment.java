/*
 * Lists up to six recent requests in a three-column grid and repeats the selected one from a
 * sliding panel, by card, wallet or Apsan credit. Tapping an item enables the card button,
 * disables the credit button and shows the report's placeholder text. The same tap requests the
 * payment config; its reply enables the wallet button and starts a credit inquiry that may enable
 * the credit button. A long press toggles edit mode, where taps remove items, and a collapsed
 * panel clears the selection. launchPayment turns the selection into a PaymentActivity intent: it
 * starts it directly for card, or drives the wallet or credit presenter through an inner host
 * after an optional confirm dialog.
 */
package com.cyvirel.app.mvp.repeatable;

import app.barcode.scan.RecentTransactionAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ResultListener;
import app.api.ServiceFactory;
import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import app.cities.RequestProfileCache;
import app.data.items.ItemRepository;
import app.di.PaymentApplication;
import app.dialog2.MessageDialog;
import app.js.runner.MediaManager;
import app.rawresource.RawResourceReader;
import app.resources3.LayoutIds;
import app.resources3.StringRes2;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.service.Service2;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import app.service.SyncDataRequest;
import app.text.StringUtils;
import app.transactions.ReportFactory;
import app.ui.menu.BaseListAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.resources11.BaseToolbarActivity;
import ui.click.DebouncedClickListener;
import app.wallet3.ApsanCreditBalanceItem;
import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestData;
import api.request.RequestType;
import selector.DialogItem;
import selector.ItemAdapter;
import selector.ItemSelectorDialog;
import di.module.SettingsStore;

import com.cyvirel.app.activities.main.MainActivity;
import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.common.JsParam;
import com.cyvirel.app.models.persistent.RequestProfile;
import com.cyvirel.app.mvp.payment.PaymentWayHolder;
import com.cyvirel.app.mvp.payment.PaymentWayPresenter;
import com.cyvirel.app.mvp.payment.PaymentWayView;
import com.cyvirel.app.mvp.payment.WalletChargePresenter;
import com.cyvirel.app.mvp.payment.WalletPaymentView;
import com.cyvirel.app.mvp.payment.WalletPaymentWayHolder;
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.AbsReport;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.PaymentWayDataModel;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.ApsanCreditRequestExtraData;
import ir.welvotra.android.appayment.core.model.ApsanCreditResponseModel;
import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.network.api.ApiExtraData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements PanelStateListener so the host's panel state changes reach onPanelStateChanged.
 */
public class RecentFragment extends BaseRecentFragment
        implements MainActivity.PanelStateListener {
    private View payByCardButton;
    /**
     * Package-private so PaymentConfigCallback can enable it from the payment config reply.
     */
    View payByWalletButton;
    private View apsanCreditButton;
    private RecyclerView recyclerView;
    private View hrLine;
    private TextView descriptionText;
    private View emptyRecentView;
    private RecentTransactionAdapter repeatAdapter;
    /**
     * Set only in onAttach when the host is a MainActivity; used to collapse the panel, start the
     * card payment and show dialogs.
     */
    private MainActivity mainActivity;
    /**
     * Both payment hosts are created on first use by their getters and reused afterwards.
     */
    private WalletPaymentView defaultPaymentHost;
    @Inject
    public MediaManager paymentGateway;

    @Inject
    public RawResourceReader stringResolver;

    @Inject
    public ServiceFactory retrofit;
    private PaymentWayView walletPaymentHost;

    @Inject
    public LanguageManager configProvider;
    /**
     * Last credit inquiry reply whose transaction id matched; the credit button reads its credits
     * to open the picker.
     */
    private ApsanCreditResponseModel creditResponse = null;
    /**
     * Kept so the picker's listener can dismiss the dialog it belongs to; replaced on each
     * showCreditPicker call.
     */
    private ItemSelectorDialog creditPickerDialog = null;
    /**
     * Set when the inquiry returns exactly one credit or the user picks one from the picker.
     * An inquiry returning several credits, or cancelling the credit dialog, sets it back to null.
     */
    private ApsanCreditBalanceItem selectedCredit = null;
    /**
     * Timestamp of the latest credit inquiry request, compared with a reply's transaction id so
     * only the newest reply is applied.
     */
    private Long selectedCreditId = null;
    @Inject
    public ItemRepository networkClient;
    @Inject
    public SettingsStore preferences;

    /**
     * Finds the panel views and wires the card and wallet buttons. The credit button gets its
     * listener in setupApsanCreditButton. This must run before any method that touches these
     * views.
     */
    public void bindViews(View view) {
        this.recyclerView = view.findViewById(ResourceIds.rv_recent);
        this.payByCardButton = view.findViewById(ResourceIds.btn_pay_by_card);
        this.payByWalletButton = view.findViewById(ResourceIds.btn_pay_by_wallet);
        this.apsanCreditButton = view.findViewById(ResourceIds.btn_pay_by_apsan_credit);
        this.hrLine = view.findViewById(ResourceIds.lyt_hr_line);
        this.descriptionText = view.findViewById(ResourceIds.txt_description);
        this.emptyRecentView = view.findViewById(ResourceIds.lyt_empty_recent);
        this.payByCardButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                payByCard();
            }
        });
        this.payByWalletButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                payByWallet();
            }
        });
    }

    /**
     * A null request is ignored. The JsParam built here travels in PaymentConfigCallback, which
     * runs once the Payment sync request returns.
     */
    public final void requestPaymentConfig(AbsRequest absRequest) {
        if (absRequest == null) {
            return;
        }

        JsParam jsParam = JsParam.from(absRequest, preferences);
        SyncDataRequest syncDataRequest = new SyncDataRequest(Service2.Payment.INSTANCE, RequestMode.DEFAULT);
        networkClient.bind(syncDataRequest, new PaymentConfigCallback(this, jsParam));
    }

    public final void resetMainState() {
        mainActivity.collapsePanel();
    }

    /**
     * Builds the report from the request's opcode and sub-opcode codes; its placeholder text fills
     * the description and both confirm dialogs.
     */
    public final AbsReport buildReport(AbsRequest absRequest) {
        return ReportFactory.createReport(getContext(), absRequest.getOpcode().getCode(), absRequest.getSubOpcode().getCode(), absRequest);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_recent_tran;
    }

    /**
     * bindViews runs first because setupApsanCreditButton and resetPanel use the views it finds.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupApsanCreditButton();
        resetPanel();
    }

    /**
     * Lazily creates the wallet host, so its WalletChargePresenter is built once and reused for
     * later wallet payments.
     */
    public WalletPaymentView getDefaultPaymentHost() {
        if (this.defaultPaymentHost == null) {
            this.defaultPaymentHost = new DefaultPaymentHost();
        }
        return this.defaultPaymentHost;
    }

    /**
     * Lazily creates the credit host, so its PaymentWayPresenter is built once and reused for
     * later credit payments.
     */
    public PaymentWayView getWalletPaymentHost() {
        if (this.walletPaymentHost == null) {
            this.walletPaymentHost = new WalletPaymentHost();
        }
        return this.walletPaymentHost;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a MainActivity host is kept and registered for panel state changes; with any other
        // host mainActivity stays null.
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
            this.mainActivity.setPanelListener(this);
        }
    }

    /**
     * Reads the default evaluator script from raw resources for PaymentConfigCallback's
     * alternative run.
     */
    public final String resolveDefaultEvaluator() {
        return stringResolver.readRawResource(StringRes2.default_evaluator);
    }

    /**
     * The list is rebuilt on every resume. With a non-empty list this replaces the adapter and
     * drops any earlier selection or edit mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupApsanCreditButton();
        resetPanel();
        setupRecentList();

        // RepeatableState is a one-shot request to select a stored position, cleared before use so
        // the next resume does not repeat it. A negative lastId means no item; for example,
        // enabled with lastId 2 selects the third item.
        if (RepeatableState.Companion.getEnabled()) {
            RepeatableState.Companion.setEnabled(false);
            if (repeatAdapter != null && RepeatableState.Companion.getLastId() >= 0) {
                selectRepeatItem(RepeatableState.Companion.getLastId());
            }
        }
    }

    public final void setupRecentList() {
        RequestProfileCache requestProfileCache = new RequestProfileCache();
        // At most six recent profiles become requests. A null or empty result shows the empty view
        // and returns without building a new adapter.
        List<RequestProfile> recentProfileList = requestProfileCache.findRecent(6);
        List<AbsRequest> dataList = new ArrayList<>(6);
        if (recentProfileList != null) {
            for (RequestProfile requestProfile : recentProfileList) {
                dataList.add(requestProfile.toRequest());
            }
        }
        if (dataList.size() == 0) {
            showEmptyState();
            return;
        }
        // A tap selects, or removes in edit mode; a long press toggles edit mode; an emptied
        // adapter shows the empty view.
        this.repeatAdapter = new RecentTransactionAdapter(getContext(), dataList);
        this.repeatAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<AbsRequest>() {
            @Override
            public void onItemClick(AbsRequest item, int position) {
                selectRepeatItem(position);
            }
        });
        this.repeatAdapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener<AbsRequest>() {
            @Override
            public void onItemLongClick(AbsRequest item, int position) {
                togglePanelExpanded();
            }
        });
        this.repeatAdapter.setEmptyListener(new BaseListAdapter.EmptyListener() {
            @Override
            public void onEmpty() {
                showEmptyState();
            }
        });
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        // Three columns, so six recent items fill two rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(this.repeatAdapter);
    }

    /**
     * Returns true only when edit mode was on and has just been turned off, so the caller can
     * treat the event as handled.
     */
    public boolean clearSelectionIfActive() {
        if (this.repeatAdapter == null || !this.repeatAdapter.isEditable()) {
            return false;
        }
        this.repeatAdapter.setEditable(false);
        return true;
    }

    /**
     * Tab code 2 with the chosen credit; does nothing without an adapter or a selected request.
     */
    public void payWithApsanCredit(ApsanCreditBalanceItem selectedCredit) {
        AbsRequest absRequest;
        if (this.repeatAdapter != null && (absRequest = this.repeatAdapter.getSelectedItem()) != null) {
            resetMainState();
            launchPayment(absRequest, 2, selectedCredit);
        }
    }

    /**
     * Tab code 0, the card path; does nothing without an adapter or a selected request.
     */
    public void payByCard() {
        AbsRequest absRequest;
        if (this.repeatAdapter != null && (absRequest = this.repeatAdapter.getSelectedItem()) != null) {
            resetMainState();
            launchPayment(absRequest, 0, null);
        }
    }

    /**
     * Tab code 1; launchPayment sends any tab other than 0 and 2 down the wallet path.
     */
    public void payByWallet() {
        AbsRequest absRequest;
        if (this.repeatAdapter != null && (absRequest = this.repeatAdapter.getSelectedItem()) != null) {
            resetMainState();
            launchPayment(absRequest, 1, null);
        }
    }

    /**
     * Swaps the grid for the empty view; resetPanel reverses this.
     */
    public final void showEmptyState() {
        this.recyclerView.setVisibility(View.GONE);
        this.emptyRecentView.setVisibility(View.VISIBLE);
    }

    /**
     * Any panel state change leaves edit mode. A collapse also clears the selection and resets the
     * panel's buttons and text.
     */
    @Override
    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        setPanelExpanded(false);
        if (this.repeatAdapter != null && panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.repeatAdapter.setSelectedPosition(-1);
            resetPanel();
        }
    }

    /**
     * In edit mode a tap removes the item at i instead of selecting it. Otherwise the credit
     * button stays disabled until fetchApsanCreditState enables it, and the wallet button waits
     * for the payment config reply. If no item ends up selected, the panel is reset.
     */
    public final void selectRepeatItem(int i) {
        if (this.repeatAdapter.isEditable()) {
            this.repeatAdapter.removeItem(i);
            return;
        }
        this.repeatAdapter.setSelectedPosition(i);
        final AbsRequest absRequest = this.repeatAdapter.getSelectedItem();
        if (absRequest != null) {
            this.hrLine.setVisibility(View.VISIBLE);
            this.payByCardButton.setEnabled(true);
            this.apsanCreditButton.setEnabled(false);
            requestPaymentConfig(absRequest);
            this.descriptionText.setText(buildReport(absRequest).getPlaceholderText());
            return;
        }
        resetPanel();
    }

    /**
     * Enters edit mode when it is off and leaves it when it is on; setPanelExpanded clears the
     * selection either way.
     */
    public final void togglePanelExpanded() {
        if (this.repeatAdapter == null) {
            return;
        }
        setPanelExpanded(!this.repeatAdapter.isEditable());
    }

    /**
     * Initialises the credit host's payment logic with the intent, copies both credit titles onto
     * the report's request and starts the payment way with the credit id.
     */
    public void startApsanCreditPayment(Intent intent, ApsanCreditBalanceItem profile) {
        getWalletPaymentHost().getPresenter().getLogic().init(intent, null);
        getWalletPaymentHost().getPresenter().getLogic().getReport().getRequest().setPaymentWayTitleFa(profile.getTitleFa());
        getWalletPaymentHost().getPresenter().getLogic().getReport().getRequest().setPaymentWayTitleEn(profile.getTitleEn());
        getWalletPaymentHost().getPresenter().onPaymentWay(true, new PaymentWayDataModel(profile.getId(), null));
    }

    /**
     * Initialises the wallet host's payment logic with the intent and starts the wallet payment.
     */
    public void startWalletPayment(final Intent intent) {
        getDefaultPaymentHost().getPresenter().getLogic().init(intent, null);
        getDefaultPaymentHost().getPresenter().onWalletPayment(true, null);
    }

    /**
     * tab chooses the payment way. 0 is card through PaymentActivity, 2 is credit with data
     * holding a ApsanCreditBalanceItem, and any other value is wallet. The source is marked as a
     * repeat, and the titles are cleared so none stays from an earlier payment of the same request
     * object.
     */
    public final void launchPayment(AbsRequest request, int tab, Object data) {
        if (request == null) {
            return;
        }
        request.setSourceType(SourceType.REPEAT);
        final Intent intent = new Intent(getContext(), PaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.setPaymentWayTitleFa("");
        request.setPaymentWayTitleEn("");
        if (tab == 0) {
            // The default card is not kept on a repeated request
            if (request.getCardProfile() != null && StringUtils.equalsNullSafe(request.getCardProfile().getCardNo(), UserCard.DEMO_CARD.getCardNo())) {
                request.setCardProfile(null);
            }
            intent.putExtra("keyComeFromRecentFragment", true);
            request.putIntoIntent(intent);
            // The card flow starts PaymentActivity after 350 ms, and only if mainActivity is still
            // set then. The other tabs start at once or after a confirm dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mainActivity != null) {
                        mainActivity.startActivity(intent);
                    }
                }
            }, 350);
            return;
        }
        if (tab == 2) {
            // Defaults to the general tally string. When the credit has both titles, the title in
            // the app language is used, read from selectedCredit; both callers in this class pass
            // selectedCredit as data, so the two refer to the same item.
            String creditTitle = getString(StringResourceIds.ap_general_tally);
            ApsanCreditBalanceItem creditItem = (ApsanCreditBalanceItem) data;
            if (!StringUtils.isEmpty(creditItem.getTitleFa()) && !StringUtils.isEmpty(creditItem.getTitleEn())) {
                if (LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage())) {
                    creditTitle = selectedCredit.getTitleFa();
                } else {
                    creditTitle = selectedCredit.getTitleEn();
                }
            }
            final String finalCreditTitle = creditTitle;

            final ApsanCreditBalanceItem profile = creditItem;
            // The request is written into the intent here, and that intent is then handed to
            // startApsanCreditPayment.
            request.putIntoIntent(intent);

            // apsan_always_ask defaults to true, so the dialog keeps showing until the user
            // confirms with the box unchecked. Confirming stores the box state and pays.
            // Cancelling clears selectedCredit, so the credit button next opens the picker.
            if (preferences.getBoolean("apsan_always_ask", true)) {
                final MessageDialog dialog = MessageDialog.createCustom(8, null, null, getString(StringResourceIds.ap_payment_payment_title),
                        getString(StringResourceIds.ap_general_cancel), null, null, null, null, LayoutIds.dialog_custom_checkbox, ResourceIds.dialogCheckBox);
                dialog.setInflateCallback(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View dialogView) {
                        TextView dialogTitleTextView = dialogView.findViewById(ResourceIds.dialogTitleTextView);
                        TextView dialogCheckboxDescTextView = dialogView.findViewById(ResourceIds.dialogCheckboxDescTextView);
                        TextView dialogDescTextView = dialogView.findViewById(ResourceIds.dialogDescTextView);
                        dialogTitleTextView.setText(getString(StringResourceIds.ap_general_attention));
                        // The description shows the credit title above the report's placeholder
                        // text.
                        dialogDescTextView.setText(StringUtils.joinWith("\n", finalCreditTitle, buildReport(request).getPlaceholderText()));
                        dialogCheckboxDescTextView.setText(getString(StringResourceIds.ap_payment_ask_always_text));
                        return null;
                    }
                });
                dialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                    @Override
                    public Unit invoke(Integer position, View checkBoxView) {
                        preferences.putBoolean("apsan_always_ask", ((CheckBox) checkBoxView).isChecked());
                        startApsanCreditPayment(intent, profile);
                        return null;
                    }
                });
                dialog.setAction2Callback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        selectedCredit = null;
                        return null;
                    }
                });
                dialog.show(mainActivity.getSupportFragmentManager(), "");
            } else {
                startApsanCreditPayment(intent, profile);
            }
        } else {
            request.putIntoIntent(intent);

            // Works like the credit dialog but is keyed by wallet_always_ask; it has no cancel
            // callback, so cancelling changes no state here.
            if (preferences.getBoolean("wallet_always_ask", true)) {
                final MessageDialog dialog = MessageDialog.createCustom(8, null, null, getString(StringResourceIds.ap_payment_payment_title),
                        getString(StringResourceIds.ap_general_cancel), null, null, null, null, LayoutIds.dialog_custom_checkbox, ResourceIds.dialogCheckBox);
                dialog.setInflateCallback(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View dialogView) {
                        TextView dialogTitleTextView = dialogView.findViewById(ResourceIds.dialogTitleTextView);
                        TextView dialogCheckboxDescTextView = dialogView.findViewById(ResourceIds.dialogCheckboxDescTextView);
                        TextView dialogDescTextView = dialogView.findViewById(ResourceIds.dialogDescTextView);
                        dialogTitleTextView.setText(getString(StringResourceIds.ap_general_attention));
                        dialogDescTextView.setText(StringUtils.joinWith("\n", getString(StringResourceIds.ap_wallet_title), buildReport(request).getPlaceholderText()));
                        dialogCheckboxDescTextView.setText(getString(StringResourceIds.ap_payment_ask_always_text));
                        return null;
                    }
                });
                dialog.setAction1ViewCallback(new Function2<Integer, View, Unit>() {
                    @Override
                    public Unit invoke(Integer position, View checkBoxView) {
                        preferences.putBoolean("wallet_always_ask", ((CheckBox) checkBoxView).isChecked());
                        startWalletPayment(intent);
                        return null;
                    }
                });
                dialog.show(mainActivity.getSupportFragmentManager(), "");
            } else {
                startWalletPayment(intent);
            }
        }

    }

    /**
     * Asks whether Apsan credit is available for the selected request. With no selection the
     * button is disabled and no call is made. Otherwise the inquiry reuses the selected request's
     * API config with the ApsanCredit opcode.
     */
    public void fetchApsanCreditState(final boolean wantEnable) {
        if (repeatAdapter.getSelectedItem() == null) {
            apsanCreditButton.setEnabled(false);
            return;
        }

        AppApiService apiService = (AppApiService) retrofit.create(AppApiService.class);
        ExtendedApiRequestConfigBuilder builder = repeatAdapter.getSelectedItem().toApiRequest();
        builder.setOpcode(RequestType.ApsanCredit.INSTANCE);
        try {
            ApiExtraData data = (ApiExtraData) builder.getRequestBody();
            // Wraps the original body with the selected request's opcode code.
            builder.setRequestBody(new ApsanCreditRequestExtraData(repeatAdapter.getSelectedItem().getOpcode().getCode(), data));
        } catch (Exception exp) {
            // The request is still sent without the credit extra data
        }

        // The credit list is read from the error event's JSON, and only when its transaction id
        // equals the timestamp stored by onResultEvent. A newer inquiry overwrites that timestamp,
        // so replies to an older selection are dropped. The button is enabled with wantEnable only
        // for a non-empty list. A single credit is preselected so the button pays directly; with
        // several, none is, so the button opens the picker.
        apiService.call(builder.build()).enqueue(new ResultListener() {
            @Override
            public void onResultEvent(RequestData requestData) {
                // Example: a request stored as 100, then a newer selection stored as 200; a reply
                // carrying 100 no longer matches and is dropped.
                selectedCreditId = requestData.getTimestamp();
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (selectedCreditId != null && selectedCreditId.equals(response.getTransactionId())) {
                    // creditResponse is replaced by any matching reply, even one without credits;
                    // the button then keeps its earlier state.
                    creditResponse = (ApsanCreditResponseModel) JsonConverters.fromJson(response.getErrorJson(), ApsanCreditResponseModel.class);
                    if (creditResponse != null && creditResponse.getCredits() != null && !creditResponse.getCredits().isEmpty()) {
                        apsanCreditButton.setEnabled(wantEnable);
                        if (creditResponse.getCredits().size() == 1) {
                            selectedCredit = (ApsanCreditBalanceItem) creditResponse.getCredits().get(0);
                        } else {
                            selectedCredit = null;
                        }
                    }
                }
            }

            // View errors are ignored, leaving the credit button as it was.
            @Override
            public void onViewEvent(ApiError apiError) {
            }
        });
    }

    /**
     * Used whenever the selection is dropped, so no pay button stays enabled without a selected
     * request; it also brings the grid back in place of the empty view.
     */
    public final void resetPanel() {
        this.hrLine.setVisibility(View.INVISIBLE);
        this.payByCardButton.setEnabled(false);
        this.payByWalletButton.setEnabled(false);
        this.apsanCreditButton.setEnabled(false);
        this.descriptionText.setText("");
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyRecentView.setVisibility(View.GONE);
    }

    /**
     * Acts only when the edit mode actually changes, clearing the selection and resetting the
     * panel. For example, with edit mode off, true turns it on and a second true does nothing.
     */
    public final void setPanelExpanded(boolean z) {
        if (this.repeatAdapter != null && this.repeatAdapter.isEditable() != z) {
            this.repeatAdapter.setSelectedPosition(-1);
            this.repeatAdapter.setEditable(z);
            resetPanel();
        }
    }

    /**
     * Builds one item per credit with its id, the credit itself as value, the title in the app
     * language and the balance formatted in rials. Picking an item stores it as selectedCredit and
     * pays with it at once; dismissing only closes the dialog.
     */
    public final void showCreditPicker(List<ApsanCreditBalanceItem> list) {
        final List<DialogItem> items = new ArrayList<>();

        for (ApsanCreditBalanceItem creditBalanceItem : list) {
            boolean isPersian = LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguage());
            items.add(new DialogItem(isPersian ? creditBalanceItem.getTitleFa() : creditBalanceItem.getTitleEn(),
                    creditBalanceItem.getId(), creditBalanceItem, null, null, CurrencyUtils.formatRial(getContext(), creditBalanceItem.getBalance())));
        }
        creditPickerDialog = new ItemSelectorDialog(getActivity(), items);
        creditPickerDialog.setTitle(getString(StringResourceIds.ap_payment_select_credit_dialog_text));
        creditPickerDialog.setFooterVisible(true);
        creditPickerDialog.setListener(new ItemAdapter.Listener() {
            @Override
            public void onDismiss() {
                creditPickerDialog.dismiss();
            }

            @Override
            public void onItemSelected(DialogItem item) {
                selectedCredit = (ApsanCreditBalanceItem) item.getValue();
                payWithApsanCredit(selectedCredit);
                creditPickerDialog.dismiss();
            }
        });
        creditPickerDialog.show();
    }

    /**
     * isApsanCreditActive defaults to false, which hides the button. A click pays with
     * selectedCredit when one is set, otherwise opens the picker over the last reply's credits,
     * and does nothing when there are none.
     */
    public void setupApsanCreditButton() {
        if (preferences.getBoolean("isApsanCreditActive", false)) {
            apsanCreditButton.setVisibility(View.VISIBLE);
            apsanCreditButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (selectedCredit != null) {
                        payWithApsanCredit(selectedCredit);
                        return;
                    }

                    if (creditResponse != null && creditResponse.getCredits() != null &&
                            creditResponse.getCredits().size() > 0) {

                        showCreditPicker(creditResponse.getCredits());
                    }
                }
            });
        } else {
            apsanCreditButton.setVisibility(View.GONE);
        }
    }

    /**
     * PaymentWayView over this fragment for PaymentWayPresenter, used by startApsanCreditPayment.
     * Activity starts go through the fragment's context, progress and sync calls go to the
     * fragment, messages show on mainActivity, and most other callbacks do nothing.
     */
    public class WalletPaymentHost implements PaymentWayView {
        private PaymentWayHolder presenter;

        public WalletPaymentHost() {
            presenter = new PaymentWayPresenter(
                    new PaymentFlowController(WalletPaymentHost.this, getActivity(), PaymentApplication.getContext()),
                    WalletPaymentHost.this,
                    getActivity(),
                    configProvider
            );
        }

        /**
         * The request code and pid are ignored; the intent is started without waiting for a
         * result.
         */
        @Override
        public void launchForResult(Intent intent, int requestCode, int pid) {
            startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            RecentFragment.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void goBack() {
        }

        @Override
        public void setSyncEnabled(boolean enabled) {
            RecentFragment.this.setSyncEnabled(enabled);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideProgress() {
            RecentFragment.this.hideProgress();
        }

        public void startActivity(Intent intent) {
            getContext().startActivity(intent);
        }

        @Override
        public void setResult(int resultCode, Intent data) {

        }

        @Override
        public void finish() {

        }

        /**
         * Returns the host activity's isFinishRequested; any host that is not a
         * BaseToolbarActivity throws.
         */
        @Override
        public boolean isEnabled() throws Exception {
            if (getActivity() instanceof BaseToolbarActivity) {
                BaseToolbarActivity baseActivity = (BaseToolbarActivity) getActivity();
                return baseActivity.isFinishRequested();
            }

            throw new Exception("The owner activity of this fragment must extend from APBaseActivity");
        }

        @Override
        public void showProgress(boolean withLabel) {
            //Empty Function
        }

        /**
         * Nothing is shown when the fragment has no MainActivity host.
         */
        @Override
        public void showMessage(MessageDialog dialog) {
            if (mainActivity != null) {
                dialog.show(mainActivity.getSupportFragmentManager(), "");
            }
        }

        @Override
        public void clearInput() {

        }

        @Override
        public PaymentWayHolder getPresenter() {
            return presenter;
        }

        /**
         * Shows the event text in a one-action failure dialog.
         */
        @Override
        public void report(String event) {
            showMessage(MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_failed_title),
                    event, getString(StringResourceIds.ap_general_confirm)));
        }

        // The panel shows no card list and no loading state of its own; its pay buttons follow
        // the settings (setupApsanCreditButton).
        @Override
        public void hideLoading() {
        }

        @Override
        public void showCards(List firstList, List secondList, boolean setAdapter) {
        }

        @Override
        public void showCardDetails(UserCard userCard) {
        }

        @Override
        public void refreshScreen() {
        }

        @Override
        public void setApsanCreditWayVisible(boolean show) {
        }
    }

    /**
     * WalletPaymentView over this fragment for WalletChargePresenter, used by startWalletPayment;
     * it forwards calls the same way WalletPaymentHost does.
     */
    public class DefaultPaymentHost implements WalletPaymentView {

        private WalletPaymentWayHolder presenter;

        public DefaultPaymentHost() {
            setPresenter(new WalletChargePresenter(
                    new PaymentFlowController(DefaultPaymentHost.this, getActivity(), PaymentApplication.getContext()),
                    DefaultPaymentHost.this,
                    getActivity(),
                    configProvider
            ));
        }

        /**
         * Ignores the request code and pid and starts the intent without waiting for a result.
         */
        @Override
        public void launchForResult(Intent intent, int requestCode, int pid) {
            startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            RecentFragment.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void goBack() {
        }

        @Override
        public void setSyncEnabled(boolean enabled) {
            RecentFragment.this.setSyncEnabled(enabled);
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideProgress() {
            RecentFragment.this.hideProgress();
        }

        public void startActivity(Intent intent) {
            getContext().startActivity(intent);
        }

        @Override
        public void setResult(int resultCode, Intent data) {

        }

        @Override
        public void finish() {

        }

        /**
         * Returns the host activity's isFinishRequested; any host that is not a
         * BaseToolbarActivity throws.
         */
        @Override
        public boolean isEnabled() throws Exception {
            if (getActivity() instanceof BaseToolbarActivity) {
                BaseToolbarActivity baseActivity = (BaseToolbarActivity) getActivity();
                return baseActivity.isFinishRequested();
            }

            throw new Exception("The owner activity of this fragment must extend from APBaseActivity");
        }

        @Override
        public void showProgress(boolean withLabel) {
            //Empty Function
        }

        @Override
        public void showMessage(MessageDialog dialog) {
            if (mainActivity != null) {
                dialog.show(mainActivity.getSupportFragmentManager(), "");
            }
        }

        @Override
        public void clearInput() {

        }

        @Override
        public WalletPaymentWayHolder getPresenter() {
            return presenter;
        }

        @Override
        public void report(String event) {
            showMessage(MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_failed_title),
                    event, getString(StringResourceIds.ap_general_confirm)));
        }

        // The panel shows no card list and no loading state of its own; its pay buttons follow
        // the settings (setupApsanCreditButton).
        @Override
        public void hideLoading() {
        }

        @Override
        public void showCards(List firstList, List secondList, boolean setAdapter) {
        }

        @Override
        public void showCardDetails(UserCard userCard) {
        }

        @Override
        public void refreshScreen() {
        }

        @Override
        public void setWalletWayVisible(boolean show) {
        }

        /**
         * Sets the presenter that getPresenter returns; the constructor calls it once.
         */
        void setPresenter(WalletPaymentWayHolder presenter) {
            this.presenter = presenter;
        }
    }
}
