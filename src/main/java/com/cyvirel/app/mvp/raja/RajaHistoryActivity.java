/*
 * Shows the user's past train tickets in a list and passes the list's actions on to a presenter.
 * onCreate injects dependencies, builds the layout and list, then asks the presenter, which is
 * created on first use, to load tickets. The presenter answers through the RajaHistoryView methods
 * such as showTickets, showError and showMessage. Opening a ticket starts a detail page with the
 * ticket id inside JSON extras, a refund goes through a confirmation dialog before reaching the
 * presenter, and finishing the page resets the shared RajaDataManager.
 */
package com.cyvirel.app.mvp.raja;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.dialog2.MessageDialog;
import app.inject.ObjectSupplier;

import history.TicketHistoryItem;
import notice.MessageBar;
import ui.theme.ThemeController;
import text.MessageUtils;
import ui.AppBaseActivity;
import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirel.app.mvp.raja.model.TrainShowTicketAdditionalData;

import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Acts both as the view the presenter drives and as the adapter's listener for item actions.
 */
public class RajaHistoryActivity extends AppBaseActivity implements RajaHistoryView, RajaHistoryAdapter.OnItemActionListener {

    public RecyclerView recyclerView;
    public RajaHistoryAdapter adapter;
    public ArrayList<TicketHistoryItem> tickets;
    public RajaHistoryPresenterImpl presenter;
    public ThemeController messageProvider;

    @Override
    public void showError(String m) {
        // Shows the given message, or falls back to the default ticket-list error text. Retry
        // reloads the tickets, and return closes the page.
        MessageDialog messageDialog = MessageDialog.newInstance(
                2,
                getString(R.string.ap_general_error),
                MessageUtils.orDefault(m, getString(R.string.ap_tourism_error_desc_get_ticket_list)),
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_return)
        );
        messageDialog.setAction1ViewCallback((i, v) -> onRetryClick(i, v));
        messageDialog.setAction2Callback(() -> onReturnClick());
        messageDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns null for the Kotlin Unit type the dialog callbacks expect.
     */
    private Unit onRetryClick(Integer integer, View view) {
        ((RajaHistoryPresenter) requirePresenter()).loadTickets();
        return null;
    }

    private Unit onReturnClick() {
        finish();
        return null;
    }

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(
                getString(R.string.ap_tourism_help_train_history_title),
                getString(R.string.ap_tourism_help_train_history_desc),
                R.drawable.ic_about_us
        ));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    @Override
    public void showTickets(ArrayList<TicketHistoryItem> ticketRecords) {
        // The list is kept on the page and handed to the adapter as given.
        this.tickets = ticketRecords;
        adapter.setItems(ticketRecords);
    }

    public RajaHistoryPresenter getPresenter() {
        return presenter;
    }

    /** The page's presenter, made and attached to the page on first use. */
    private RajaHistoryPresenter requirePresenter() {
        // Created lazily, so onCreate and the dialog actions share one presenter.
        if (presenter == null) {
            presenter = new RajaHistoryPresenterImpl(this);
        }
        return presenter;
    }

    @Override
    public void openTicketDetail(TicketHistoryItem ticketRecord) {

        // The detail page class is resolved through the app component, and the extras configure
        // that page. The ticket id travels as text inside the JSON under add, and is null when the
        // item has no id.
        Intent detail = new Intent(this, App.getComponent().resolveClass(-1018));
        detail.putExtra("help_id", 0);
        detail.putExtra("page_title", getString(R.string.ap_tourism_ticket_list_page_title));
        detail.putExtra("activity", "ap_trainticket");
        detail.putExtra("hostType", 1);
        detail.putExtra("zoom", false);

        TrainShowTicketAdditionalData additionalData = new TrainShowTicketAdditionalData(
                ticketRecord.getTicketId() != null ? ticketRecord.getTicketId().toString() : null, null);

        detail.putExtra("add", Json.toJson(additionalData));
        startActivity(detail);
    }

    @Override
    public void showRefundDialog(TicketHistoryItem ticketRecord) {
        MessageDialog messageDialog = MessageDialog.newInstance(
                2,
                getString(R.string.ap_general_error),
                getString(R.string.ap_tourism_refund_alert_dialog_text),
                getString(R.string.ap_tourism_refund_label),
                getString(R.string.ap_general_cancel)
        );
        // Confirming sends the ticket to the presenter for refund; the second button has no
        // callback set here.
        messageDialog.setAction1ViewCallback((i, v) -> onRefundConfirm(ticketRecord, i, v));
        messageDialog.show(getSupportFragmentManager(), "");
    }

    private Unit onRefundConfirm(TicketHistoryItem ticketRecord, Integer pressed, View view) {
        ((RajaHistoryPresenter) requirePresenter()).refundTicket(ticketRecord);
        return null;
    }

    @Override
    public void onFinish() {
        // Resets the shared booking manager; getInstance creates one first if none exists.
        RajaDataManager.getInstance().reset(SourceType.USER);
        super.onFinish();
    }

    @Override
    public void showMessage(String msg) {
        new MessageBar.Builder(this).setMessage(msg).setTheme(messageProvider.getThemeId()).build().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected from the application's component before super.onCreate.
        // bindViews must run before setupRecyclerView, which uses recyclerView.
        Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                .activityComponent(this);
        ((ActivityComponentImpl) component).injectRajaHistoryActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raja_history);
        setupToolbar();
        setTitle(getString(R.string.ap_tourism_ticket_list_page_title));
        bindViews();
        setupRecyclerView();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycer_view_raja_history);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The page is the adapter's listener. Loading starts only after the adapter is attached,
        // so showTickets always has an adapter to fill.
        adapter = new RajaHistoryAdapter(this, this);
        recyclerView.setAdapter(adapter);
        ((RajaHistoryPresenter) requirePresenter()).loadTickets();
    }
}
