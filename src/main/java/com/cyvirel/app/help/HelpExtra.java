package com.cyvirel.app.help;

import com.google.gson.annotations.SerializedName;

/**
 * The extra data ("add") a help page opened from an older page is given: which part of the help
 * to show ({"page": ...}).
 */
public final class HelpExtra {
    @SerializedName("page")
    public final String page;

    public HelpExtra(String page) {
        this.page = page;
    }
}
