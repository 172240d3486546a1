package com.dorlerio.aspardproject.adapters;

import android.content.Context;

import com.dorlerio.aspardproject.data.InternetPackage;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/** The internet packages on a wheel, each named by its description (its code when it has none). */
public class ServiceWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final ArrayList packages;
    private final int[] icons;

    public ServiceWheelAdapter(Context context, ArrayList packages, int[] icons) {
        this.context = context;
        this.packages = packages;
        this.icons = icons;
    }

    @Override
    public int getItemsCount() {
        return packages.size();
    }

    public String getItemText(int index) {
        InternetPackage pack = (InternetPackage) packages.get(index);
        return pack.getDescription().length() > 0 ? pack.getDescription() : pack.getCode();
    }
}
