package com.cyvirel.app.adapters.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.common.Contact;

import java.util.List;

/**
 * The contacts of the phone contact picker, one row a name. Its filter is ArrayAdapter's: a
 * contact matches when its text (name, then numbers) or one of its words starts with the typed text.
 */
public class ContactAdapter extends ArrayAdapter<Contact> {

    public ContactAdapter(Context context, int resource, List<Contact> contacts) {
        super(context, resource, contacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        Contact contact = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(contact != null ? contact.getName() : "");
        return row;
    }
}
