/*
 * Destination country from server JSON with English and Persian names. It supplies its name in the
 * app's current language as a list entry.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;

import app.collections.ListSupplier;

import java.util.ArrayList;

public final class TravelCountry implements ListSupplier {
    @SerializedName("id")
    public Long countryId;
    @SerializedName("nme")
    public String nameEn;
    @SerializedName("nmf")
    public String nameFa;

    public Long getCountryId() {
        return countryId;
    }

    public String name(boolean isPersian) {
        return isPersian ? nameFa : nameEn;
    }

    @Override
    public ArrayList<String> getItems() {
        // There is always exactly one entry: the name for the current language, with the two
        // letter replacements applied one after the other. The language is read again on every
        // call.
        ArrayList<String> strings = new ArrayList<>();
        boolean isPersianLan = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        // unify kaf and yeh letter variants for matching
        strings.add(name(isPersianLan).replace("\u0643", "\u06a9").replace("\u06cc", "\u064a"));
        return strings;
    }
}
