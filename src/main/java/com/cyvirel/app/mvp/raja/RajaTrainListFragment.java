/*
 * Lists trains and keeps two lists: trains holds them all, and filteredTrains holds what is shown
 * when purchasableOnly is on. initViews reads the arguments made by newInstance, applies the
 * filter, then restores the last sort; loadTrains later swaps in new data, sorting first and then
 * filtering. Because sortTrains, setPurchasableOnly and loadTrains all use the adapter and the
 * RecyclerView, they work only after initViews has run. A host that implements
 * OnTrainSelectedListener becomes the listener.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cyvirel.app.base.BaseMVPActivity;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.dorlerio.aspardproject.app.R;

import shared.app.core.features.raja.TrainSortByPrice;
import shared.app.core.features.raja.TrainSortByDeparture;
import shared.app.core.features.raja.TrainSortByArrival;
import shared.app.core.features.raja.TrainSortByCapacity;
import shared.app.core.features.raja.TrainClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RajaTrainListFragment extends ApBaseFragment {

    public RecyclerView recyclerView;
    public TrainRowAdapter adapter;

    public int ticketNum;
    public boolean purchasableOnly;

    public List<RajaTrainModel> trains;
    /**
     * At times this is the same list object as trains (after initViews or loadTrains) until
     * setPurchasableOnly makes a new list.
     */
    public List<RajaTrainModel> filteredTrains;

    public OnTrainSelectedListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_raja_train_list;
    }

    public Comparator<RajaTrainModel> sortByPrice = new TrainSortByPrice(this);

    public Comparator<RajaTrainModel> sortByDeparture = new TrainSortByDeparture(this);

    public Comparator<RajaTrainModel> sortByArrival = new TrainSortByArrival(this);

    public Comparator<RajaTrainModel> sortByCapacity = new TrainSortByCapacity(this);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTrainSelectedListener) {
            this.listener = (OnTrainSelectedListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseMVPActivity) getActivity()).setFinishing(false);
    }


    public void loadTrains(ArrayList<RajaTrainModel> trains, boolean showPurchasableItemOnly, RajaTrainListActivity.SortType sort) {
        this.trains = trains;
        // filteredTrains points at the same list, so the sort orders it in place, and
        // setPurchasableOnly then rebuilds the filter from the sorted trains, which keeps the
        // order.
        this.filteredTrains = this.trains;
        sortTrains(sort);
        adapter.setItems(filteredTrains);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        setPurchasableOnly(showPurchasableItemOnly);
    }


    public void sortTrains(RajaTrainListActivity.SortType sort) {
        Comparator<RajaTrainModel> comparator;
        // Chosen by ordinal: 1 sorts by price, 2 by capacity, 3 by arrival, and any other value, 0
        // included, by departure. For example, a SortType at ordinal 2 sorts by capacity.
        switch (sort.ordinal()) {
            case 1:
                comparator = sortByPrice;
                break;
            case 2:
                comparator = sortByCapacity;
                break;
            case 3:
                comparator = sortByArrival;
                break;
            default:
                comparator = sortByDeparture;
        }
        // Both lists are sorted so the shown order holds with the filter on or off, and a later
        // filter change, rebuilt from trains, stays sorted.
        Collections.sort(filteredTrains, comparator);
        Collections.sort(trains, comparator);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }


    public void setPurchasableOnly(boolean purchasableOnly) {
        this.purchasableOnly = purchasableOnly;
        if (!purchasableOnly) {
            // With the filter off, the adapter shows trains itself, while filteredTrains becomes a
            // separate copy.
            filteredTrains = new ArrayList<>(trains);
            adapter.setItems(this.trains);
            adapter.notifyDataSetChanged();
        } else {
            filteredTrains = new ArrayList<>();
            // Keeps the trains whose isNotPurchasable() is false, in their current order; for
            // example, five trains with two unpurchasable give three rows.
            for (int i = 0; i < trains.size(); i++) {
                if (!trains.get(i).isNotPurchasable()) {
                    filteredTrains.add(trains.get(i));
                }
            }
            adapter.setItems(filteredTrains);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews(View fragmentView, Bundle fragmentArgs) {
        trains = filteredTrains = getArguments().getParcelableArrayList("data");
        ticketNum = getArguments().getInt("ticketNum");
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_raja_train_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new TrainRowAdapter(new TrainClickListener(this));
        // The passenger count from the arguments goes to the adapter.
        adapter.setSeatCount(ticketNum);
        adapter.setItems(filteredTrains);
        recyclerView.setAdapter(adapter);
        boolean showPurchasableOnly = getArguments().getBoolean("showPurchasableItemOnly");
        // Here the filter runs before the sort, the reverse of loadTrains; because sortTrains
        // sorts both lists, the shown order ends up the same.
        setPurchasableOnly(showPurchasableOnly);
        // The sort is stored as an ordinal: a missing key reads as 0, the first constant, and a
        // value outside the enum makes values()[...] throw.
        RajaTrainListActivity.SortType sort = RajaTrainListActivity.SortType.values()[getArguments().getInt("lastSort")];
        sortTrains(sort);
    }

    /**
     * A list of the given trains for ticketNum passengers, showing only purchasable trains when
     * asked, in the given order.
     */
    public static RajaTrainListFragment newInstance(ArrayList<RajaTrainModel> trains, int ticketNum,
                                                    boolean showPurchasableItemOnly, RajaTrainListActivity.SortType sort) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", trains);
        args.putInt("ticketNum", ticketNum);
        args.putBoolean("showPurchasableItemOnly", showPurchasableItemOnly);
        args.putInt("lastSort", sort.ordinal());
        RajaTrainListFragment fragment = new RajaTrainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnTrainSelectedListener {
        void onTrainSelected(RajaTrainModel selected);
    }
}
