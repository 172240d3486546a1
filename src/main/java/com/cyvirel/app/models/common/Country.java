package com.cyvirel.app.models.common;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.base.LanguageExtensionsKt;
import app.collections.ListSupplier;

import com.cyvirel.app.App;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A country of the countries table: its code, its Persian and English names and the unique name
 * the passenger services look it up by.
 */
@DatabaseTable(tableName = "Country")
public class Country implements Serializable, ListSupplier {
    @SerializedName("code")
    @DatabaseField(columnName = "code", id = true)
    private String code;
    @SerializedName("name_fa")
    @DatabaseField(columnName = "name_fa")
    private String nameFa;
    @SerializedName("name_en")
    @DatabaseField(columnName = "name_en")
    private String nameEn;
    @SerializedName("unique_name")
    @DatabaseField(columnName = "unique_name")
    private String uniqueName;

    public Country() {
    }

    public Country(String code, String nameFa, String nameEn, String uniqueName) {
        this.code = code;
        this.nameFa = nameFa;
        this.nameEn = nameEn;
        this.uniqueName = uniqueName;
    }

    public String getCode() {
        return code;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /** The name in the app's language, as the country pickers list and filter it. */
    @Override
    public ArrayList<String> getItems() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? nameFa : nameEn);
        return strings;
    }
}
