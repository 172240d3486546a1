package model;

/**
 * One row of the side menu: its title, icon resource (-1 when none) and the action id the
 * sidebar helper handles when the row is tapped.
 */
public class SidebarItem {

    private final String title;
    private final int iconRes;
    private final int id;

    public SidebarItem(String title, int iconRes, int id) {
        this.title = title;
        this.iconRes = iconRes;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }
}
