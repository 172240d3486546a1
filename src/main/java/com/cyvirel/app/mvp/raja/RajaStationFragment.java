/*
 * Lets the user pick a train station in one of two modes, chosen by the arguments. When the
 * arguments hold a "key" list, that fixed list is shown and StationTextWatcher is attached to the
 * input. When they hold "isOrigin" but no "key", a search form asks the back end again on every
 * text change and replaces the rows with each answer. onAttach takes the host as either listener
 * type; in search mode the listener field is then replaced by a lambda that maps a picked row back
 * to its found station. The arguments must be set before initViews runs, because every branch
 * reads them.
 */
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

import com.cyvirel.app.App;
import com.cyvirel.app.mvp.raja.model.TrainStationModel;
import com.cyvirel.app.mvp.raja.model.TrainStationSearchRequest;
import com.cyvirel.app.mvp.raja.model.TrainStationSearchResponse;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.SearchTrainStations;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.json.Json;

import java.util.ArrayList;
import java.util.List;

public class RajaStationFragment extends ApBaseFragment {

    public ApLabelEditText stationEditText;
    public RecyclerView recyclerView;
    public StationAdapter adapter;

    /**
     * The rows the adapter shows: in list mode the list passed under "key", in search mode a new
     * list built from each answer.
     */
    public List<RajaStationModel> stations;

    /**
     * Set in onAttach when the host implements the interface; in search mode initSearchViews
     * overwrites it with its own lambda.
     */
    public OnStationSelectedListener listener;

    /** The host of the searching form of the page (newInstance), told of the picked station. */
    public OnStationSelectListener stationSelectListener;

    /** The stations the last search (op 1381) found, in the searching form. */
    public List<TrainStationModel> foundStations = new ArrayList<>();

    /**
     * The searching form of the page: the stations are searched on the back end as the user types
     * (op 1381), for the origin or the destination of a one-way or round trip, the station already
     * picked for the other end (0 when none) telling the back end which are reachable.
     */
    public static RajaStationFragment newInstance(boolean isOrigin, boolean isRoundTrip, int originId, int destinationId) {
        Bundle args = new Bundle();
        args.putBoolean("isOrigin", isOrigin);
        args.putBoolean("isRoundTrip", isRoundTrip);
        args.putInt("originId", originId);
        args.putInt("destinationId", destinationId);
        RajaStationFragment fragment = new RajaStationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the field as it stands, so the result depends on the mode and on whether the host
     * implements the interface.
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
        // The two checks are independent, so a host that implements both interfaces fills both
        // fields.
        if (context instanceof OnStationSelectedListener) {
            this.listener = (OnStationSelectedListener) context;
        }
        if (context instanceof OnStationSelectListener) {
            this.stationSelectListener = (OnStationSelectListener) context;
        }
    }

