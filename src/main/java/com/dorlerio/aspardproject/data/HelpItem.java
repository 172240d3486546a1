package com.dorlerio.aspardproject.data;

/**
 * One entry of a screen's help dialog: a title, its explanation and an optional picture (a drawable
 * id, 0 for none).
 */
public class HelpItem {

    private final String title;
    private final String body;
    private final int image;

    public HelpItem(String title, String body, int image) {
        this.title = title;
        this.body = body;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getImage() {
        return image;
    }
}
