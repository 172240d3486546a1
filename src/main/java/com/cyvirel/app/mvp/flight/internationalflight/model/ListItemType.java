/*
 * Three list row kinds, data, error and loading, each with a fixed integer id.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model;

public enum ListItemType {
    DATA(0),
    ERROR(1),
    LOADING(2);

    public final int id;

    private ListItemType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
