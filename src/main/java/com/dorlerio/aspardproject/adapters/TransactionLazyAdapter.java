/*
 * Pages transaction records from an ORMLite DAO into a lazily loading list adapter. Each loadMore
 * call either runs a page-based query of 20 rows, split by transaction group, or, when filtering
 * is active, asks the DAO for card-transfer or filtered results keyed by a cursor. The batch is
 * held in records until appendLoaded adds it to the shared data store. Changes to the group, the
 * filter list or the card filter go through reset. reset zeroes the paging counters, empties the
 * store's items and calls the inherited restart().
 */
package com.dorlerio.aspardproject.adapters;

import aa.LazyBaseAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvirel.app.models.tran.TimeInterval;
import com.cyvirel.app.models.tran.TransactionFilter;

import dm.DateUtils;

import e8.DataProvider;

import com.cyvirel.app.App;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import com.cyvirel.app.webservices.api.OpCode;
import ir.welvotra.android.core.legacy.network.SubOpCode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.transactions3.TransactionRecordDao;

import app.logging.AppLogger;

import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.LayoutIds;
import app.resources3.StringResourceIds;

import t5.PasswordGate;

import z9.TransactionDataStore;

/**
 * Keeps its query state in public mutable fields, which loadMore reads on each call.
 */
public class TransactionLazyAdapter extends LazyBaseAdapter<ListAdapter> {

	/**
	 * Bank selects every operation code outside 240 to 242, and Credit selects only those codes.
	 */
	public enum TransactionGroup {
		Bank,
		Credit;
	}
    ///////////////////// DEPENDENCIES/////////////////
    public Context context;
    public final TransactionDataStore dataStore;
    public View emptyView;
    public View loadingView;
    public final TransactionRecordDao repository;

    /**
     * When true, loadMore uses the cursor-based filtered path instead of the paged query. It is
     * set by reset, and by collectFilters whenever the list has at least one filter.
     */
    public boolean filterActive = false;
    public boolean loading;
    public TransactionGroup group = TransactionGroup.Bank;
    public List<TransactionFilter> filters = new ArrayList<>();

    /**
     * These lists are cleared and rebuilt by collectFilters on every filtered load, then passed to
     * findFiltered.
     */
    public ArrayList<Integer> statusCodes = new ArrayList<Integer>();
    public ArrayList<Integer> opCodes = new ArrayList<Integer>();
    public ArrayList<Integer> subOpCodes = new ArrayList<>();

    /**
     * Holds two entries per date filter, a start followed by an end, in filter order.
     */
    public ArrayList<Long> dateValues = new ArrayList<Long>();

    //Paging Data
    public long page = 0;
    /**
     * Counter for the filtered paths, passed unchanged to the DAO and incremented after each
     * filtered load. page is the unfiltered counterpart.
     */
    public long cursor = 0;
    /**
     * Latest batch from loadMore, consumed by appendLoaded. It is volatile, so a write made on one
     * thread is seen by any other thread that reads it.
     */
    public volatile List<TransactionRecordItem> records;

    /**
     * Card-transfer filter taken from the construction Bundle. A value above zero marks it active
     * until clearCardFilter runs.
     */
    public int filterOpCode = 0;
    public String destCardNumber = null;
    public long sourceCardBankId = 0;
    public String sourceCardLast4 = null;


    public TransactionLazyAdapter(Context context,
                                  DataProvider dataProvider,
                                  TransactionGroup group,
                                  Bundle bundle,
                                  TransactionRecordDao repository) {
        // Wraps a new data store that starts with an empty list of capacity 10.
        this(context,
                new TransactionDataStore(context,
                        new ArrayList<TransactionRecordItem>(10),
                        dataProvider,
                        repository),
                group, bundle, repository);
    }