    @Override
    public void initViews(View fragmentView, Bundle fragmentArgs) {

        // Order matters: "key" wins over "isOrigin", and with neither key the next check throws;
        // with no arguments set at all, getArguments() returns null and this line fails.
        if (!getArguments().containsKey("key") && getArguments().containsKey("isOrigin")) {
            initSearchViews(fragmentView);
            return;
        }
        if (!getArguments().containsKey("key")) {
            throw new IllegalArgumentException("Use getInstance method to create object from Station");
        }

        stationEditText = (ApLabelEditText) fragmentView.findViewById(R.id.et_raja_station_fragment);
        // The stations and the hint come straight from the arguments; the adapter gets this same
        // list object.
        stations = getArguments().getParcelableArrayList("key");
        String hint = getArguments().getString("hint");
        stationEditText.setHint(hint);

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_raja_station_fragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is 1dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration2(ThemeUtils.dpToPx(getActivity(), 1f)));
        adapter = new StationAdapter(getActivity(), new StationClickListener(this));
        adapter.items = stations;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        stationEditText.innerInput.addTextChangedListener(new StationTextWatcher(this));
    }

    /**
     * The searching form: a tapped row goes to the host as the station the search found, and typed
     * text searches again.
     */
    private void initSearchViews(View fragmentView) {
        stationEditText = (ApLabelEditText) fragmentView.findViewById(R.id.et_raja_station_fragment);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_raja_station_fragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration2(ThemeUtils.dpToPx(getActivity(), 1f)));
        // Starts empty so the adapter has a list to show until the first answer arrives.
        stations = new ArrayList<>();
        // A row's id is a string, while a found station's id is compared through String.valueOf,
        // so a station with id 42 matches a row whose id is "42". Each row is a copy of one found
        // station, so a match hands the host the full original model; with no match, or no host
        // listener, nothing happens.
        listener = selected -> {
            for (TrainStationModel station : foundStations) {
                if (String.valueOf(station.getId()).equals(selected.getId()) && stationSelectListener != null) {
                    stationSelectListener.onStationSelected(station);
                    return;
                }
            }
        };
        adapter = new StationAdapter(getActivity(), new StationClickListener(this));
        adapter.items = stations;
        recyclerView.setAdapter(adapter);
        stationEditText.innerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before searching, so typing " Teh " sends "Teh", and a
                // cleared field sends "".
                searchStations(s == null ? "" : s.toString().trim());
            }
        });
        // An empty query runs once at start, so stations are listed before the user types
        // anything.
        searchStations("");
    }

    /** Searches the stations whose name holds the query (the first 50) and lists them. */
    public void searchStations(final String query) {
        boolean isOrigin = getArguments().getBoolean("isOrigin");
        // The station already picked for the other end is sent: the destination when picking an
        // origin, the origin otherwise. For example, isOrigin false with originId 7 sends 7, and
        // the last flag is true.
        int otherEnd = isOrigin ? getArguments().getInt("destinationId") : getArguments().getInt("originId");
        final TrainStationSearchRequest request = new TrainStationSearchRequest(0, 50, query, null,
                getArguments().getBoolean("isRoundTrip"), otherEnd, !isOrigin);
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(SearchTrainStations.INSTANCE);
        // The request is turned into JSON text and parsed back into a JSONObject; if parsing
        // throws JSONException, an empty object is sent instead.
        builder.setRequestBody(() -> {
            try {
                return new JSONObject(Json.toJson(request));
            } catch (JSONException e) {
                return new JSONObject();
            }
        });
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build())
                .enqueue(new BaseRequestInterceptor() {
                    @Override
                    public void onErrorEvent(ApiResponse response) {
                        // Once the fragment is detached, the views and adapter no longer belong to
                        // a shown screen, so the answer is dropped.
                        if (!isAdded()) return;
                        String typed = stationEditText.innerInput.getText() == null ? "" : stationEditText.innerInput.getText().toString().trim();
                        // Answers can arrive out of order, so a stale one is ignored: if the
                        // answer for "Te" comes after the user typed "Teh", it no longer matches
                        // the field and only the answer for "Teh" is shown.
                        if (!typed.equals(query)) return;
                        JSONObject json = response.getErrorJson();
                        TrainStationSearchResponse answer = json == null ? null
                                : Json.fromJson(json.toString(), TrainStationSearchResponse.class);
                        // A missing body, a body that fails to parse, or an answer with no
                        // stations all give an empty list, which clears the rows.
                        foundStations = answer == null || answer.getStations() == null
                                ? new ArrayList<>() : answer.getStations();
                        List<RajaStationModel> rows = new ArrayList<>();
                        // Each station becomes a row through a JSON round trip, so fields with
                        // matching names carry over, while foundStations keeps the originals for
                        // the click lambda.
                        for (TrainStationModel station : foundStations) {
                            rows.add(Json.fromJson(Json.toJson(station), RajaStationModel.class));
                        }
                        // Both the field and the adapter point at the same new list before the
                        // refresh.
                        stations = rows;
                        adapter.items = rows;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onViewEvent(ApiError error) {
                    }
                });
    }

    /** The host of the searching form (newInstance). */
    public interface OnStationSelectListener {
        void onStationSelected(TrainStationModel station);
    }

    public interface OnStationSelectedListener {
        /**
         * In search mode the lambda built in initSearchViews receives this call.
         */
        void onStationSelected(RajaStationModel selected);
    }
}
