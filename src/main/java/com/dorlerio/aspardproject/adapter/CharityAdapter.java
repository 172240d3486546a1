package com.dorlerio.aspardproject.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The names a wheel offers (the charities, or a charge's amounts), each with its icon when the
 * screen gives icons.
 */
public class CharityAdapter implements WheelViewAdapter {
    private final Context context;
    private final String[] names;
    private final int[] icons;

    public CharityAdapter(Context context, String[] names, int[] icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getItemsCount() {
        return names.length;
    }

    public String getItemText(int index) {
        return names[index];
    }

    /** The icon of an item (0 when the screen gave none). */
    public int getItemIcon(int index) {
        return icons != null && index < icons.length ? icons[index] : 0;
    }
}
