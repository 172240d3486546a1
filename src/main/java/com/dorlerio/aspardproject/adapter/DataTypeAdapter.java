package com.dorlerio.aspardproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlerio.aspardproject.util.AppFonts;

/**
 * Lists the names of the kinds of saved input (one row a name) on the input management screen.
 */
public class DataTypeAdapter extends BaseAdapter {
    private final Context context;
    private final String[] dataTypes;

    public DataTypeAdapter(Context context, String[] dataTypes) {
        this.context = context;
        this.dataTypes = dataTypes;
    }

    @Override
    public int getCount() {
        return dataTypes.length;
    }

    @Override
    public String getItem(int position) {
        return dataTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(dataTypes[position]);
        row.setTypeface(AppFonts.textTypeface);
        return row;
    }
}
