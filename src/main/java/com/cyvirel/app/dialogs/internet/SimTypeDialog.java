/*
 * newInstance stores the sim type array in the arguments under "sim_types". onCreateView binds the
 * views, clears the window background and calls loadSimTypes, which reads that array back and
 * fills the list. The listener is taken in onAttach only if the target fragment implements
 * SimTypeSelectionListener, so the target must be set before the dialog attaches. Tapping a row
 * forwards that row's SimType and then dismisses. With no listener, a tap does nothing and the
 * dialog stays open.
 */
package com.cyvirel.app.dialogs.internet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.models._3g.SimType;
import com.dorlerio.aspardproject.app.R;

import e.j.a.e.j.SimTypeAdapter;
import androidx.fragment.app.DialogFragment;

import modules.app.core.util.FontManager;

import java.util.Arrays;

/**
 * Dialog that lists the given sim types and reports the selected one to its target fragment.
 */
public class SimTypeDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.lv_sim_types)
    public ListView lvSimTypes;
    /**
     * Null unless the target fragment implemented the interface when the dialog attached.
     */
    public SimTypeSelectionListener targetListener;

    public interface SimTypeSelectionListener {
        void onSimTypeSelected(SimType type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getTargetFragment() instanceof SimTypeSelectionListener) {
            targetListener = (SimTypeSelectionListener) getTargetFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1: no-title style
        setStyle(1, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_sim_type, container, false);

        FontManager.applyFont(rootView);
        ButterKnife.bind(this, rootView);
        // A fully transparent colour, so the window draws no background of its own around the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        loadSimTypes();
        return rootView;
    }

    public final void loadSimTypes() {
        Bundle callingArgs = getArguments();
        // Expects arguments to be set, as newInstance does; a dialog created without them has a
        // null callingArgs.
        Parcelable[] parcelables = callingArgs.getParcelableArray("sim_types");
        // Copies into a new SimType[] rather than casting, because the returned array may be a
        // Parcelable[] at runtime and casting that fails. An element that is not a SimType throws
        // ArrayStoreException.
        SimType[] simTypes = parcelables == null ? null
                : Arrays.copyOf(parcelables, parcelables.length, SimType[].class);
        // When no array was stored, the list stays empty and no click handler is set.
        if (simTypes != null) {
            final SimTypeAdapter adapter = new SimTypeAdapter(getContext(), Arrays.asList(simTypes));
            lvSimTypes.setAdapter(adapter);
            lvSimTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SimType item = (SimType) adapter.getItem(position);
                    if (targetListener != null) {
                        targetListener.onSimTypeSelected(item);
                        // dismissAllowingStateLoss lets the dismissal proceed even if the host has
                        // already saved its state.
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * availableSims may be null; loadSimTypes then leaves the list empty.
     */
    public static SimTypeDialog newInstance(SimType[] availableSims) {
        SimTypeDialog fragment = new SimTypeDialog();
        Bundle args = new Bundle();
        args.putParcelableArray("sim_types", availableSims);
        fragment.setArguments(args);
        return fragment;
    }
}
