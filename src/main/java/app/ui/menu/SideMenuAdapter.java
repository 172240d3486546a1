package app.ui.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import model.SidebarItem;

/**
 * Rows of the main screen's side menu: the item's title with its icon at the start.
 */
public class SideMenuAdapter extends ArrayAdapter<SidebarItem> {

    public SideMenuAdapter(Context context, List<SidebarItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        SidebarItem item = getItem(position);
        int icon = item != null && item.getIconRes() != -1 ? item.getIconRes() : 0;
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        return row;
    }
}
