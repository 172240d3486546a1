/*
 * Lists the saved inputs of one FrequentlyInputType, or the user's cards when the type is CARD.
 * The user can open an item for editing, delete one item or all of them, and sync cards. The type
 * and title come from the launch intent on a fresh start, or from the saved state after
 * recreation, where the type is kept by ordinal. onResume reloads both lists and builds a new
 * adapter, so changes made in EditInputDataActivity appear on return. Deleted cards are queued in
 * syncManager through addDeletedCards, and a pending sync is started after delete-all and when the
 * screen is destroyed.
 */
package com.cyvirel.app.activities.setting;

import app.dialog2.MessageDialog;

import annotations.ScreenAnnotation;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import ir.welvotra.android.appayment.card.CardManager;
import ir.welvotra.android.appayment.card.CardSyncManager;
import ir.welvotra.android.appayment.card.SyncCallback;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import listeners.SafeClickListener;

import app.text.StringUtils;

@ScreenAnnotation
public class InputDataListActivity extends InputDataListBaseActivity {
    /**
     * Keys for the saved-state Bundle; onCreate reads them back with the same literal strings.
     */
    public final String titleKey = "titleSI";
    public final String dataTypeKey = "dataTypeSI";
    /**
     * Raw list of UserCard; the click handlers index it by list position, so it must be the same
     * list the card adapter was built from.
     */
    public List cards;
    /**
     * Raw list of FrequentlyInput for non-card types, indexed by position in the same way.
     */
    public List inputs;
    public ListView listView;
    public BaseAdapter adapter;
    public FrequentlyInputType inputType;
    public String title;
    public LinearLayout addUssdCardsLayout;
    public LinearLayout syncCardsLayout;
    public LinearLayout clearButtonLayout;
    public LinearLayout shaparakLayout;
    public LinearLayout cashoutableDescLayout;

    // Set when a finished sync should be followed by a USSD card sync
    public volatile boolean syncing = false;

    public CardManager cardManager;
    public CardSyncManager syncManager;
    /**
     * Shared by both sync buttons. onSuccess refreshes the card list for CARD screens, then either
     * chains syncUssdCards with this same callback when syncing is set, or hides the loading
     * indicator. onError hides loading, uses the generic sync error text when reason is empty,
     * shows it in a dialog and clears syncing. Results that arrive after the activity is destroyed
     * are ignored.
     */
    public final SyncCallback syncCallback = new SyncCallback() {
        @Override
        public void onSuccess() {
            if (!InputDataListActivity.this.isActivityDestroyed()) {
                if (InputDataListActivity.this.inputType == FrequentlyInputType.CARD) {
                    InputDataListActivity.this.cards = InputDataListActivity.this.cardManager.getCards();
                    InputDataListActivity.this.adapter = new adapters.CardListAdapter(InputDataListActivity.this, InputDataListActivity.this.cards);
                    InputDataListActivity.this.listView.setAdapter(InputDataListActivity.this.adapter);
                }
                if (InputDataListActivity.this.syncing) {
                    // Clearing the flag before chaining makes the second onSuccess fall through to
                    // hideLoading instead of starting another USSD sync.
                    InputDataListActivity.this.syncing = false;
                    InputDataListActivity.this.syncManager.syncUssdCards(InputDataListActivity.this, this);
                    return;
                }
                InputDataListActivity.this.hideLoading();
            }
        }

        @Override
        public void onError(String reason) {
            if (!InputDataListActivity.this.isActivityDestroyed()) {
                InputDataListActivity.this.hideLoading();
                if (StringUtils.isEmpty(reason)) {
                    reason = InputDataListActivity.this.getString(StringRes.error_message_sync_cards);
                }
                MessageDialog.newOneAction(2, InputDataListActivity.this.getString(StringRes.ap_general_error), reason, InputDataListActivity.this.getString(StringRes.ap_general_confirm)).show(InputDataListActivity.this.getSupportFragmentManager(), "");
                InputDataListActivity.this.syncing = false;
            }
        }
    };

    /**
     * Must run after setContentView and before bindListeners, which attaches listeners to these
     * views.
     */
    private void bindViews(){
        this.listView = (ListView) findViewById(IdRes.list_inputs);
        this.syncCardsLayout = (LinearLayout) findViewById(IdRes.lyt_sync_cards);
        this.addUssdCardsLayout = (LinearLayout) findViewById(IdRes.lyt_add_ussd_cards);
        this.clearButtonLayout = (LinearLayout) findViewById(IdRes.btn_clear);
        this.shaparakLayout = (LinearLayout) findViewById(IdRes.llShaparak);
        this.cashoutableDescLayout = (LinearLayout) findViewById(IdRes.llCashoutableDesc);

    }

