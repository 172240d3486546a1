package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.ui.extensions.ThemeUtils;

import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.dorlerio.aspardproject.app.R;

import shared.app.core.features.raja.StationClickListener;
import shared.app.core.features.raja.StationTextWatcher;
import shared.app.core.features.raja.StationAdapter;
import shared.app.core.widget.DividerItemDecoration2;

import java.util.List;

/**
 * Lets the user pick one station from a list passed in the arguments; the host context receives
 * the choice when it implements OnStationSelectedListener.
 */
public class RajaStationFragment extends ApBaseFragment {

    public ApLabelEditText stationEditText;
    public RecyclerView recyclerView;
    public StationAdapter adapter;

    public List<RajaStationModel> stations;

    public OnStationSelectedListener listener;

    /**
     * Returns null when the host context did not implement OnStationSelectedListener.
     */
    public static OnStationSelectedListener getListener(RajaStationFragment fragment) {
        return fragment.listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_raja_station;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface leaves the listener unset instead of failing
        // the attach.
        if (context instanceof OnStationSelectedListener) {
            this.listener = (OnStationSelectedListener) context;
        }
    }

    @Override
    public void initViews(View fragmentView, Bundle fragmentArgs) {

        // The arguments must carry the station list under "key". A missing "hint" gives a null
        // hint.
        if (!getArguments().containsKey("key")) {
            throw new IllegalArgumentException("Use getInstance method to create object from Station");
        }

        stationEditText = (ApLabelEditText) fragmentView.findViewById(R.id.et_raja_station_fragment);
        stations = getArguments().getParcelableArrayList("key");
        String hint = getArguments().getString("hint");
        stationEditText.setHint(hint);

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_raja_station_fragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider is 1dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration2(ThemeUtils.dpToPx(getActivity(), 1f)));
        adapter = new StationAdapter(getActivity(), new StationClickListener(this));
        // The list is set before the adapter is attached, so the first layout already shows every
        // station.
        adapter.items = stations;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        stationEditText.innerInput.addTextChangedListener(new StationTextWatcher(this));
    }

    public interface OnStationSelectedListener {
        void onStationSelected(RajaStationModel selected);
    }
}