    public TransactionLazyAdapter(Context context,
                                  TransactionDataStore dataStore,
                                  TransactionGroup group,
                                  Bundle bundle,
                                  TransactionRecordDao repository) {
        // Hands the data store and the app-wide executor to the base adapter.
        super(dataStore, App.getComponent().getExecutor());
        this.context = context;
        this.dataStore = dataStore;
        this.repository = repository;
        this.group = group;
        loadingView = new ProgressBar(context);
        ((ProgressBar) loadingView).setIndeterminate(true);
        emptyView = View.inflate(context, LayoutIds.no_content_view, null);
        ImageView imgIcon = (ImageView) emptyView.findViewById(ResourceIds.img_icon);
        TextView txtMessage = (TextView) emptyView.findViewById(ResourceIds.txt_message);

        if (bundle != null) {
            filterOpCode = bundle.getInt("keyFilterTransactionsOpCode", 0);
            destCardNumber = bundle.getString("keyFilterTransactionsDestCardNumber", null);
            sourceCardLast4 = bundle.getString("keyFilterTransactionsSourceCardLast4Number", null);
            sourceCardBankId = bundle.getLong("keyFilterTransactionsSourceCardBankId", 0);
            // A positive op code switches to filtered mode at once, so the first loadMore goes to
            // loadCardTransfers.
            if (filterOpCode > 0) {
                reset(true);
            }
            // The extras are removed from the caller's Bundle after they are read.
            bundle.clear();
        }

        // Failures while setting the empty-view icon or text are logged, not thrown, so
        // construction still completes.
        try {
            imgIcon.setImageResource(DrawableIds.ic_error);
            txtMessage.setText(context.getString(StringResourceIds.ap_transaction_list_filter_error_empty));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void removeAt(int position) {
        dataStore.removeAt(position);
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void appendLoaded() {
        // After reset, records is null and nothing is appended. records is not cleared here.
        if (records != null) {
            dataStore.getItems().addAll(records);
            notifyDataSetChanged();
        }
    }

    public void setItem(int index, TransactionRecordItem item) {
        dataStore.setItem(index, item);

    }

    @Override
    public boolean loadMore() throws SQLException {
        if (!filterActive) {
            // PasswordGate.reset runs only before the first unfiltered page.
            if (page == 0) {
                PasswordGate.reset();
            }
            QueryBuilder<TransactionRecordItem, Long> queryBuilder = repository.newQueryBuilder();
            long limit = 20;
            // For example, page 2 gives offset 40, so rows 41 to 60 are fetched, newest first by
            // time_as_long.
            long offset = page * limit;
            queryBuilder.orderBy("time_as_long", false).limit(limit).offset(offset);
            Where<TransactionRecordItem, Long> where = queryBuilder.where();

            // credit transactions use operation codes 240-242
            if (group == TransactionGroup.Credit)
                where.in("operation_code", 240, 241, 242);
            else
                where.not().in("operation_code", 240, 241, 242);
            where.and().eq("is_removed", false);

            // page advances before the query is prepared and executed.
            page++;

            PreparedQuery<TransactionRecordItem> preparedQuery = queryBuilder.prepare();
            records = repository.query2(preparedQuery);
            // A null or empty batch returns false.
            return !(records == null || records.isEmpty());
        } else {
            // The card filter takes precedence over the filter list.
            if (filterOpCode > 0) {
                loadCardTransfers();
            } else {
                loadFiltered(filters);
            }
            cursor++;
            return !(records == null || records.isEmpty());
        }
    }

    public void setGroup(TransactionGroup group) {
        this.group = group;
        reset(false);
    }

    public boolean isLoading() {
        return loading;
    }

    public void clearItems() {
        dataStore.clearItems();
    }

    public void clearAll() {
        dataStore.clearAll();
        setLoading(false);
        notifyDataSetChanged();
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        return loadingView;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return emptyView;
    }

    public final void collectFilters(List<TransactionFilter> filters) {
        statusCodes.clear();
        opCodes.clear();
        subOpCodes.clear();
        dateValues.clear();
        for (int i = 0; i < filters.size(); i++) {
            // Only set to true here. An empty list leaves filterActive unchanged.
            filterActive = true;
            TransactionFilter tempFilter = filters.get(i);
            if (tempFilter.getType() == TransactionFilter.TransactionFilterType.PAYMENT_STATE) {
                // Status is matched by comparing the subtype's resource text with the filter
                // strings: success maps to 0, unsuccess to 1 and unknown to 2. Any other text adds
                // nothing.
                if (context.getResources().getString(tempFilter.getSubType().getTextId()).equals(context.getResources().getString(StringResourceIds.filter_type_success))) {
                    statusCodes.add(0);
                } else if (context.getResources().getString(tempFilter.getSubType().getTextId()).equals(context.getResources().getString(StringResourceIds.filter_type_unsuccess))) {
                    statusCodes.add(1);
                } else if (context.getResources().getString(tempFilter.getSubType().getTextId()).equals(context.getResources().getString(StringResourceIds.filter_type_unknwon))) {
                    statusCodes.add(2);
                }
            } else if (tempFilter.getType() == TransactionFilter.TransactionFilterType.PAYMENT_TYPE) {
                // One filter can contribute several operation codes and sub-operation codes.
                OpCode[] opList = tempFilter.getSubType().getOpcodeList();
                for (int j = 0; j < opList.length; j++)
                    opCodes.add(opList[j].getCode());

                SubOpCode[] subOpCodesList = tempFilter.getSubType().getSubOpcodeList();
                for (int j = 0; j < subOpCodesList.length; j++)
                    subOpCodes.add(subOpCodesList[j].getCode());


            } else if (tempFilter.getType() == TransactionFilter.TransactionFilterType.PAYMENT_DATE) {

                // A time interval supplies its own start and end. Other subtypes pair a computed
                // start with the current time.
                if (tempFilter.getSubType().equals(TransactionFilter.TransactionFilterSubType.TIMEINTERVAL)) {
                    TimeInterval timeInterval = (TimeInterval) tempFilter.getSubType().getFilterSubTypeExtraDataAbs();
                    dateValues.add(timeInterval.getStartTime());
                    dateValues.add(timeInterval.getEndTime());
                } else {
                    // dateValueFor returns null for subtypes other than THISMONTH, THISWEEK and
                    // TODAY, so null is added in that case.
                    dateValues.add(dateValueFor(tempFilter.getSubType()));
                    dateValues.add(DateUtils.now());

                }
            }


        }
    }

    public void loadCardTransfers() {
        // Only the card-transfer op code triggers a query. Any other positive code leaves records
        // as it was.
        if (filterOpCode == OpCode.CARD_TRANSFER.getCode()) {
            records = repository.findCardTransfers(
                    filterOpCode,
                    destCardNumber,
                    sourceCardBankId,
                    sourceCardLast4,
                    cursor);
        }
    }

    public void loadFiltered(List<TransactionFilter> filters) {
        collectFilters(filters);

        // When nothing was collected, reset(false) returns to unfiltered mode and sets records to
        // null, so this loadMore returns false.
        if (statusCodes.size() == 0 && opCodes.size() == 0 && dateValues.size() == 0 && subOpCodes.size() == 0) {
            reset(false);
        } else {
            records = repository.findFiltered(statusCodes, opCodes, dateValues, subOpCodes, cursor);
        }
    }

    public TransactionRecordItem getTransaction(int position) {
        // Returns null for a missing list or a position past the end.
        if (dataStore.getItems() == null) {
            return null;
        }

        if (position >= dataStore.getItems().size()) {
            return null;
        }
        return dataStore.getItems().get(position);
    }

    public int getTransactionCount() {
        int counter = 0;
        // Any failure while counting is logged, and 0 is returned.
        try {
            counter = dataStore.getTransactionCount();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        return counter;
    }

    public HashSet<Integer> getSelectedIds() {
        return dataStore.getSelectedIds();
    }

    /**
     * Maps a relative date subtype to the start of that period. Unmatched subtypes give null.
     */
    public final Long dateValueFor(TransactionFilter.TransactionFilterSubType subType) {

        Long val = null;
        switch (subType) {
            case THISMONTH:
                val = DateUtils.getStartOfMonth();
                break;
            case THISWEEK:
                val = DateUtils.getStartOfWeek();
                break;
            case TODAY:
                val = DateUtils.getStartOfToday();
                break;
        }
        return val;
    }

    /**
     * Paging state is cleared first, then the items are emptied and observers are told the data is
     * invalid, and only then is restart() called.
     */
    public void reset(boolean filterActive) {
        page = 0;
        cursor = 0;
        records = null;
        this.filterActive = filterActive;
        dataStore.getItems().clear();
        dataStore.notifyDataSetInvalidated();
        restart();
    }

    /**
     * Keeps a reference to the caller's list. An empty list means unfiltered mode.
     */
    public void setFilters(ArrayList<TransactionFilter> filters) {
        this.filters = filters;
        if (filters.size() == 0) {
            reset(false);
        } else {
            reset(true);
        }
    }

    public boolean isSelected(int index) {
        return dataStore.isSelected(index);
    }

    public void clearCardFilter() {
        // Does nothing unless a card filter is active. Otherwise it clears all four card fields
        // and returns to unfiltered mode.
        if (filterOpCode > 0) {
            filterOpCode = 0;
            destCardNumber = null;
            sourceCardBankId = 0;
            sourceCardLast4 = null;
            reset(false);
        }
    }
}
