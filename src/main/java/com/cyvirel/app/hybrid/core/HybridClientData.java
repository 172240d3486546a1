/*
 * Describes the client for JSON serialization by Gson, each field written under its
 * @SerializedName key. appVersion is read from the application settings whenever an instance is
 * built, and the other values come from setters. additionalData holds either an AdditionalData or
 * a raw JsonObject. setDesignAndTheme writes the design flag and theme into whichever form is
 * present.
 */
package com.cyvirel.app.hybrid.core;

import android.text.TextUtils;

import app.di.PaymentApplication;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

public class HybridClientData implements GsonSerialization {
    @SerializedName("activity")
    private String activity;
    /**
     * Typed as Object because the two setAdditionalData overloads store either an AdditionalData
     * or a JsonObject here.
     */
    @SerializedName("additionalData")
    private Object additionalData;
    /**
     * Evaluated in every constructor run, so the application settings must be available before the
     * first instance is created.
     */
    @SerializedName("appVersion")
    private String appVersion = PaymentApplication.getSettings().getVersion();
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("embeddedToken")
    private String embeddedToken;
    @SerializedName("lang")
    private String lang;
    @SerializedName("lightToken")
    private String lightToken;
    @SerializedName("number")
    private String number;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setAdditionalData(JsonObject jsonObject) {
        this.additionalData = jsonObject;
    }

    public void setEmbeddedToken(String embeddedToken) {
        this.embeddedToken = embeddedToken;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLightToken(String lightToken) {
        this.lightToken = lightToken;
    }

    /**
     * An existing AdditionalData gets its newDesign and theme fields set, and an existing
     * JsonObject gets "new_design" and "theme" properties. A null value is replaced by a new
     * AdditionalData carrying only these two values and the class defaults.
     */
    public void setDesignAndTheme(boolean newDesign, String theme) {
        Object current = this.additionalData;
        if (current instanceof AdditionalData) {
            ((AdditionalData) current).newDesign = Boolean.valueOf(newDesign);
            ((AdditionalData) this.additionalData).theme = theme;
        } else if (current instanceof JsonObject) {
            ((JsonObject) current).addProperty("new_design", Boolean.valueOf(newDesign));
            ((JsonObject) this.additionalData).addProperty("theme", theme);
        } else {
            AdditionalData additionalData = new AdditionalData();
            additionalData.newDesign = Boolean.valueOf(newDesign);
            additionalData.theme = theme;
            this.additionalData = additionalData;
        }
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    /**
     * Nested payload whose defaults are helpId 0 and headerSize 1; only amount and mobile have
     * setters here.
     */
    public static class AdditionalData {
        @SerializedName("setAmount")
        private String amount;
        @SerializedName("helpId")
        private int helpId = 0;
        @SerializedName("headerSize")
        private int headerSize = 1;
        @SerializedName("setMobile")
        private String mobile;
        @SerializedName("new_design")
        private Boolean newDesign;
        @SerializedName("theme")
        private String theme;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * True when mobile or amount is non-empty, helpId is non-zero or headerSize is positive.
         * Since headerSize starts at 1, a fresh instance reports true before any setter runs.
         */
        public boolean hasData() {
            return !TextUtils.isEmpty(this.mobile) || !TextUtils.isEmpty(this.amount) || this.helpId != 0 || this.headerSize > 0;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
