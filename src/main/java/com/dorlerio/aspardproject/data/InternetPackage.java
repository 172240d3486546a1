package com.dorlerio.aspardproject.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An internet package the server offers for a number, as its package list names it: one line per
 * package, its code, volume (MB), speed (Kbps), days, price (Rials) and description separated by ';'
 * (an empty volume or speed, or 0 days, when the package has none).
 */
public class InternetPackage implements Serializable {
    private final String code;
    private final String volume;
    private final String speed;
    private final int days;
    private final String price;
    private final String description;

    public InternetPackage(String code, String volume, String speed, int days, String price, String description) {
        this.code = code;
        this.volume = volume;
        this.speed = speed;
        this.days = days;
        this.price = price;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getVolume() {
        return volume;
    }

    public String getSpeed() {
        return speed;
    }

    public int getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    /** The packages of a list the server sent (lines that don't hold all six parts are skipped). */
    public static ArrayList<InternetPackage> parseList(String data) {
        ArrayList<InternetPackage> packages = new ArrayList<InternetPackage>();
        for (String line : data.split("\n")) {
            String[] parts = line.split(";", 6);
            if (parts.length == 6) {
                packages.add(new InternetPackage(parts[0].trim(), parts[1].trim(), parts[2].trim(),
                        Integer.parseInt(parts[3].trim()), parts[4].trim(), parts[5].trim()));
            }
        }
        return packages;
    }
}
