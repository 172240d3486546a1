package ir.welvotra.android.galrador.domain.model;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;

/**
 * Gson model. The JSON keys "de" and "df" must match the server's names. Absent keys leave the
 * text null and the id zero.
 */
public class Package3gDuration implements GsonSerialization {

    public int getId() {
        return id;
    }

    @SerializedName("id")
    private int id;

    /**
     * Returns the Persian text only when the language manager reports Persian. Otherwise it
     * returns the English text, even if that is null.
     */
    public String getDuration(LanguageManager languageManager) {
        return LanguageExtensionsKt.isPersian(languageManager) ? durationFa : durationEn;
    }

    public String getDurationEn() {
        return durationEn;
    }

    @SerializedName("de")
    private String durationEn;

    public String getDurationFa() {
        return durationFa;
    }


    @SerializedName("df")
    private String durationFa;
}
