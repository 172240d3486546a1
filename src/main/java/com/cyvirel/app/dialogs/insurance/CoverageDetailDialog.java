/*
 * Shows a titled dialog listing coverage rows, each with a label and a value, and one confirm
 * button that closes it. newInstance packs the title and the Parcelable rows into the fragment
 * arguments. onCreateView reads them back, binds the views and hands the rows to CoverageAdapter.
 * CoverageDetailRow writes and reads its two strings in the same order so it can travel inside a
 * Bundle.
 */
package com.cyvirel.app.dialogs.insurance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cyvirel.app.adapters.insurance.CoverageAdapter;

import java.util.ArrayList;
import java.util.List;

import com.dorlerio.aspardproject.app.R;

import ui.click.DebouncedClickListener;

public class CoverageDetailDialog extends DialogFragment {

    /**
     * Arguments are used instead of fields so the title and rows remain available when the system
     * recreates the fragment.
     */
    public static CoverageDetailDialog newInstance(String title,
                                                   ArrayList<CoverageDetailRow> coverages) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelableArrayList("coverages", coverages);
        CoverageDetailDialog fragment = new CoverageDetailDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public TextView titleText;
    public List<CoverageDetailRow> coverages;
    public Button confirmButton;
    public ListView coverageList;

    /**
     * Reads the rows from the arguments and sets them on the list. It needs coverageList to be
     * bound first, which onCreateView does before calling it.
     */
    public final void loadCoverages() {
        coverages = getArguments().getParcelableArrayList("coverages");
        CoverageAdapter coverageAdapter = new CoverageAdapter(getActivity(), coverages);
        coverageList.setAdapter(coverageAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog without a title area; the layout's title view shows the title instead.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A transparent window background keeps the default dialog background from showing around
        // the layout.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        getDialog().getWindow().setBackgroundDrawable(colorDrawable);
        View content = inflater.inflate(R.layout.dialog_insurance_detail, container, false);
        titleText = content.findViewById(R.id.txt_insurance_title);
        titleText.setText(getArguments().getString("title"));
        confirmButton = content.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Closes the dialog even if the activity has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        coverageList = content.findViewById(R.id.list_insurance_details);
        loadCoverages();
        return content;
    }

    /**
     * One coverage row; it is Parcelable so a list of rows can be stored in the fragment
     * arguments.
     */
    public static class CoverageDetailRow implements Parcelable {
        public String label;
        public String value;

        public CoverageDetailRow(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes label and then value; the Parcel constructor must read them back in this same
            // order.
            dest.writeString(label);
            dest.writeString(value);
        }

        /**
         * Creator the system uses to rebuild rows, and arrays of rows, from a Parcel.
         */
        public static final Parcelable.Creator<CoverageDetailRow> CREATOR = new Parcelable
                .Creator<CoverageDetailRow>() {
            @Override
            public CoverageDetailRow createFromParcel(Parcel in) {
                return new CoverageDetailRow(in);
            }

            @Override
            public CoverageDetailRow[] newArray(int size) {
                return new CoverageDetailRow[size];
            }
        };

        public CoverageDetailRow(Parcel in) {
            label = in.readString();
            value = in.readString();
        }
    }
}
