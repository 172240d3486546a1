package com.dorlerio.aspardproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.util.AppFonts;

/**
 * Lists the saved inputs of one kind (the kind's history key) on the input data list: each row the input
 * and, below it, the alias given to it.
 */
public class InputDataAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;

    public InputDataAdapter(Context context, String dataType, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView input = (TextView) row.findViewById(android.R.id.text1);
        TextView alias = (TextView) row.findViewById(android.R.id.text2);
        input.setText(items[position]);
        input.setTypeface(AppFonts.regularFont);
        alias.setText(AppSettings.getAliasName(items[position]));
        alias.setTypeface(AppFonts.regularFont);
        return row;
    }
}
