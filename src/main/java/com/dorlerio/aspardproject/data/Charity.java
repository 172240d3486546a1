package com.dorlerio.aspardproject.data;

import java.util.ArrayList;

/**
 * A charity that can be donated to, as the server's charity list names it: one line per charity,
 * its id, its code and its name separated by ';'.
 */
public class Charity {
    private final String id;
    private final String code;
    private final String name;

    public Charity(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The charities of a list the server sent (lines that don't hold all three parts are skipped). */
    public static ArrayList<Charity> parseList(String data) {
        ArrayList<Charity> charities = new ArrayList<Charity>();
        for (String line : data.split("\n")) {
            String[] parts = line.split(";", 3);
            if (parts.length == 3) {
                charities.add(new Charity(parts[0].trim(), parts[1].trim(), parts[2].trim()));
            }
        }
        return charities;
    }
}
