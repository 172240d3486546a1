/*
 * Shows the transaction list, behind a password prompt when the lock preference is set, and lets
 * the user narrow it with filters chosen in a filter fragment laid over the list. While the screen
 * is created, operation codes are fetched from two sources in the background. Opening the filter
 * view intersects those codes with the registered filterable op codes, so only filters with
 * matching codes are offered. Confirmed filters are stored on the activity, passed to the list
 * fragment and reflected in the toolbar's title and icons. Toolbar taps and back presses switch
 * between opening, clearing and closing the filter view, and both fragments share one container.
 */
package com.cyvirel.app.activities.transaction;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.activities.main.BaseActivity;
import com.cyvirel.app.models.tran.TimeInterval;
import com.cyvirel.app.models.tran.TransactionFilter;

import ck.Callback;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;
import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.password.domain.model.TokenType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import app.transactions3.TransactionRecordDao;

import ir.welvotra.android.dashboard.domain.model.Service;

import app.password.TokenPrompt;

import app.lifecycle2.ApiResult;

import com.dorlerio.aspardproject.app.R;

import f4.AppConfig;

import x5.OpCodeService;

public class TransactionListActivity extends BaseActivity implements
        FilterTransactionFragment.FilterListener,
        TransactionListFragment.FilterListener {
    /**
     * Created only after the lock check passes, or at once when no lock is set; applyFilters,
     * openFilterFragment and onBackPressed all call into it.
     */
    public TransactionListFragment listFragment;
    /**
     * Last stored filter lists; a non-empty categoryFilters is what gives the toolbar its
     * remove-filters look in openFilterFragment and onBackPressed.
     */
    public ArrayList<TransactionFilter> categoryFilters;
    public ArrayList<TransactionFilter> typeFilters;
    /**
     * Registered filters whose op codes appear in opCodes; it is cleared and refilled by
     * buildMatchingFilters and stays null until opCodes has content.
     */
    public ArrayList<TransactionFilter> matchingFilters;
    public TimeInterval timeInterval;
    public AppConfig lockManager;
    @Inject
    public OpCodeService opCodeService;
    @Inject
    public TransactionRecordDao recordRepository;
    @Inject
    public TokenPrompt passwordGate;
    /**
     * Union of serviceOpCodes and recordOpCodes, built only once by buildMatchingFilters after
     * both callbacks of loadOpCodes have filled their sets.
     */
    public HashSet<Integer> opCodes;
    public HashSet<Integer> serviceOpCodes;
    public HashSet<Integer> recordOpCodes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);
        setupToolbar();
        loadOpCodes();
        setTitle(R.string.ap_sidebar_transactions_list);
        // With the lock set, the list fragment is created only when the prompt reports success;
        // any other result finishes the activity in onLockResult.
        if (preferences.getBoolean("is_locked_transaction_list", false)) {
            passwordGate.requestToken(this, TokenType.PASSWORD, true, (lockResult) -> {
                onLockResult(lockResult);
            });
        } else {
            listFragment = new TransactionListFragment();
            // Added without animation or a back stack entry, so the list is the base fragment in
            // the container and stays under the filter view.
            showFragment(listFragment, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is kept in the saved state bundle.
        outState.clear();
    }

    private void onLockResult(ApiResult lockResult) {
        if(lockResult instanceof ApiResult.Success) {
            listFragment = new TransactionListFragment();
            showFragment(listFragment, false);
        } else {
            finish();
        }
    }

    @Override
    public void onFilterConfirmed(ArrayList<TransactionFilter> uiFilters,
                                  ArrayList<TransactionFilter> transactionFilters,
                                  TimeInterval timeInt) {
        // The filter fragment went onto the back stack in showFragment, so popping it returns to
        // the list before the new filters are applied there.
        getSupportFragmentManager().popBackStack();
        applyFilters(uiFilters, transactionFilters, timeInt);
    }

    @Override
    public void setFilterActive(boolean isActive) {
        // Used while the filter view is open: active filters turn the title into the
        // remove-filters text with the remove icon on the left.
        if (isActive) {
            setToolbarItems(
                    R.string.ap_tourism_remove_filters_text,
                    R.drawable.filter_remove_icon,
                    0
            );
        } else {
            setToolbarItems(
                    R.string.ap_filter,
                    R.drawable.filter_icon,
                    0
            );
        }
    }

    @Override
    public void setFiltersApplied(boolean applied) {
        // Applied filters give title id 0, the filter icon on the left and the remove icon on the
        // right; otherwise the plain filter title returns.
        if (applied) {
            setToolbarItems(
                    0,
                    R.drawable.filter_icon,
                    R.drawable.filter_remove_icon
            );
        } else {
            setToolbarItems(
                    R.string.ap_filter,
                    R.drawable.filter_icon,
                    0
            );
        }
    }

    @Override
    public void storeFilters(ArrayList<TransactionFilter> uiFilters,
                             ArrayList<TransactionFilter> transactionFilters,
                             TimeInterval timeInt) {
        // Keeps the caller's list objects rather than copies, so clearing these fields in
        // resetFilters also empties the lists passed in.
        this.categoryFilters = uiFilters;
        this.typeFilters = transactionFilters;
        this.timeInterval = timeInt;
    }

    /**
     * Adds the fragment over whatever is in the container; only with addAnim does it get
     * animations and a back stack entry, which is what lets popBackStack and the back button
     * remove it.
     */
    public final void showFragment(@NonNull Fragment fragment, boolean addAnim) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        if (addAnim) {
            ft.setCustomAnimations(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out,
                    R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out);
            ft.addToBackStack(null);
        }
        ft.add(R.id.general_container_single_fragment, fragment);
        ft.commit();
    }

    /**
     * Sets all three toolbar slots at once, so title and icons always come from the same mode;
     * callers pass 0 for the slots they leave unset.
     */
    public final void setToolbarItems(
            final int titleId,
            final int leftIconId,
            final int rightIconId) {
        setToolbarTitleRes(titleId);
        setToolbarLeftIcon(leftIconId);
        setToolbarRightIcon(rightIconId);
    }


    @Override
    public void applyFilters(ArrayList<TransactionFilter> uiFilters, ArrayList<TransactionFilter> transactionFilters, TimeInterval timeInt) {
        // Stores first, so resetFilters and the next filter view see the same lists. Example: one
        // chosen category gives a non-empty uiFilters and the title-less toolbar with the remove
        // icon; an empty list restores the plain filter title.
        storeFilters(uiFilters, transactionFilters, timeInt);
        //Toolbar
        if (uiFilters.size() != 0) {
            setToolbarItems(
                    0,
                    R.drawable.filter_icon,
                    R.drawable.filter_remove_icon
            );
        } else {
            setToolbarItems(
                    R.string.ap_filter,
                    R.drawable.filter_icon,
                    0
            );
        }
        // The list fragment gets all three values, then redraws its filter tags from uiFilters
        // alone.
        listFragment.setFilters(uiFilters, transactionFilters, timeInt);
        listFragment.renderFilterTags(uiFilters);
    }

    /**
     * Starts both fetches without waiting for either; each onSuccess builds a fresh set, and until
     * it runs that set stays null, so buildMatchingFilters cannot build opCodes.
     */
    public final void loadOpCodes() {
        opCodeService.fetchOpCodes(new Callback<List<Service>>() {
            @Override
            public void onSuccess(List<Service> data) {
                serviceOpCodes = new HashSet<>();
                for (int i = 0; i < data.size(); i++) {
                    serviceOpCodes.add(data.get(i).getOp());
                }
                // Wallet charge and card transfer codes are added even when the fetched service
                // list is empty.
                serviceOpCodes.add(ir.welvotra.android.core.legacy.network.OpCode.CHARGE_WALLET.getCode());
                serviceOpCodes.add(ir.welvotra.android.core.legacy.network.OpCode.CARD_TRANSFER.getCode());

            }
        });

        recordRepository.fetchRecords(new Callback<List<TransactionRecordItem>>() {
            @Override
            public void onSuccess(List<TransactionRecordItem> data) {
                recordOpCodes = new HashSet<>();
                for (int i = 0; i < data.size(); i++) {
                    recordOpCodes.add(data.get(i).getOperationCode());
                }
            }
        });
    }

    /**
     * opCodes is built only the first time both fetched sets are present, and stays fixed after
     * that.
     */
    public final void buildMatchingFilters() {
        if (opCodes == null && serviceOpCodes != null && recordOpCodes != null) {
            opCodes = new HashSet<>();
            opCodes.addAll(serviceOpCodes);
            opCodes.addAll(recordOpCodes);
        }

        // With no codes yet, matchingFilters keeps its earlier value (null at first), and
        // openFilterFragment then sets no available filters.
        if (opCodes != null && opCodes.size() > 0) {

            if (matchingFilters == null)
                matchingFilters = new ArrayList<>();
            else
                matchingFilters.clear();
            // Filters are checked in the order of allFilterableOpcodes. Example: if a filter's
            // subtype lists codes A and B and opCodes holds both, the filter is added once, at A.
            for (int i = 0; i < com.cyvirel.app.webservices.api.OpCode.allFilterableOpcodes.length; i++) {
                TransactionFilter registeredFilter = com.cyvirel.app.webservices.api.OpCode.allFilterableOpcodes[i];
                for (com.cyvirel.app.webservices.api.OpCode opCode : registeredFilter.getSubType().getOpcodeList()) {
                    if (opCodes.contains(opCode.getCode())) {
                        matchingFilters.add(registeredFilter);
                        // Add each filter at most once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * filterAction and rightAction behave the same: they clear the filters while the filter view
     * is on screen and open it otherwise; resetAction clears the filters and restores the plain
     * toolbar.
     */
    public final void setupToolbar() {
        functions.Callback filterAction = new functions.Callback() {
            @Override
            public void call() {
                if (isFilterFragmentShown()) {
                    resetFilters();
                } else {
                    openFilterFragment();
                }
            }
        };
        functions.Callback resetAction = new functions.Callback() {
            @Override
            public void call() {
                resetFilters();
                setToolbarItems(
                        R.string.ap_filter,
                        R.drawable.filter_icon,
                        0
                );
            }
        };
        functions.Callback rightAction = new functions.Callback() {
            @Override
            public void call() {
                if (isFilterFragmentShown()) {
                    resetFilters();
                } else {
                    openFilterFragment();
                }
            }
        };
        int iconId = R.drawable.filter_icon;
        int titleId = R.string.ap_filter;
        // Filtering is disabled when the screen was opened for a given op code.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("keyFilterTransactionsOpCode")) {
            filterAction = null;
            resetAction = null;
            rightAction = null;
            titleId = 0;
            iconId = 0;
        }
        setupMultiItemToolbar(
                R.id.toolbar_multi_item,
                titleId,
                iconId,
                0,
                filterAction,
                resetAction,
                rightAction
        );
    }

    /**
     * The filter fragment is added on top of the list fragment, so it is the one found in the
     * shared container only while it is open.
     */
    public final boolean isFilterFragmentShown() {
        return getSupportFragmentManager().findFragmentById(R.id.general_container_single_fragment) instanceof FilterTransactionFragment;
    }

    /**
     * In the filter view, that fragment clears its own choices; on the list, the stored lists are
     * emptied in place and reapplied, so the list fragment drops its filters and tags.
     */
    public final void resetFilters() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.general_container_single_fragment);
        if (fragment instanceof FilterTransactionFragment) {
            ((FilterTransactionFragment) fragment).clearAllFilters();
        } else {
            categoryFilters.clear();
            typeFilters.clear();
            timeInterval = null;
            applyFilters(categoryFilters, typeFilters, null);
        }
        setToolbarItems(
                R.string.ap_filter,
                R.drawable.filter_icon,
                0
        );
    }

    /**
     * Computes the available filters, drops any list selection, then stacks the filter fragment
     * over the list with animation and a back stack entry.
     */
    public final void openFilterFragment() {
        buildMatchingFilters();
        listFragment.clearSelection();
        listFragment.resetSelection();
        // Passes the stored filters so the filter view opens with the earlier choices preselected.
        FilterTransactionFragment f = FilterTransactionFragment.newInstance(categoryFilters, typeFilters, timeInterval);
        if (matchingFilters != null) {
            f.setAvailableFilters(matchingFilters);
        }
        showFragment(f, true);


        // Matches setFilterActive(true): the remove-filters text shows only when category filters
        // exist.
        if (categoryFilters != null && categoryFilters.size() > 0) {
            setToolbarItems(
                    R.string.ap_tourism_remove_filters_text,
                    R.drawable.filter_remove_icon,
                    0
            );
        } else {
            setToolbarItems(
                    R.string.ap_filter,
                    R.drawable.filter_icon,
                    0
            );
        }
    }

    /**
     * Back first leaves the list's selection mode. Only when no selection is active, or the filter
     * view is open, does it restore the list toolbar and run the default back handling, which pops
     * the filter fragment or closes the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isFilterFragmentShown() || !listFragment.isSelectionMode()) {
                if (categoryFilters != null && categoryFilters.size() != 0) {
                    setToolbarItems(
                            0,
                            R.drawable.filter_icon,
                            R.drawable.filter_remove_icon
                    );
                } else {
                    setToolbarItems(
                            R.string.ap_filter,
                            R.drawable.filter_icon,
                            0
                    );
                }
                super.onBackPressed();
            } else {
                listFragment.clearSelection();
            }
        } catch (Exception e) {
            // Ignored
        }
    }
}
