/*
 * Wraps an Integer as a spinner item whose display text and value are the same number.
 */
package com.cyvirel.app.models;

import lib.platform.app.widget.spinner.SpinnerItem;

public class IntegerSpinnerModel implements SpinnerItem<Integer> {

    public Integer value;

    public IntegerSpinnerModel(Integer value) {
        this.value = value;
    }

    @Override
    public String displayText() {
        // String.valueOf on a null value gives the text null, not an exception.
        return String.valueOf(value);
    }

    @Override
    public Integer value() {
        return value;
    }
}
