package com.cyvirel.app.adapters.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.campaign.SeShowMajor;
import com.dorlerio.aspardproject.app.R;

import java.util.HashSet;
import java.util.List;

import modules.app.core.util.FontManager;

/**
 * The campaign's majors, one row each; only the majors the user chose (selectedIds) can be tapped,
 * the others are shown dimmed. A tap goes to the listener.
 */
public class SeShowMajorAdapter extends BaseAdapter {
    private final Context context;
    private final List<SeShowMajor> majors;
    private final SeShowMajorSelectListener listener;
    public HashSet<Integer> selectedIds = new HashSet<>();

    public SeShowMajorAdapter(Context context, List<SeShowMajor> majors, SeShowMajorSelectListener listener) {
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
                : LayoutInflater.from(context).inflate(R.layout.item_seshow_major, parent, false);
        final SeShowMajor major = majors.get(position);
        TextView title = v.findViewById(R.id.txt_major_title);
        FontManager.applyFont(title);
        title.setText(major.getTitle());
        boolean chosen = selectedIds.contains(major.getId());
        v.setAlpha(chosen ? 1f : 0.4f);
        v.setOnClickListener(chosen ? view -> listener.onMajorSelected(major) : null);
        v.setClickable(chosen);
        return v;
    }
}
