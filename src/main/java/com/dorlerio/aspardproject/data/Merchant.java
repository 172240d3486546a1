package com.dorlerio.aspardproject.data;

import java.util.ArrayList;

/**
 * A merchant a tele payment can name, as the server's merchant list names it: one line per merchant, its
 * id, its code and its name separated by ';' (read as the charity list is).
 */
public class Merchant {
    private final Charity entry;

    private Merchant(Charity entry) {
        this.entry = entry;
    }

    public String getId() {
        return entry.getId();
    }

    public String getCode() {
        return entry.getCode();
    }

    public String getName() {
        return entry.getName();
    }

    /** The merchants of a list the server sent (lines that don't hold all three parts are skipped). */
    public static ArrayList<Merchant> parseList(String data) {
        ArrayList<Merchant> merchants = new ArrayList<Merchant>();
        for (Charity charity : Charity.parseList(data)) {
            merchants.add(new Merchant(charity));
        }
        return merchants;
    }
}
