package com.cyvirel.app.models;

/** A number as a spinner row (its text is the number). */
public class NumberItem {
    public final int number;

    public NumberItem(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return String.valueOf(number);
    }
}
