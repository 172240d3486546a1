/*
 * Models one side-menu row with a title, an optional subtitle, an icon resource and a type code.
 * getView inflates a row layout, or reuses the one it is given, and binds the icon and text to it,
 * hiding the subtitle when it is null. type starts at 0 unless setType is called, since no
 * constructor sets it.
 */
package com.dorlerio.aspardproject.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

import modules.app.core.util.FontManager;

public class SideMenuItem {
    /**
     * Values callers can store through setType. Nothing in this class branches on type.
     */
    public static final int MERCHANT_MENU = 19;
    public static final int MESSAGE_BOX = 9;
    public static final int OTHER = 10;

    public String subTitle;
    public int type;
    public String title;
    public int iconRes;

    /**
     * Leaves subTitle null, so getView hides the subtitle view.
     */
    public SideMenuItem(String title, int iconRes) {
        this.title = title;
        this.subTitle = null;
        this.iconRes = iconRes;
    }

    public SideMenuItem(String title, String subTitle, int iconRes) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Inflates list_item only when convertView is null, otherwise rebinds the given view. The
     * holder is created fresh on each call and not stored on the view, so the lookups and font
     * application run every time.
     */
    public View getView(Context context, View convertView, ViewGroup parent) {
        SideMenuItem.ViewHolder holder;

        View view = convertView;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.list_item, parent, false);
        }

        holder = new SideMenuItem.ViewHolder();

        holder.icon = (ImageView) view.findViewById(R.id.icon);
        holder.title = (TextView) view.findViewById(R.id.txt_title);
        FontManager.applyFont(holder.title);
        holder.subTitle = (TextView) view.findViewById(R.id.sub_title);
        FontManager.applyFont(holder.subTitle);

        holder.icon.setImageResource(iconRes);
        holder.title.setText(title);
        // Visibility is set in both branches because a reused view may still carry the previous
        // row's state. An empty string still shows the subtitle view, while null removes it from
        // the layout with GONE.
        if (subTitle != null) {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(subTitle);
        } else
            holder.subTitle.setVisibility(View.GONE);

        return view;
    }

    /**
     * Groups the three looked-up views for one binding pass inside getView.
     */
    private static class ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView icon;
    }
}
