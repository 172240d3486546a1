/*
 * Holds one charity merchant entry as Gson maps it from short JSON keys, with plain getters for
 * each value. getLocalizedTitle picks the Persian or English title from the app's current
 * language.
 */
package com.dorlerio.aspardproject.data;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import com.cyvirel.app.internal.GsonSerialization;

public class CharityMerchant implements GsonSerialization {

    /**
     * Stays 0 when the JSON has no "aop" key, because Gson keeps field initializers when it can
     * use the default constructor.
     */
    @SerializedName("aop")
    public int type = 0;

    @SerializedName("am")
    public int amount;

    @SerializedName("mc")
    public String merchantCode;

    @SerializedName("sc")
    public String serviceCode;

    @SerializedName("tf")
    public String merchantTitlePersian;

    @SerializedName("te")
    public String merchantTitleEnglish;

    @SerializedName("de")
    public boolean isDefault;

    public int getAmount() {
        return amount;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantTitleEnglish() {
        return merchantTitleEnglish;
    }

    public String getMerchantTitlePersian() {
        return merchantTitlePersian;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getLocalizedTitle() {
        // Only the exact code "fa" selects the Persian title. Any other value, null included,
        // returns the English title.
        return "fa".equals(App.getLanguageManager().getCurrentLanguage()) ? getMerchantTitlePersian() : getMerchantTitleEnglish();
    }

    public int getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