    @Override
    public void showHelp() {
        // With no title there is nothing to put in the guide, so the screen closes instead.
        if (this.title == null) {
            finish();
            return;
        }
        ArrayList<Guide> guides = new ArrayList<>();
        // Every "%s" in the help text is replaced with the list title.
        guides.add(new Guide(this.title, getString(StringRes.ap_edit_usefull_input_help_text).replace("%s", this.title), Integer.valueOf(DrawableRes.radio_help), null));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    public final void bindListeners(){
        this.addUssdCardsLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                InputDataListActivity.this.onAddUssdCardsClick();
            }
        });
        this.syncCardsLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                InputDataListActivity.this.onSyncCardsClick();
            }
        });


        this.clearButtonLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                InputDataListActivity.this.onClearClick();
            }
        });
    }

    public void onClearClick(){
        MessageDialog dialog = MessageDialog.newTwoActions(4, null, getString(StringRes.ap_edit_usefull_input_alert_delete_all_text),
                getString(StringRes.ap_general_confirm),
                getString(StringRes.ap_general_cancel));
        // The deletion callback is attached to the first action, the one labelled with the confirm
        // text; cancelling deletes nothing.
        dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (positiveBtn, view) -> InputDataListActivity.this.onDeleteAllConfirmed(positiveBtn, view));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * For cards, the cards returned by deleteAll are queued as deleted, and a pending sync starts
     * with no callback. Other types delete through FrequentlyInputHelper. In both cases the list
     * is reloaded, a new adapter is set, and a success dialog follows.
     */
    public final Unit onDeleteAllConfirmed(Integer btn, View view) {
        if (this.inputType == FrequentlyInputType.CARD) {
            this.syncManager.addDeletedCards(this.cardManager.deleteAll());
            if (this.syncManager.hasPendingSync()) {
                this.syncManager.sync(this, null);
            }
            this.cards = this.cardManager.getCards();
            BaseAdapter cardAdapter = new adapters.CardListAdapter(this, this.cards);
            this.adapter = cardAdapter;
            this.listView.setAdapter(cardAdapter);
        } else {
            inputdata.FrequentlyInputHelper.deleteAll(this.syncManager, this.inputType);
            this.inputs = inputdata.FrequentlyInputHelper.getInputs(this.inputType);
            BaseAdapter inputAdapter = new adapters.InputListAdapter(this, this.inputs);
            this.adapter = inputAdapter;
            this.listView.setAdapter(inputAdapter);
        }
        MessageDialog.newOneAction(1, getString(StringRes.ap_general_success_title),
                getString(StringRes.ap_edit_usefull_input_alert_delete_success),
                getString(StringRes.ap_general_confirm)).show(getSupportFragmentManager(), "");
        return null;
    }

    /**
     * Setting syncing makes the shared callback follow the regular sync with a USSD card sync.
     */
    public void onAddUssdCardsClick(){
        showLoading();
        this.syncing = true;
        syncManager.sync(this, this.syncCallback);
    }

    /**
     * Leaves syncing untouched, so on success the callback only refreshes the list and hides
     * loading.
     */
    public void onSyncCardsClick(){
        showLoading();
        syncManager.sync(this, this.syncCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_input_data_list);
        setupToolbar();
        bindViews();
        bindListeners();
        // On a fresh start, missing extras or a missing key is logged and the screen closes,
        // because the title and type are used throughout.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() == null || !getIntent().hasExtra("title") || !getIntent().hasExtra("data_type")) {
                app.logging.AppLogger.logException(new RuntimeException("input detailActivity launch with invalid arg"));
                finish();
                return;
            }
            this.title = getIntent().getExtras().getString("title");
            this.inputType = FrequentlyInputType.getInstance(getIntent().getExtras().getInt("data_type"));
        } else {
            this.title = savedInstanceState.getString("titleSI");
            // The saved value is an ordinal written by onSaveInstanceState, so it is mapped
            // through values(), not through getInstance, which takes the intent's type id.
            this.inputType = FrequentlyInputType.values()[savedInstanceState.getInt("dataTypeSI")];
        }
        setTitle(this.title);

        // onResume reloads and replaces this list, since it runs after onCreate.
        this.inputs = inputdata.FrequentlyInputHelper.getInputs(this.inputType);
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                if (InputDataListActivity.this.inputType == FrequentlyInputType.CARD) {
                    final UserCard selectedCard = (UserCard) InputDataListActivity.this.cards.get(i);
                    // A non-removable card gets an error dialog and no delete option.
                    if (!selectedCard.isRemovable()) {
                        MessageDialog.newOneAction(2, InputDataListActivity.this.getString(StringRes.ap_general_error),
                                InputDataListActivity.this.getString(StringRes.ap_edit_usefull_card_not_removable_text),
                                InputDataListActivity.this.getString(StringRes.ap_general_confirm)).show(InputDataListActivity.this.getSupportFragmentManager(), "");
                        return true;
                    }
                    String confirmMessage;
                    // Cash-out-capable cards get their own warning text before deletion.
                    if (selectedCard.isChashoutable()) {
                        confirmMessage = InputDataListActivity.this.getString(StringRes.ap_edit_usefull_card_list_cashable_delete_text);
                    } else {
                        confirmMessage = InputDataListActivity.this.getString(StringRes.ap_edit_usefull_input_alert_delete_card_text);
                    }

                    MessageDialog dialog = MessageDialog.newTwoActions(4, null, confirmMessage, InputDataListActivity.this.getString(StringRes.ap_general_confirm),
                            InputDataListActivity.this.getString(StringRes.ap_general_cancel));
                    dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (btn, btv) -> {
                        try {
                            // Only cards with a non-empty card id are queued for sync as deleted;
                            // the others are removed locally only. Removal uses the position i
                            // captured at long-press time, and then the adapter is notified.
                            if (!StringUtils.isEmpty(selectedCard.getCardId())) {
                                syncManager.addDeletedCards(Collections.singletonList(selectedCard));
                            }
                            cardManager.delete(selectedCard);
                            cards.remove(i);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            app.logging.AppLogger.logException(e);
                        }
                        return null;
                    });
                    dialog.show(InputDataListActivity.this.getSupportFragmentManager(), "");
                    return true;
                }
                MessageDialog dialog = MessageDialog.newTwoActions(4, null, InputDataListActivity.this.getString(StringRes.ap_edit_usefull_input_alert_delete_text),
                        InputDataListActivity.this.getString(StringRes.ap_general_confirm),
                        InputDataListActivity.this.getString(StringRes.ap_general_cancel));
                dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (btn, btv) -> {
                    try {
                        // After the helper deletes the item, the list is reloaded and a new
                        // adapter is swapped in while the list view is GONE (8), and then made
                        // VISIBLE (0) again.
                        inputdata.FrequentlyInputHelper.delete(syncManager, (FrequentlyInput) inputs.get(i),
                                InputDataListActivity.this.inputType);
                        listView.setVisibility(8);
                        inputs = inputdata.FrequentlyInputHelper.getInputs(InputDataListActivity.this.inputType);
                        adapter = new adapters.InputListAdapter(InputDataListActivity.this, inputs);
                        listView.setAdapter(adapter);
                        listView.setVisibility(0);
                    } catch (Exception e) {
                        app.logging.AppLogger.logException(e);
                    }
                    return null;
                });
                dialog.show(InputDataListActivity.this.getSupportFragmentManager(), "");
                return true;
            }
        });

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cards are passed by id so the editor reloads them from cardManager; other inputs
                // travel as a Parcelable.
                Intent intent = new Intent(InputDataListActivity.this, EditInputDataActivity.class);
                if (InputDataListActivity.this.inputType == FrequentlyInputType.CARD) {
                    final UserCard selectedCard = (UserCard) InputDataListActivity.this.cards.get(i);
                    // A non-editable card shows an error and the editor is not opened.
                    if (!selectedCard.isEditable()) {
                        MessageDialog.newOneAction(2, InputDataListActivity.this.getString(StringRes.ap_general_error),
                                InputDataListActivity.this.getString(StringRes.ap_edit_usefull_card_not_editable_text),
                                InputDataListActivity.this.getString(StringRes.ap_general_confirm)).show(InputDataListActivity.this.getSupportFragmentManager(), "");
                        return;
                    }
                    intent.putExtra("card_id", selectedCard.getId());
                } else {
                    intent.putExtra("data_input", (Parcelable) InputDataListActivity.this.inputs.get(i));
                }
                // getId() is sent here, which EditInputDataActivity turns back into a type with
                // getInstance.
                intent.putExtra("data_type", InputDataListActivity.this.inputType.getId());
                intent.putExtra("title", InputDataListActivity.this.title);
                InputDataListActivity.this.startActivity(intent);
            }
        });

        if(inputType == FrequentlyInputType.CARD){
            // Shaparak notice and cash-out description apply only to cards
            shaparakLayout.setVisibility(View.VISIBLE);
            cashoutableDescLayout.setVisibility(View.VISIBLE);
        }else{
            shaparakLayout.setVisibility(View.GONE);
            cashoutableDescLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending card sync is flushed with the application context, which outlives this
        // activity, and with no callback.
        if (this.inputType == FrequentlyInputType.CARD && this.syncManager.hasPendingSync()) {
            this.syncManager.sync(com.cyvirel.app.App.getAppContext(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reloaded whatever the type, but only one of them feeds the adapter.
        this.cards = this.cardManager.getCards();
        this.inputs = inputdata.FrequentlyInputHelper.getInputs(this.inputType);
        if (this.inputType != FrequentlyInputType.CARD) {
            this.adapter = new adapters.InputListAdapter(this, this.inputs);
        } else {
            this.adapter = new adapters.CardListAdapter(this, this.cards);
            // The sync rows are made visible only for cards; nothing here hides them again.
            this.addUssdCardsLayout.setVisibility(View.VISIBLE);
            this.syncCardsLayout.setVisibility(View.VISIBLE);
        }
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(this.titleKey, this.title);
        // Stores the ordinal, not getId(), to match the values()[...] lookup in onCreate.
        outState.putInt(this.dataTypeKey, this.inputType.ordinal());
    }
}
