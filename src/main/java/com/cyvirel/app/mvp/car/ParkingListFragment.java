/*
 * Shows a searchable, paged parking list and reports a tapped parking to a host activity that
 * implements ParkingSelectionListener. initViews reads the selection and reservable flags from the
 * arguments, wires up the adapter, search box and scroll listener, then asks the presenter for the
 * first load. The presenter answers through onParkingsLoaded, onParkingsUpdated or
 * onParkingsEmpty. Typing starts a new search, and scrolling near the end asks for more results,
 * guarded by paginationState.
 */
package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;

import com.cyvirel.app.models.car.ParkingItem;
import com.cyvirel.app.models.car.ParkingModel;
import com.dorlerio.aspardproject.views.APEditText;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import app.base.LanguageExtensionsKt;
import callbacks.Callback;
import com.cyvirel.app.App;
import com.cyvirel.app.base.BaseMVPFragment;
import com.dorlerio.aspardproject.app.R;

public class ParkingListFragment extends BaseMVPFragment<ParkingListPresenter>
        implements ParkingListView, TextWatcher, ParkingListAdapter.OnParkingClickListener {


    public enum PaginationState {
        IDLE, LOADING, DONE
    }


    /**
     * Null until the first onParkingsLoaded, so the scroll listener asks for no extra pages before
     * that load arrives; DONE stops further page requests.
     */
    public PaginationState paginationState;

    public ParkingListAdapter adapter;
    public APEditText searchInput;
    public StickyListHeadersListView listView;
    public ParkingSelectionListener selectionListener;
    public boolean reservableOnly;
    public String searchText = null;
    /**
     * Used only as the look-ahead threshold in isNearEnd.
     */
    public final int pageSize = 15;

    public ParkingListFragment() {

    }

    /**
     * @param selectionEnable enables item selection in the list adapter.
     * @param reservable      reservable filter passed to the presenter.
     */
    public static ParkingListFragment newInstance(boolean selectionEnable, boolean reservable) {
        // These keys must match the ones initViews reads; when arguments are missing, both flags
        // default to false there.
        ParkingListFragment fragment = new ParkingListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableItemSelection", selectionEnable);
        bundle.putBoolean("reservableItem", reservable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onParkingsUpdated(List<ParkingModel> items) {
        // Results that arrive after the fragment is detached are dropped.
        if (!isAdded()) return;
        // Passes false to buildListItems where onParkingsLoaded passes true; the first adapter
        // argument tells it whether a search filter is active.
        adapter.updateItems(!TextUtils.isEmpty(searchText), ((ParkingListPresenter) getPresenter()).buildListItems(false,
                items));
    }

    @Override
    public void onParkingsLoaded(List<ParkingModel> items) {
        // Reset before the isAdded check, so pagination is re-enabled even when the result itself
        // is dropped.
        paginationState = PaginationState.IDLE;
        if (!isAdded()) return;
        adapter.setItems(!TextUtils.isEmpty(searchText),
                ((ParkingListPresenter) getPresenter()).buildListItems(true, items));

    }

    @Override
    public void onParkingsEmpty() {
        adapter.showEmpty(!TextUtils.isEmpty(searchText));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_parking_list;
    }

    @Override
    public ParkingListPresenter createPresenter() {
        return new ParkingListPresenterImpl();
    }

    @Override
    public void initViews(View fragmentRootView, Bundle savedInstanceState) {
        searchInput = (APEditText) fragmentRootView.findViewById(R.id.fragment_parking_list_edt_search);
        searchInput.addTextChangedListener(this);
        searchInput.setHint(getString(R.string.parking_list_search_hint));
        listView = (StickyListHeadersListView) fragmentRootView.findViewById(R.id.fragment_parking_list_rv);
        boolean enableSelection = getArguments() != null && getArguments().getBoolean("enableItemSelection");
        reservableOnly = getArguments() != null && getArguments().getBoolean("reservableItem");

        adapter = new ParkingListAdapter(getActivity(), enableSelection, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the IDLE state can start a page request, so at most one request is in
                // flight at a time, and none start while the state is DONE.
                if (paginationState != PaginationState.IDLE) return;
                if (adapter.getCount() == 0) return;

                if (isNearEnd(firstVisibleItem + visibleItemCount)) {
                    if (paginationState == PaginationState.IDLE) {
                        paginationState = PaginationState.LOADING;
                        adapter.setLoadingMore(true);
                        getPresenter().searchParkings(searchText, reservableOnly, new Callback<Boolean>() {

                            @Override
                            public void onResult(Boolean output) {
                                // true means more pages may follow; false marks the list DONE
                                // until the next onParkingsLoaded sets it back to IDLE.
                                if (output) {
                                    paginationState = PaginationState.IDLE;
                                } else {
                                    paginationState = PaginationState.DONE;
                                }
                                adapter.setLoadingMore(false);
                            }

                        });

                    }
                }

            }
        });
        getPresenter().loadParkings(reservableOnly);
    }

    @Override
    public void onParkingItemClick(ParkingItem parkingModel) {
        if (selectionListener != null) {
            selectionListener.onParkingSelected(parkingModel.getParking());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // selectionListener stays null when the host doesn't implement ParkingSelectionListener,
        // and item taps are then ignored.
        if (context instanceof ParkingSelectionListener) {
            selectionListener = (ParkingSelectionListener) context;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence inputString, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence inputString, int start, int before, int count) {
        // Empty input becomes null, meaning no filter; whitespace-only input becomes an empty
        // string after the trim below.
        searchText = inputString.length() > 0 ? inputString.toString() : null;
        if (searchText != null) {
            // Replaces two specific characters with fixed substitutes before trimming, so text
            // typed with either form gives the same query string.
            searchText = searchText.replace("\u0643", "\u06a9").replace("\u06cc", "\u064a").trim();
            if (LanguageExtensionsKt.isPersian(App.getLanguageManager())) {
                searchText = searchText.replace("\u06f0", "0").replace("\u06f1", "1")
                    .replace("\u06f2", "2").replace("\u06f3", "3")
                    .replace("\u06f4", "4").replace("\u06f5", "5")
                    .replace("\u06f6", "6").replace("\u06f7", "7")
                    .replace("\u06f8", "8").replace("\u06f9", "9");
            }

        }
        // Passes no callback, so typing never changes paginationState.
        getPresenter().searchParkings(searchText, reservableOnly, null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * True when the rows after the last visible one number at most pageSize. With 40 rows, first
     * visible 20 and 6 visible: 40 - (26 + 15) = -1, so more are loaded. With 50 rows the result
     * is 9, so nothing is loaded.
     */
    public final boolean isNearEnd(int showCount) {
        if (showCount < 0) {
            return false;
        }

        int leftItems = (adapter.getCount()) - (showCount + pageSize);
        return leftItems <= 0;
    }


    public interface ParkingSelectionListener {
        void onParkingSelected(ParkingModel parking);
    }

}
