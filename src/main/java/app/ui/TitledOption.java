/*
 * Pairs an int value with a display title, which SimpleListAdapter shows.
 */
package app.ui;

public class TitledOption {
    public int value;
    public String title;

    public TitledOption(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
