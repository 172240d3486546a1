package com.dorlerio.aspardproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorlerio.aspardproject.model.SideMenuItem;

import java.util.ArrayList;

/** The main menu's side drawer: one row a drawer entry (its icon and title), drawn by the entry itself. */
public class DrawerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<SideMenuItem> items;

    public DrawerAdapter(Context context, ArrayList<SideMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(context, convertView, parent);
    }
}
