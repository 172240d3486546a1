package com.dorlerio.aspardproject.data;

/** A tile of the first app's main menu: its name and its icon (0 when the tile's layout holds the icon). */
public class MainMenuItem {
    private final String name;
    private final int iconRes;

    public MainMenuItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }
}
