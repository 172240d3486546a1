package com.cyvirel.app.fragments.campaign;

import android.os.Bundle;

import java.io.Serializable;

/** A page's launch data built from another's: the same arguments with the chosen major added. */
public class ActivityDataBuilder implements Serializable {
    private final transient Bundle arguments;
    public int majorId;

    public ActivityDataBuilder(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle build() {
        Bundle bundle = arguments == null ? new Bundle() : new Bundle(arguments);
        bundle.putSerializable(ActivityDataBuilder.class.getName(), this);
        return bundle;
    }
}
