/*
 * Travel duration option from server JSON, shown in spinners by the name that matches the app's
 * current language.
 */
package com.cyvirel.app.models.profile.insurance.travel;

import com.google.gson.annotations.SerializedName;
import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;
import com.cyvirel.app.internal.GsonSerialization;

import lib.platform.app.widget.spinner.SpinnerItem;

public class TravelDuration implements SpinnerItem<TravelDuration>, GsonSerialization {
    @SerializedName("id")
    public Long durationId;
    @SerializedName("nme")
    public String nameEn;
    @SerializedName("nmf")
    public String nameFa;

    public Long getDurationId() {
        return durationId;
    }

    public String name(boolean isPersian) {
        return isPersian ? nameFa : nameEn;
    }

    @Override
    public TravelDuration value() {
        // The spinner value is the item itself, so a selection hands back the whole duration with
        // its id.
        return this;
    }

    @Override
    public String displayText() {
        // Language is checked on each call, so after a language change the next display shows the
        // other name.
        boolean isPersianLan = LanguageExtensionsKt.isPersian(App.getLanguageManager());
        return name(isPersianLan);
    }
}
