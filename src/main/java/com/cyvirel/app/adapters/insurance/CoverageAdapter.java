package com.cyvirel.app.adapters.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog;
import com.dorlerio.aspardproject.app.R;

import java.util.List;

/**
 * Rows of the coverage detail dialog: each row shows a coverage label and its value.
 */
public class CoverageAdapter extends BaseAdapter {
    public final Context context;
    public final List<CoverageDetailDialog.CoverageDetailRow> coverages;

    public CoverageAdapter(Context context, List<CoverageDetailDialog.CoverageDetailRow> coverages) {
        this.context = context;
        this.coverages = coverages;
    }

    @Override
    public int getCount() {
        return coverages == null ? 0 : coverages.size();
    }

    @Override
    public CoverageDetailDialog.CoverageDetailRow getItem(int position) {
        return coverages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.item_insurance_detail, parent, false);
        }
        CoverageDetailDialog.CoverageDetailRow coverage = getItem(position);
        ((TextView) row.findViewById(R.id.txt_coverage_label)).setText(coverage.label);
        ((TextView) row.findViewById(R.id.txt_coverage_value)).setText(coverage.value);
        return row;
    }
}
