/*
 * Lists one stored ticket's details in a RecyclerView that is built in code instead of inflated.
 * onViewCreated creates the adapter with no detail, then parses the RajaTicketRecord passed under
 * "key" and gives the result to the adapter. setTicketDetail can replace the detail later. The
 * adapter calls back showBarcode, which opens RajaHistoryDetailBarcodeViewer as a child dialog.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.app.models.persistent.RajaTicketRecord;
import com.dorlerio.aspardproject.app.R;

import shared.app.core.mvp.raja.RajaTicketAdapter;

public class RajaHistoryDetailFragment extends Fragment implements
        RajaTicketAdapter.BarcodeListener {

    public RecyclerView recyclerView;
    public RajaTicketAdapter adapter;

    /**
     * Works only after onViewCreated has created the adapter.
     */
    public void setTicketDetail(RajaTicketViewDetailResponse response) {
        adapter.ticketDetail = response;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBarcode(String code) {
        RajaHistoryDetailBarcodeViewer viewer = new RajaHistoryDetailBarcodeViewer();

        Bundle arg = new Bundle();
        arg.putString("data", code);
        viewer.setArguments(arg);
        // Runs under the child fragment manager, so the dialog is tied to this fragment.
        viewer.show(getChildFragmentManager(), "barcodeViewer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view returned by onCreateView is the RecyclerView itself, so it is stored in the
        // field here.
        recyclerView = (RecyclerView) view;

        adapter = new RajaTicketAdapter(getActivity(), null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The arguments must be non-null. When the record is missing or its parse returns null,
        // the adapter keeps its null detail and the list shows no ticket.
        Bundle arg = getArguments();
        RajaTicketRecord record = (RajaTicketRecord) arg.getParcelable("key");
        if (record == null) {
            return;
        }

        RajaTicketViewDetailResponse response = record.parseTicketInfo();

        if (response != null) {
            adapter.ticketDetail = response;
            adapter.notifyDataSetChanged();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
