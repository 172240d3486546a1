package com.dorlerio.aspardproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlerio.aspardproject.data.Contact;
import com.dorlerio.aspardproject.util.AppFonts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The contact picker's list: one row a contact's name; filter keeps the contacts whose name holds
 * the typed text.
 */
@SuppressWarnings("rawtypes")
public class ContactAdapter extends BaseAdapter {
    private final Context context;
    private final List all;
    private final List<Contact> shown = new ArrayList<Contact>();

    public ContactAdapter(Context context, int listId, ArrayList contacts) {
        this.context = context;
        this.all = contacts;
        filter("");
    }

    public void filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        shown.clear();
        for (Object item : all) {
            Contact contact = (Contact) item;
            String name = contact.getName();
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                shown.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Contact getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(shown.get(position).getName());
        row.setTypeface(AppFonts.textTypeface);
        return row;
    }
}
