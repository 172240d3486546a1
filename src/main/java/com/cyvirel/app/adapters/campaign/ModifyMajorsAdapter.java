package com.cyvirel.app.adapters.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.cyvirel.app.models.campaign.SeShowMajor;
import com.cyvirel.app.utils.listeners.MajorSelectionListener;
import com.dorlerio.aspardproject.app.R;

import java.util.HashSet;
import java.util.List;

import modules.app.core.util.FontManager;

/** The majors to choose from, one checkable row each; the checked ids are kept in selectedIds. */
public class ModifyMajorsAdapter extends BaseAdapter {
    private final Context context;
    private final List<SeShowMajor> majors;
    private final MajorSelectionListener listener;
    public final HashSet<Integer> selectedIds = new HashSet<>();

    public ModifyMajorsAdapter(Context context, List<SeShowMajor> majors, MajorSelectionListener listener) {
        this.context = context;
        this.majors = majors;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return majors.size();
    }

    @Override
    public Object getItem(int position) {
        return majors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return majors.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_seshow_major_check, parent, false);
        final SeShowMajor major = majors.get(position);
        CheckBox check = v.findViewById(R.id.chk_major);
        FontManager.applyFont(check);
        check.setOnCheckedChangeListener(null);
        check.setText(major.getTitle());
        check.setChecked(selectedIds.contains(major.getId()));
        check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedIds.add(major.getId());
            } else {
                selectedIds.remove(major.getId());
            }
            if (listener != null) {
                listener.onMajorSelectionChanged(major, checked);
            }
        });
        return v;
    }
}
