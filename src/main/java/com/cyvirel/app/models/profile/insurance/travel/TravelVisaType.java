/*
 * Visa type offered in a spinner, holding a server id plus English and Persian names. The display
 * text picks the name by the app's current language.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import app.base.LanguageExtensionsKt;

import lib.platform.app.widget.spinner.SpinnerItem;

public class TravelVisaType implements SpinnerItem<TravelVisaType> {

    @SerializedName("id")
    public Long visaTypeId;
    @SerializedName("nme")
    public String nameEn;
    @SerializedName("nmf")
    public String nameFa;

    public Long getVisaTypeId() {
        return visaTypeId;
    }

    /**
     * true selects nameFa and false selects nameEn, with no fallback when the chosen one is null.
     */
    public String name(boolean useFa) {
        return useFa ? nameFa : nameEn;
    }

    @Override
    public TravelVisaType value() {
        return this;
    }

    @Override
    public String displayText() {
        return name(LanguageExtensionsKt.isPersian(App.getLanguageManager()));
    }
}
